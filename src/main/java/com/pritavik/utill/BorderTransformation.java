/*
 * Draws a stroked rectangle of fixed colour and width on a mutable copy of the incoming bitmap.
 * The output size equals the input size, and outWidth and outHeight are not used.
 */
package com.pritavik.utill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that draws a border of the given colour and width (in pixels) around a
 * picture.
 */
public class BorderTransformation extends BitmapTransformation {
    private final int borderColor;
    private final int borderWidth;

    public BorderTransformation(Context context, String borderColor, int borderWidth) {
        super(context);
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on text it does not know, so a bad colour fails when the object is constructed.
        this.borderColor = Color.parseColor(borderColor);
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Canvas needs a mutable bitmap, so the source is copied as ARGB_8888 instead of drawn on
        // directly.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centred on the rectangle's edge, so insetting by half the width keeps it
        // fully inside the bitmap. Example: width 6 gives an inset of 3, and the stroke covers
        // pixels 0 to 6 from each edge.
        float inset = borderWidth / 2f;
        new Canvas(result).drawRect(inset, inset, result.getWidth() - inset, result.getHeight() - inset, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as a cache key, so it includes the colour and the width; two borders
        // that differ in either one are cached apart.
        return "BorderTransformation(" + borderColor + "," + borderWidth + ")";
    }
}
