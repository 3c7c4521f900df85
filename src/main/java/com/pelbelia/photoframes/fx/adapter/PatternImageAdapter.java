/*
 * Lists the entries of a JSON array in a grid. Each cell is an 80 dp square whose picture the
 * shared ImageLoader fetches from the entry's img_url. The loader must already be initialised, as
 * PhotoApplication.onCreate does.
 */
package com.pelbelia.photoframes.fx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

public class PatternImageAdapter extends BaseAdapter {

    private Context context;
    private JSONArray stickers;

    public PatternImageAdapter(Context context, JSONArray stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        // A null array is an empty list rather than an error.
        return stickers == null ? 0 : stickers.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject gives null for an entry that isn't an object.
        return stickers.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // dp to pixels: at density 2.0 a cell is 160 pixels square.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // A missing img_url yields an empty string from optString; the loader works
        // asynchronously, so the cell fills once the picture arrives.
        ImageLoader.getInstance().displayImage(stickers.optJSONObject(position).optString("img_url"), imageView);
        return imageView;
    }
}
