/*
 * Robolectric tests that open EditPhoto the way the launcher does, with a file path in "ImageUri".
 * Native graphics lets views be rendered into bitmaps and their pixels compared. photo() writes a
 * white JPEG, open() starts the editor on it, and render, touch and drag feed events to views and
 * read them back. The tests cover how often the help dialog appears, that each category button
 * shows only its own strip, that thumbnail taps add stickers, that dragging moves the sticker that
 * was hit, and what Done, Cancel and Back do to the file and to the next activity.
 */
package com.RensaZa.faceapp.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.RensaZa.faceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    /**
     * White, so a pixel that still equals this value shows untouched photo.
     * FingerPaintingActivityTest and MainActivityTest compare against it too.
     */
    public static final int PHOTO = Color.WHITE;
    /**
     * BUTTONS[i] must reveal STRIPS[i]. The two arrays are paired by index in
     * categoryButtonShowsItsOwnStripOnly.
     */
    private static final int[] BUTTONS = {R.id.cap_btn, R.id.crown_btn, R.id.goggle_btn,
            R.id.mustache_btn, R.id.wig_btn, R.id.mouth_btn, R.id.age_btn};
    private static final int[] STRIPS = {R.id.galley_cap_layout, R.id.galley_crown_layout,
            R.id.galley_goggle_layout, R.id.galley_mustaches_layout, R.id.galley_wig_layout,
            R.id.galley_mouth_layout, R.id.galley_age_layout};

    /** A plain white photo on mounted external storage, as the launcher hands it on. */
    public static File photo() throws IOException {
        // Set before the file is created, so the storage directory reports as mounted to the code
        // under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is used so that decoding gives back the white the tests compare with
            // PHOTO.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static EditPhoto open(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhoto.class)
                .putExtra("ImageUri", photo.getPath());
        // setup() runs the lifecycle through resume and makes the window visible, so views have
        // sizes when a test reads them.
        return Robolectric.buildActivity(EditPhoto.class, intent).setup().get();
    }

    private static Bitmap render(View view) {
        // Draws the view into a fresh bitmap of its own size, so pixels read back use the view's
        // coordinates.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        // Times and meta state are 0. Only the action and the position matter to the views under
        // test.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * One complete gesture: down at (x,y), a single move by (dx,dy), then up at the end point. The
     * up event clears the sorter's dragged sticker.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void helpShowsOnFirstTwoOpensOnly() throws Exception {
        File photo = photo();
        open(photo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Help1_Activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two more opens of the same photo. The second shows the dialog again and the third does
        // not, so two dialogs have been shown in all.
        open(photo);
        open(photo);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void categoryButtonShowsItsOwnStripOnly() throws Exception {
        EditPhoto editor = open(photo());
        for (int strip : STRIPS) {
            // Before any button is pressed, every strip is hidden.
            assertEquals(View.GONE, editor.findViewById(strip).getVisibility());
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            // After each click all seven strips are checked, so a strip left visible by an earlier
            // button fails the test.
            editor.findViewById(BUTTONS[i]).performClick();
            for (int j = 0; j < STRIPS.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, editor.findViewById(STRIPS[j]).getVisibility());
            }
        }
    }

    @Test
    public void thumbnailTapAddsThatSticker() throws Exception {
        EditPhoto editor = open(photo());
        // A tap before any category is chosen must add nothing.
        editor.galleryMouth.performItemClick(null, 41, 41);
        assertEquals("no category chosen yet", 0, editor.mImages.size());

        editor.findViewById(R.id.mouth_btn).performClick();
        // GalleryMouthsAdapter adds mouth_1 to mouth_42, so position 41 is mouth_42.
        assertEquals(42, editor.galleryMouth.getCount());
        editor.galleryMouth.performItemClick(null, 41, 41);
        // The same thumbnail tapped twice adds two stickers. A new sticker is placed at the
        // sorter's centre and ImageEntity draws it unscaled around that point, so the centre pixel
        // is compared with the mouth_42 bitmap's pixel at (32,32).
        editor.galleryMouth.performItemClick(null, 41, 41);
        assertEquals(2, editor.mImages.size());
        View sorter = editor.photoSorter;
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.mouth_42).getPixel(32, 32);
        assertEquals(expected, render(sorter).getPixel(sorter.getWidth() / 2, sorter.getHeight() / 2));
    }

    @Test
    public void dragMovesTheStickerUnderTheFinger() throws Exception {
        EditPhoto editor = open(photo());
        editor.findViewById(R.id.cap_btn).performClick();
        editor.galleryCap.performItemClick(null, 0, 0);
        View sorter = editor.photoSorter;
        int x = sorter.getWidth() / 2, y = sorter.getHeight() / 2;
        int cap = render(sorter).getPixel(x, y);
        // Alpha 255 shows the centre pixel belongs to the opaque cap, not to the sorter's
        // transparent background. Later checks reuse this value.
        assertEquals(255, Color.alpha(cap));

        // A touch 100 pixels right of the centre lies beside the cap, so the 60-pixel move must
        // change nothing.
        drag(sorter, x + 100, y, 0, 60);
        assertEquals("a touch beside it moves nothing", cap, render(sorter).getPixel(x, y));

        // A touch on the cap's centre makes moveBy shift the cap by (0,60). The old centre turns
        // transparent and the cap's pixel appears 60 lower.
        drag(sorter, x, y, 0, 60);
        Bitmap moved = render(sorter);
        assertEquals(cap, moved.getPixel(x, y + 60));
        assertEquals(Color.TRANSPARENT, moved.getPixel(x, y));
    }

    @Test
    public void doneSavesPhotoWithStickersAndOpensPainting() throws Exception {
        File photo = photo();
        EditPhoto editor = open(photo);
        editor.findViewById(R.id.cap_btn).performClick();
        editor.galleryCap.performItemClick(null, 0, 0);
        View sorter = editor.photoSorter;
        // The sticker goes 40 pixels down, so the saved image is checked 40 pixels below its
        // centre.
        drag(sorter, sorter.getWidth() / 2f, sorter.getHeight() / 2f, 0, 40);

        editor.findViewById(R.id.done).performClick();
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        int sticker = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2 + 40);
        // Red over 60 with green under 40 rules out the white photo, whose channels are all 255.
        assertTrue("sticker is red", Color.red(sticker) > 60 && Color.green(sticker) < 40);
        // The pixel at x=5 sits at the left edge, away from the sticker, and must still be nearly
        // white.
        assertTrue("photo around it", Color.green(saved.getPixel(5, saved.getHeight() / 2)) > 240);

        // Done must start FingerPaintingActivity on the same file's absolute path, show the
        // success toast and finish the editor.
        Intent paint = shadowOf(editor).getNextStartedActivity();
        assertEquals(FingerPaintingActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), paint.getStringExtra("ImageUri"));
        assertEquals("changes are saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelAndBackCloseWithoutWritingOrAds() throws Exception {
        File photo = photo();
        // The bytes are read before opening, so the final comparison proves that neither Cancel
        // nor Back wrote the file.
        byte[] before = Files.readAllBytes(photo.toPath());
        EditPhoto editor = open(photo);
        // No ad ever loads here, so the banner keeps the GONE visibility it starts with.
        assertEquals("no ad loads, the banner stays hidden", View.GONE,
                editor.findViewById(R.id.adView).getVisibility());
        editor.findViewById(R.id.cap_btn).performClick();
        editor.galleryCap.performItemClick(null, 0, 0);
        editor.findViewById(R.id.cancel).performClick();
        assertTrue(editor.isFinishing());

        EditPhoto back = open(photo);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
        // Unlike Done, Back starts no activity.
        assertEquals(null, shadowOf(back).getNextStartedActivity());
    }
}
