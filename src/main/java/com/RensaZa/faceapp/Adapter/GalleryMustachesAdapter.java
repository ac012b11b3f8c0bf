/*
 * Strip of 37 mipmaps: beared_1 to beared_4 first, then moustaches_1 to moustaches_33.
 */
package com.RensaZa.faceapp.Adapter;

import android.content.Context;

public class GalleryMustachesAdapter extends GalleryAdapter {
    public GalleryMustachesAdapter(Context context) {
        super(context);
        addStickers("beared_", 4);
        addStickers("moustaches_", 33);
    }
}
