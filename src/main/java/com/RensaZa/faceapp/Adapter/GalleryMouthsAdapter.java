/*
 * Sticker strip of the 42 mipmaps mouth_1 to mouth_42, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryMouthsAdapter extends GalleryAdapter {
    public GalleryMouthsAdapter(Context context) {
        super(context);
        addStickers("mouth_", 42);
    }
}
