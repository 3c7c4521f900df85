/*
 * Backs a Gallery with a fixed array of drawable resource ids, one square ImageView per id; the
 * position serves as both the item id and the index into the array.
 */
package com.pelbelia.photoframes.fx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held, not copied: a later change to the caller's array shows on the next getView call.
     */
    private int[] drawables;
    private int eachImageWidth;

    public GalleryImageAdapter(Context context, int[] drawables, int eachImageWidth) {
        this.context = context;
        this.drawables = drawables;
        this.eachImageWidth = eachImageWidth;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell only when it is an ImageView; anything else is replaced by a new
        // one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Gallery.LayoutParams matches a Gallery parent; each cell is eachImageWidth pixels wide
        // and tall, and FIT_CENTER keeps the whole drawable inside that square.
        imageView.setLayoutParams(new Gallery.LayoutParams(eachImageWidth, eachImageWidth));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(drawables[position]);
        return imageView;
    }
}
