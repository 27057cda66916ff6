/*
 * Feeds a RecyclerView with photo folders, turning each null entry in the list into an ad slot.
 * getItemViewType picks the row kind from the list entry, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then either fills in a folder's name, photo count and
 * first-photo thumbnail, or starts an ad request for that slot. Each ad slot first asks Google
 * Mobile Ads for a unified native ad. Only when that fails does it fall back to a Facebook native
 * ad from one NativeAdsManager shared by every slot. Taps on folder rows go to the abstract
 * onClickItem, which the creating screen supplies.
 */
package com.evrevel.photoeditor.Gallary;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jiajunhui.xapp.medialoader.bean.PhotoFolder;
import com.evrevel.photoeditor.ConstantData;
import com.evrevel.photoeditor.R;

import java.util.List;

public abstract class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list object itself, so changes the caller makes show up after a notify.
     * Null entries mark ad positions, and a null list counts as empty in getItemCount.
     */
    private List<PhotoFolder> FolderData;
    private Context activity;
    /**
     * AD_TYPE and TYPE_CONTENT are view-type codes; the adapter only compares them with each
     * other.
     */
    private int AD_TYPE = 2201;

    /**
     * One manager serves every ad slot of this adapter. Its ad count is
     * GallaryFolderActivity.adCount as read when the constructor runs; the int is passed by value,
     * so later changes to that field do not reach it.
     */
    private NativeAdsManager fbNativeManager;

    private int TYPE_CONTENT = 2202;

    public FolderListAdapter(Context context, List<PhotoFolder> list) {
        this.activity = context;
        this.FolderData = list;
        fbNativeManager = new NativeAdsManager(activity,
                activity.getString(R.string.facebook_native_id), GallaryFolderActivity.adCount);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == AD_TYPE) {
            return new adViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admob_native_ad_item, null, false));
        }

        return new PostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_photosfolder, viewGroup, false));
    }

    public abstract void onClickItem(int position);

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The view type is recomputed from the list, so a null entry goes to the ad branch and
        // never reaches the casts and lookups on folder data.
        if (getItemViewType(position) == TYPE_CONTENT) {
            final PostViewHolder postViewHolder = (PostViewHolder) viewHolder;
            // For a folder with no items, get(0) throws; the catch leaves the thumbnail unset,
            // although the name and count lines before it have already run.
            try {
                postViewHolder.tv_foldern.setText(FolderData.get(position).getName() + "");
                postViewHolder.tv_foldersize.setText(FolderData.get(position).getItems().size() + "");
                // The thumbnail is the folder's first photo, loaded with Glide's disk and memory
                // caches both turned off, so each bind reads the file again.
                Glide.with(activity).load(FolderData.get(position).getItems().get(0).getPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(postViewHolder.iv_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postViewHolder.lyout_image.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The position is captured at bind time and indexes the same list the activity
                    // holds, so the caller can look the folder up directly.
                    onClickItem(position);
                }
            });

        } else if (getItemViewType(position) == AD_TYPE) {

            // Every bind of an ad row issues a fresh Google request; a loaded ad is inflated into
            // its own view and replaces whatever the Google container held.
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.nativeAppUnitID))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_list, null);
                            ConstantData.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            ((adViewHolder) viewHolder).native_ad_container_google.removeAllViews();
                            ((adViewHolder) viewHolder).native_ad_container_google.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Fall back to a Facebook native ad when the AdMob one fails
                            fbNativeManager.setListener(new NativeAdsManager.Listener() {
                                @Override
                                public void onAdsLoaded() {
                                    Log.i("TAG", "onAdsLoaded!" + fbNativeManager.getUniqueNativeAdCount());
                                    NativeAd nextNativeAd = fbNativeManager.nextNativeAd();
                                    ConstantData.inflateAdList(activity, nextNativeAd, ((adViewHolder) viewHolder).native_ad_container);

                                }

                                @Override
                                public void onAdError(AdError adError) {

                                }
                            });
                            fbNativeManager.loadAds();
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();


            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * View holder for a folder item.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView tv_foldern, tv_foldersize;
        ImageView iv_image;
        RelativeLayout lyout_image;

        public PostViewHolder(View view) {
            super(view);
            tv_foldern = view.findViewById(R.id.tv_folder);
            tv_foldersize = view.findViewById(R.id.tv_folder2);
            iv_image = view.findViewById(R.id.iv_image);
            lyout_image = view.findViewById(R.id.lyout_image);

        }
    }

    public int getItemViewType(int position) {
        // A null entry means an ad slot; a position outside the list makes get throw.
        if (FolderData.get(position) == null) {
            return AD_TYPE;
        }
        return TYPE_CONTENT;
    }

    class adViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout native_ad_container_google;
        NativeAdLayout native_ad_container;

        public adViewHolder(@NonNull View itemView) {
            super(itemView);
            native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);

        }
    }

    public int getItemCount() {
        // Ad slots are counted too, because they are entries in the same list.
        if (FolderData != null) {
            return FolderData.size();
        }
        return 0;
    }
}
