package com.bratetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto-Regular from RobotoTypefaceManager.
 */
public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        setTypeface(RobotoTypefaceManager.obtainTypeface(context, RobotoTypefaceManager.Typeface.ROBOTO_REGULAR));
    }
}
