/*
 * Decodes the file path from the "ImageUri" extra into a mutable ARGB_8888 copy and makes a
 * PaintView around that bitmap the whole content view. PaintView binds a Canvas to the bitmap, so
 * strokes are written into the image's pixels rather than drawn on top of them at display time.
 * onDraw only blits the bitmap. Nothing in this class writes the bitmap back to the file.
 */
package com.RensaZa.faceapp.Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image file named by the "ImageUri" extra and paints finger strokes over it.
 */
public class FingerPaintingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("ImageUri"));
        // A Canvas can only draw into a mutable bitmap, and the decoded one is not mutable, so the
        // copy made with isMutable true is the one PaintView paints on.
        setContentView(new PaintView(this, image.copy(Bitmap.Config.ARGB_8888, true)));
    }

    static class PaintView extends View {
        private final Bitmap bitmap;
        private final Canvas canvas;
        private float lastX, lastY;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PaintView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            canvas = new Canvas(bitmap);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(12);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas viewCanvas) {
            // The bitmap is drawn unscaled at (0,0), so view coordinates are bitmap pixels and a
            // touch at (x,y) paints pixel (x,y).
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A stroke is drawn into the image piece by piece, from the last point to this one.
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                // Skipped on ACTION_DOWN because lastX/lastY still hold the previous gesture's
                // end. For example, a down at (10,20) and then a move to (90,20) draw one red
                // 12-pixel line from (10,20) to (90,20).
                canvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
