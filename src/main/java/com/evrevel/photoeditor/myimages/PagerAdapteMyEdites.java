/*
 * Pages through a path list in which a null entry marks an ad slot, as Myphotos.main builds it. A
 * real path gets an image page loaded by Glide. A null entry gets a native ad page that first asks
 * AdMob and, if that load fails, takes an ad from a single Facebook NativeAdsManager shared by all
 * of this adapter's pages. Each page is added and returned at once, while its ad fills in later
 * through the load callbacks.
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

import java.util.ArrayList;

public class PagerAdapteMyEdites extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> filepath;

    /**
     * One manager for every ad page of this adapter, so all Facebook fallbacks draw from the same
     * pool.
     */
    private NativeAdsManager fbNativeManager;


    public PagerAdapteMyEdites(Context context, ArrayList<String> Filepath) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filepath = Filepath;


         // Myphotos.adCount is read only here, so the number of Facebook ads requested is whatever
         // the last Myphotos.main() run counted before this adapter was built.
         fbNativeManager = new NativeAdsManager(context, context.getString(R.string.facebook_native_id), Myphotos.adCount);


    }

    @Override
    public int getCount() {
        Log.i("", "" + filepath.size());
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        // A null path selects the ad layout with two containers: one for an AdMob ad and one for a
        // Facebook ad.
        if (filepath.get(position) == null) {
            itemView = mLayoutInflater.inflate(R.layout.admob_native_ad_item_pager, container, false);

            RelativeLayout native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
            NativeAdLayout native_ad_container = itemView.findViewById(R.id.native_ad_container);

            // AdMob is tried first. On success its ad is inflated into ad_unified_pager and filled
            // in by ConstantData.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getString(R.string.nativeAppUnitID))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_unified_pager, null);
                    ConstantData.populateUnifiedNativeAdView(ad, adView);
                    // Clears the Google container first so that a repeated callback replaces the
                    // ad rather than stacking a second one.
                    native_ad_container_google.removeAllViews();
                    native_ad_container_google.addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // fall back to a Facebook native ad
                    fbNativeManager.setListener(new NativeAdsManager.Listener() {
                        @Override
                        public void onAdsLoaded() {
                            Log.i("TAG", "onAdsLoaded!" + fbNativeManager.getUniqueNativeAdCount());
                            // Takes the next ad from the manager's pool and places it in this
                            // page's Facebook container.
                            NativeAd nativeAd = fbNativeManager.nextNativeAd();

                            ConstantData.inflateAdPager(mContext, nativeAd, native_ad_container);
                        }

                        @Override
                        public void onAdError(AdError adError) {
                        }
                    });
                    fbNativeManager.loadAds();

                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()

                            .build())
                    .build();



                    // The request is built with default settings and starts only after the loader
                    // and both listeners are in place.
                    adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // A real path gets the plain preview layout with its image loaded by Glide.
            itemView = mLayoutInflater.inflate(R.layout.my_edites_preview, container, false);
            ImageView img_view = itemView.findViewById(R.id.img_view);

            Glide.with(mContext).load(filepath.get(position)).into(img_view);
        }

        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Both the ad layout and the preview layout must have a RelativeLayout root for this cast
        // to succeed.
        container.removeView((RelativeLayout) object);
    }

    /**
     * The inherited result leaves existing pages where they are when the data set changes.
     */
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
