/*
 * A sticker that draws its bitmap unscaled around the inherited centre, which PhotoSortrView
 * places and drags.
 */
package com.RensaZa.faceapp.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A sticker drawn from a bitmap at its own size.
 */
public class ImageEntity extends MultiTouchEntity {
    private final Bitmap bitmap;

    public ImageEntity(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The top-left corner is the centre minus half the size. For example, a 64x64 bitmap
        // centred at (100,100) draws from (68,68).
        canvas.drawBitmap(bitmap, centerX - getWidth() / 2f, centerY - getHeight() / 2f, null);
    }
}
