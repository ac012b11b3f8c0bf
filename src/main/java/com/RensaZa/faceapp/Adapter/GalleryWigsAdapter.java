/*
 * Sticker strip of the 59 mipmaps wig_1 to wig_59, in order.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryWigsAdapter extends GalleryAdapter {
    public GalleryWigsAdapter(Context context) {
        super(context);
        addStickers("wig_", 59);
    }
}
