package com.bratetix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.maxlogx.grammarpractice.R;

/**
 * A FrameLayout that never measures taller than a banner (R.dimen.ad_max_height).
 */
public class MaxHeightFrameLayout extends FrameLayout {

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.ad_max_height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
