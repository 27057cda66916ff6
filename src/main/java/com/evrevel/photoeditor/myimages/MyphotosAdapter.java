/*
 * Feeds an adapter-backed list or grid from a path list and a name array: each row shows the file
 * name above a Picasso thumbnail loaded from the file, with a placeholder until the image arrives.
 */
package com.evrevel.photoeditor.myimages;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevel.photoeditor.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class MyphotosAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    private String[] filename;
    private ArrayList<String> filepath;

    /**
     * Keeps references to the caller's list and array. filename needs at least as many entries as
     * filepath, because getView indexes both with the same position.
     */
    public MyphotosAdapter(Activity a, ArrayList<String> Filepath, String[] FileName) {
        activity = a;
        filepath = Filepath;
        filename = FileName;

        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The row count comes from the paths alone.
     */
    public int getCount() {
        return filepath.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given, otherwise inflates gridview_item. Both the text and
     * the image are set on every call, so a recycled row never keeps the previous file's content.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (convertView == null) {
            view = inflater.inflate(R.layout.gridview_item, null);
        }

        TextView text = view.findViewById(R.id.text);
        ImageView image = view.findViewById(R.id.image);

        text.setText(filename[position]);

        Log.i("path", filepath.get(position));
        Log.i("path_new", filepath.get(position));
        Picasso.with(activity)
                .load("file:///" + filepath.get(position))
                .placeholder(R.drawable.ic_placeholder).into(image);

        return view;
    }

}
