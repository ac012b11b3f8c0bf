package com.RensaZa.faceapp.Utils.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.RensaZa.faceapp.controller.MultiTouchEntity;

import java.util.ArrayList;

/**
 * Lies over the photo and draws the stickers, the oldest lowest. A finger put down on a sticker
 * drags the topmost one under it; a touch beside every sticker moves nothing.
 */
public class PhotoSortrView extends View {
    private ArrayList<MultiTouchEntity> images = new ArrayList<>();
    private MultiTouchEntity dragged;
    private float lastX, lastY;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the whole sticker list; a sticker new to the view shows at its centre. */
    public void loadImages(Context context, ArrayList<MultiTouchEntity> images) {
        this.images = images;
        for (MultiTouchEntity image : images) {
            image.place(getWidth() / 2f, getHeight() / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MultiTouchEntity image : images) {
            image.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
                    if (images.get(i).containsPoint(x, y)) {
                        dragged = images.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.moveBy(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            default:
                dragged = null;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
