/*
 * Forces one Typeface onto the paint both when text is measured and when it is drawn, so widths
 * and drawn glyphs agree. The family string only goes to the TypefaceSpan superclass.
 */
package com.privolor.toraccino.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text with the given Typeface.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    /**
     * Replaces the paint's whole typeface rather than merging style flags with the current one.
     */
    private void applyTypeface(Paint paint) {
        paint.setTypeface(typeface);
    }
}
