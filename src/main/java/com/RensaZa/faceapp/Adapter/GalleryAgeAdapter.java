/*
 * Sticker strip of the fifteen mipmaps sticker1 to sticker15, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryAgeAdapter extends GalleryAdapter {
    public GalleryAgeAdapter(Context context) {
        super(context);
        addStickers("sticker", 15);
    }
}
