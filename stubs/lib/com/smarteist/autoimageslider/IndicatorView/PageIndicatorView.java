// Stand-in for the smarteist auto image slider library (com.smarteist.autoimageslider), which is not
// served here: the page indicator view a layout may hold. The app only binds it; the dots of a slider are
// drawn by SliderView itself.
package com.smarteist.autoimageslider.IndicatorView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
