/*
 * Stand-in for the pin-entry field library com.poovam.pinedittextfield, which no registry serves. A plain
 * text field of six boxes: when all six are filled it hands the text to its OnTextCompleteListener.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePinField extends PinField {
    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
