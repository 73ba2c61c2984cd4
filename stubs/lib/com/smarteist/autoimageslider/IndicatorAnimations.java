// Stand-in for the smarteist auto image slider library (com.smarteist.autoimageslider), which is not
// served here: the indicator animation styles the code picks.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
