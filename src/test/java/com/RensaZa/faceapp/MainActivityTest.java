/*
 * Runs the launcher end to end. The pick button must send ACTION_PICK on the external images URI.
 * A successful result for a picked image URI must start EditPhoto with the path the media store
 * reports, and EditPhoto must then show that image. MediaStoreProvider is registered under the
 * media store's authority so MainActivity's query reaches it, and its static path is set before
 * the result arrives.
 */
package com.RensaZa.faceapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.RensaZa.faceapp.Activities.EditPhoto;
import com.RensaZa.faceapp.Activities.EditPhotoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Stands in for the device's media store: every image it is asked for lies at path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance. The test sets it before the
         * query runs.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so with MainActivity's one-column DATA
            // projection the single row's only value is path. The uri, selection and order
            // arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhotoOpensEditorShowingIt() throws Exception {
        File photo = EditPhotoTest.photo();
        MediaStoreProvider.path = photo.getPath();
        // Registering under MediaStore.AUTHORITY makes the external images URIs resolve to
        // MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Any id would do, since the provider answers every URI with the same path.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditPhoto.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("ImageUri"));
        EditPhoto editor = Robolectric.buildActivity(EditPhoto.class, edit).setup().get();
        ImageView shown = editor.findViewById(R.id.mainImgview);
        // Pixel (50,50) of the main ImageView's bitmap is white only if EditPhoto decoded the path
        // it was handed.
        assertEquals(EditPhotoTest.PHOTO, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(50, 50));
    }
}
