/*
 * Shows a RecyclerView of photo thumbnails in which null list entries become native ad slots.
 * getItemViewType decides each row's kind from its list entry, and onCreateViewHolder and
 * onBindViewHolder branch on that code. A photo row loads its image with Glide and passes taps to
 * the abstract onClickItem, which a subclass must implement. An ad row requests an AdMob unified
 * native ad on every bind. If that request fails, it asks the single Facebook NativeAdsManager
 * built in the constructor for an ad.
 */
package com.evrevel.photoeditor.Gallary;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;
import com.evrevel.photoeditor.ConstantData;
import com.evrevel.photoeditor.R;

import java.util.List;

public abstract class PhotosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context activity;
    /**
     * Shared with the caller. A null element marks an ad slot, and adapter positions index this
     * list directly, so ad slots count toward getItemCount.
     */
    private List<PhotoItem> FolderData;
    /**
     * These codes are returned by getItemViewType and compared in both create and bind, so they
     * only need to differ from each other.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    /**
     * One manager serves every ad row. Each failed AdMob load sets a new listener on it and calls
     * loadAds again.
     */
    private NativeAdsManager fbNativeManager;
    public PhotosListAdapter(Context activity, List<PhotoItem> folderData) {
        this.activity = activity;
        FolderData = folderData;
        // The number of ads requested is the static GallaryFolderActivity.adCount, read once when
        // the adapter is built.
        fbNativeManager = new NativeAdsManager(this.activity, activity.getString(R.string.facebook_native_id), GallaryFolderActivity.adCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows get the admob_native_ad_item layout. Photo rows below use adapter_photos,
        // inflated against the parent for layout params but not attached, as RecyclerView
        // requires.
        if (viewType == AD_TYPE) {
            return new adViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.admob_native_ad_item, null, false));
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photos, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            try {
                // Both the disk cache and the memory cache are skipped, so every bind decodes the
                // file at this path again. Any exception is only printed and the row stays without
                // an image.
                Glide.with(activity).load(FolderData.get(position).getPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(((PostViewHolder) holder).iv_image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((PostViewHolder) holder).lyout_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(position);
                }
            });
        }else if (getItemViewType(position) == AD_TYPE) {
            // Nothing is cached per row, so every rebind of an ad slot while scrolling starts a
            // fresh AdMob request.
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.nativeAppUnitID));
            builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            // On load, the ad is inflated into ad_unified_list, filled by
                            // ConstantData, and replaces whatever the Google container held
                            // before.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_unified_list, null);

                            ConstantData.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            ((adViewHolder) holder).native_ad_container_google.removeAllViews();
                            ((adViewHolder) holder).native_ad_container_google.addView(adView);

                        }
                    });
            // Falls back to a Facebook native ad when AdMob fails
            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The listener is set just before loadAds, so the callback fills this holder's
                    // Facebook container.
                    fbNativeManager.setListener(new NativeAdsManager.Listener() {
                        @Override
                        public void onAdsLoaded() {
                            Log.i("TAG", "onAdsLoaded!" + fbNativeManager.getUniqueNativeAdCount());
                            // nextNativeAd takes the next ad from the manager's loaded pool. It
                            // goes into the NativeAdLayout, not the Google container.
                            NativeAd nativeAd = fbNativeManager.nextNativeAd();
                            ConstantData.inflateAdList(activity, nativeAd, ((adViewHolder) holder).native_ad_container);
                        }
                        // Facebook errors are ignored, which leaves the ad row empty.
                        @Override
                        public void onAdError(AdError adError) {

                        }
                    });
                    fbNativeManager.loadAds();
                }

            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // For example, the list [photoA, null, photoB] gives the types content, ad, content, and
        // getItemCount is 3.
        if (FolderData.get(position) == null) {
            return AD_TYPE;
        }

        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return FolderData != null ? FolderData.size() : 0;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        RelativeLayout lyout_image;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            lyout_image = itemView.findViewById(R.id.lyout_image);
        }
    }

    /**
     * Receives the raw list position. Ad slots occupy positions too, but only photo rows call
     * this.
     */
    public abstract void onClickItem(int position);
    /**
     * Holds one container per ad network. Either may be filled, depending on which network
     * delivered.
     */
    class adViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout native_ad_container_google;
        NativeAdLayout native_ad_container;

        public adViewHolder(@NonNull View itemView) {
            super(itemView);
            native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);
        }
    }
}
