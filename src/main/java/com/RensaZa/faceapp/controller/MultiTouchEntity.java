package com.RensaZa.faceapp.controller;

import android.graphics.Canvas;

/**
 * One sticker on PhotoSortrView: its place (the centre), its drawing and its hit test.
 */
public abstract class MultiTouchEntity {
    protected float centerX, centerY;
    private boolean placed = false;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Puts a sticker that has no place yet at (x, y); a placed one stays where it is. */
    public void place(float x, float y) {
        if (!placed) {
            centerX = x;
            centerY = y;
            placed = true;
        }
    }

    public boolean containsPoint(float x, float y) {
        return Math.abs(x - centerX) <= getWidth() / 2f && Math.abs(y - centerY) <= getHeight() / 2f;
    }

    public void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }
}
