/*
 * Reports the soft keyboard appearing or disappearing by checking how far the height offered to
 * this layout falls below the tallest height it has seen. Registered listeners are told once on
 * each change of that state. onMeasure is the only place the state changes.
 */
package com.pritavik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftInputListnerLinearLayout extends LinearLayout {

    private boolean isKeyboardShown = false;
    private List<SoftKeyboardLsner> lsners = new ArrayList<>();
    private static final float DETECT_ON_SIZE_PERCENT = 0.80f;
    /**
     * Tallest height seen so far. It only ever grows, so it stays the baseline for every later
     * measure.
     */
    private float layoutMaxH = 0;

    public SoftInputListnerLinearLayout(Context context) {
        super(context);
    }

    public SoftInputListnerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputListnerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        if (proposedheight > layoutMaxH) {
            layoutMaxH = proposedheight;
        }
        if (layoutMaxH != 0) {
            // Example: with a tallest height of 1000, an offered 800 gives 0.8, which fires show
            // once. A later 810 gives 0.81 and fires hide. The layoutMaxH check avoids computing
            // 0/0 before any nonzero height has been seen.
            float percentage = ((float) proposedheight / (float) layoutMaxH);
            if (!isKeyboardShown && percentage <= DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = true;
                // The ArrayList is iterated directly, so a listener must not add or remove
                // listeners from inside its callback.
                for (SoftKeyboardLsner lsner : lsners) {
                    lsner.onSoftKeyboardShow();
                }
            } else if (isKeyboardShown && percentage > DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = false;
                for (SoftKeyboardLsner lsner : lsners) {
                    lsner.onSoftKeyboardHide();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

    public void removeSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.remove(lsner);
    }

    public interface SoftKeyboardLsner {

        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
