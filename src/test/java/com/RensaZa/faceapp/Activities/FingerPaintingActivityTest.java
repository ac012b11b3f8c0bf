/*
 * Checks that FingerPaintingActivity shows the white test photo and that a horizontal drag paints
 * red into it, by rendering its content view to a bitmap.
 */
package com.RensaZa.faceapp.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintingActivityTest {

    @Test
    public void showsTheImageAndPaintsStrokes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPaintingActivity.class)
                .putExtra("ImageUri", EditPhotoTest.photo().getPath());
        FingerPaintingActivity activity = Robolectric.buildActivity(FingerPaintingActivity.class, intent).setup().get();
        // The PaintView is the content frame's only child, since the activity sets it as its whole
        // content view.
        View canvas = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A down at (10,20) and a move to (90,20) draw one 12-pixel line along y=20. So (50,20)
        // turns red while (50,80), 60 pixels below, keeps PHOTO.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 20, 0));

        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(50, 20));
        assertEquals(EditPhotoTest.PHOTO, shown.getPixel(50, 80));
    }
}
