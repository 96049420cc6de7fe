/*
 * Builds five 36 dp star ImageViews in the constructor and redraws all of them from one float in
 * setStar. onTouchEvent turns a finger lift into a rating from the touch x and the first star's
 * width, redraws, then notifies the listener.
 */
package com.sydalin.video.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydalin.video.R;

/**
 * A row of five stars. A tap on a star sets the rating to it (with Half, a tap on its left half to
 * its half) and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private StepSize mStepSize = StepSize.Full;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = Utils.dip2px(context, 36);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            addView(star, new LayoutParams(size, size));
        }
        setStar(0);
    }

    public void setStar(float rating) {
        for (int i = 0; i < STARS; i++) {
            // fill is how much of star i the rating covers, e.g. rating 2.5 gives 2.5, 1.5, 0.5,
            // -0.5, -1.5, so the stars show full, full, half, empty, empty.
            float fill = rating - i;
            int image = fill >= 1 ? R.drawable.star_full : fill >= 0.5f ? R.drawable.star_half : R.drawable.star_empty;
            ((ImageView) getChildAt(i)).setImageResource(image);
        }
    }

    public void setStepSize(StepSize stepSize) {
        mStepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift sets a rating; other events return isClickable, so a clickable bar keeps
        // getting the gesture up to its lift and a non-clickable one ignores it.
        if (!isClickable() || event.getAction() != MotionEvent.ACTION_UP) {
            return isClickable();
        }
        // Every star has the same size, so the first star's width locates any of them; index is
        // capped at 4 for touches past the last star.
        float starWidth = getChildAt(0).getWidth();
        int index = Math.min((int) (event.getX() / starWidth), STARS - 1);
        boolean leftHalf = event.getX() - index * starWidth < starWidth / 2;
        // With stars 100 px wide and x = 230, index is 2 and the offset 30 is under 50, so Half
        // gives 2.5 and Full gives 3.
        float rating = mStepSize == StepSize.Half && leftHalf ? index + 0.5f : index + 1;
        setStar(rating);
        if (mListener != null) {
            mListener.onRatingChange(rating);
        }
        return true;
    }
}
