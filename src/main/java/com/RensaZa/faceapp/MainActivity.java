/*
 * onCreate asks for storage read and write access and wires the pick button to an ACTION_PICK
 * intent on the external images URI. The picked image comes back to onActivityResult as a content
 * URI. onActivityResult queries that URI's DATA column and forwards the value as the "ImageUri"
 * extra that EditPhoto reads.
 */
package com.RensaZa.faceapp;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.RensaZa.faceapp.Activities.EditPhoto;

/**
 * Launcher: picks a photo from the device's images and opens EditPhoto on its file path.
 */
public class MainActivity extends AppCompatActivity {
    /** Test-device id that EditPhoto's ad requests name. */
    public static final String test_device_j5 = "B3EEABB8EE11C2BE770B684D95219ECB";
    /**
     * Request code that lets onActivityResult tell the picker's answer apart from other results.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sent on every launch under request code 0, which differs from PICK_PHOTO. The pick
        // button below is wired whatever the answer is.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request's result stops here, before data is read.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // EditPhoto works on a file path, so the picked image's DATA column is handed on.
        try (Cursor cursor = getContentResolver().query(data.getData(),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The projection has one column, so index 0 is DATA. An empty cursor starts nothing.
            if (cursor.moveToFirst()) {
                Intent intent = new Intent(this, EditPhoto.class);
                intent.putExtra("ImageUri", cursor.getString(0));
                startActivity(intent);
            }
        }
    }
}
