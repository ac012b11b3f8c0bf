/*
 * Sticker strip of the 47 mipmaps goggle_1 to goggle_47, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryGogglesAdapter extends GalleryAdapter {
    public GalleryGogglesAdapter(Context context) {
        super(context);
        addStickers("goggle_", 47);
    }
}
