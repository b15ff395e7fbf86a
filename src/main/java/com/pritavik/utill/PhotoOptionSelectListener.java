package com.pritavik.utill;

/**
 * Listener for the photo source chosen in the "Take Photo / Choose from Library" dialog. Sell keeps
 * a field of this type; no choice is reported through it.
 */
public interface PhotoOptionSelectListener {
}
