package com.RensaZa.faceapp.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The thumbnails of one sticker strip, one image an item. Each category adds its mipmaps in the
 * order of its array in EditPhoto, since a tap's position indexes that array.
 */
public abstract class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> stickers = new ArrayList<>();

    protected GalleryAdapter(Context context) {
        this.context = context;
    }

    /** Adds the mipmaps named prefix1 to prefixCount, in that order. */
    protected void addStickers(String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            stickers.add(context.getResources().getIdentifier(prefix + i, "mipmap", context.getPackageName()));
        }
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(stickers.get(position));
        return imageView;
    }
}
