/*
 * Pages through image files by path: each position gets a gallery_image_preview page whose image
 * Glide loads from that path, and the page view itself serves as the pager's key object.
 */
package com.evrevel.photoeditor.myimages;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evrevel.photoeditor.R;

import java.util.ArrayList;

public class MyphotosPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> filepath;

    /**
     * Keeps the caller's list by reference, so the page count always follows that list.
     */
    public MyphotosPagerAdapter(Context context, ArrayList<String> Filepath) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filepath = Filepath;
    }

    @Override
    public int getCount() {
        Log.i("", "" + filepath.size());
        return filepath.size();
    }

    /**
     * instantiateItem returns the page view itself, so an identity check matches a page to its
     * key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.gallery_image_preview, container, false);

        ImageView img_view = itemView.findViewById(R.id.img_view);

        // Glide loads the file asynchronously, so the page is returned before the image appears.
        Glide.with(mContext).load(filepath.get(position)).into(img_view);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires gallery_image_preview's root to be a RelativeLayout; it removes
        // exactly the view that instantiateItem added.
        container.removeView((RelativeLayout) object);
    }

    /**
     * The inherited result keeps existing pages in place when the data set changes.
     */
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);

    }
}
