// Stand-in for the smarteist auto image slider library (com.smarteist.autoimageslider), which is not
// served here: the page transform styles the code picks (SIMPLETRANSFORMATION = plain sliding).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
