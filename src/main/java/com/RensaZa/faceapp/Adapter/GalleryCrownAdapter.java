/*
 * Sticker strip of the 36 mipmaps crown_1 to crown_36, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryCrownAdapter extends GalleryAdapter {
    public GalleryCrownAdapter(Context context) {
        super(context);
        addStickers("crown_", 36);
    }
}
