/*
 * RecyclerView adapter for a list of saved photos mixed with native ad rows, where a null entry in
 * the path list marks an ad slot. getItemViewType maps null to the ad type, onCreateViewHolder
 * inflates the matching row, and onBindViewHolder either loads the image file with Picasso or
 * requests an ad. Subclasses implement onClickItem to react to a tapped photo. Ad rows try an
 * AdMob unified native ad first and, only if that fails, a Facebook native ad from the single
 * NativeAdsManager the adapter holds.
 */
package com.evrevel.photoeditor.myimages;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evrevel.photoeditor.ConstantData;
import com.evrevel.photoeditor.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public abstract class MyeditsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context activity;
    private ArrayList<String> filepath;
    private String[] filename;
    /**
     * AD_TYPE and TYPE_CONTENT are two distinct view type codes that getItemViewType returns and
     * onCreateViewHolder compares against.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    /**
     * Created once per adapter and asked for Myphotos.adCount ads; every ad row whose AdMob
     * request fails reuses it.
     */
    private NativeAdsManager fbNativeManager;


    public MyeditsListAdapter(Context activity, ArrayList<String> filepath, String[] filename) {
        this.activity = activity;
        this.filepath = filepath;
        this.filename = filename;
        fbNativeManager = new NativeAdsManager(activity, activity.getString(R.string.facebook_native_id), Myphotos.adCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == AD_TYPE) {
            // The ad row is inflated without a parent, so its root layout params are not resolved
            // against the RecyclerView.
            return new adViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.admob_native_ad_item, null, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photos, parent, false);
            return new PostViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (getItemViewType(position) == TYPE_CONTENT) {
            final PostViewHolder postViewHolder = (PostViewHolder) holder;

            try {

                // The stored path is absolute, so the prefix forms a file URI; the placeholder
                // shows until Picasso finishes decoding.
                Picasso.with(activity).load("file:///" + filepath.get(position)).placeholder(R.drawable.ic_placeholder)
                        .into(postViewHolder.iv_image);

            } catch (Exception e) {
                e.printStackTrace();
            }

            postViewHolder.lyout_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position captured at bind time is passed on as an index into filepath,
                    // with ad slots included; for example, a photo after one ad slot at index 1
                    // reports 2.
                    onClickItem(position);

                }
            });


        } else if (getItemViewType(position) == AD_TYPE) {
            // AdMob native ad first; Facebook native ad as fallback on failure
            new AdLoader.Builder(activity, activity.getString(R.string.nativeAppUnitID))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Each bind sends a new ad request, so a recycled ad row fetches a
                            // fresh ad; on success the inflated view replaces whatever the Google
                            // container held.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.ad_unified_list, null);
                            ConstantData.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            ((adViewHolder) holder).native_ad_container_google.removeAllViews();
                            ((adViewHolder) holder).native_ad_container_google.addView(adView);

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // The listener is set on the shared manager, so each failure installs
                            // one tied to this row's holder.
                            fbNativeManager.setListener(new NativeAdsManager.Listener() {
                                @Override
                                public void onAdsLoaded() {
                                    Log.i("TAG", "onAdsLoaded!" + fbNativeManager.getUniqueNativeAdCount());
                                    NativeAd nextNativeAd = fbNativeManager.nextNativeAd();
                                    // Takes the next ad from the manager and has
                                    // ConstantData.inflateAdList lay it out in the Facebook
                                    // container of this row.
                                    ConstantData.inflateAdList(activity, nextNativeAd, ((adViewHolder) holder).native_ad_container);


                                }

                                @Override
                                public void onAdError(AdError adError) {
                                }
                            });
                            // loadAds runs again on every AdMob failure, not once per adapter.
                            fbNativeManager.loadAds();

                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder()
                    .build()
            ).build().loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public int getItemViewType(int position) {

        // A null path marks an ad slot; for example, [p0, null, p2] gives content, ad, content.
        if (filepath.get(position) == null)

        {
            return AD_TYPE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows; otherwise ad slots count as rows just like photos.
        if (filepath != null) {
            return filepath.size();
        } else {
            return 0;
        }
    }


    /**
     * Called with the adapter position of a tapped photo; ad rows never call it.
     */
    public abstract void onClickItem(int position);


    class adViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout native_ad_container;
        RelativeLayout native_ad_container_google;

        public adViewHolder(@NonNull View itemView) {
            super(itemView);
            native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);
        }

    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        RelativeLayout lyout_image;

        public PostViewHolder(View v) {
            super(v);
            iv_image = v.findViewById(R.id.iv_image);
            lyout_image = v.findViewById(R.id.lyout_image);


        }
    }

}
