/*
 * Sticker strip of the 69 mipmaps cap_1 to cap_69, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryCapAdapter extends GalleryAdapter {
    public GalleryCapAdapter(Context context) {
        super(context);
        addStickers("cap_", 69);
    }
}
