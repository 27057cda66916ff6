/*
 * Backs a grid of saved images. Each cell shows a name from the filename array and a thumbnail
 * that Picasso loads from the matching path in filepath, so the two must line up by index. The
 * count comes from filepath alone. The constructor also sets up a Facebook NativeAdsManager sized
 * by Myphotos.adCount.
 */
package com.evrevel.photoeditor.myimages;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdsManager;
import com.evrevel.photoeditor.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class MyEditesAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Absolute file paths, one per cell. filename must have at least as many entries, at the same
     * indexes.
     */
    private ArrayList<String> filepath;
    /**
     * This adapter's own, taken from its activity by the constructor.
     */
    private LayoutInflater inflater = null;
    private String filename[];
    private NativeAdsManager fbNativeManager;
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    public MyEditesAdapter(Activity a, ArrayList<String> d, String[] f) {
        activity = a;
        filepath = d;
        filename = f;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fbNativeManager = new NativeAdsManager(this.activity, activity.getString(R.string.facebook_native_id), Myphotos.adCount);
    }

    /**
     * A null list throws NullPointerException here, which is caught and reported as zero cells.
     */
    public int getCount() {
        try {
            return filepath.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the boxed position itself, not the path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Reuses the recycled cell when one is given. Otherwise it inflates gridview_item with no
        // parent.
        if (convertView == null)
            vi = inflater.inflate(R.layout.gridview_item, null);

        final TextView text = vi.findViewById(R.id.text);
        ImageView image_icon = vi.findViewById(R.id.image);
        // Throws ArrayIndexOutOfBoundsException if filename is shorter than filepath.
        text.setText(filename[position]);
        /******* Sets thumbnail in grid view from image in sd card *********/
        Log.i("path", filepath.get(position));
        // The absolute path is turned into a file URI string so Picasso reads it from local
        // storage.
        String path = "file:///" + filepath.get(position);

        Log.i("path_new", filepath.get(position));
        // The placeholder shows until decoding finishes. Picasso cancels any earlier request on a
        // recycled ImageView, so cells do not show stale thumbnails.
        Picasso.with(activity).load(path).placeholder(R.drawable.ic_placeholder).into(image_icon);

        return vi;
    }
}
