/*
 * Holds shared state and native-ad binding helpers: a preference key, and a static photo list that
 * one gallery screen fills and another reads. The AdMob helper fills the headline view and
 * registers it on the ad view before attaching the ad. Both Facebook entry points delegate to one
 * method, which replaces the layout's contents with a single headline text.
 */
package com.evrevel.photoeditor;

import android.content.Context;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class ConstantData {

    // PrefManager key of the interstitial state, reset after a Facebook interstitial closes
    public static final String Key_AdLoad = "Key_AdLoad";

    // photos of the folder tapped in GallaryFolderActivity, listed by PhotosActivity
    public static List<PhotoItem> photoItem = new ArrayList<>();

    /**
     * Only the headline asset is filled and registered; the layout must contain a TextView with id
     * ad_headline.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        // The ad is attached last, after its headline view is registered on the ad view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The list and pager entry points currently render the same way through inflateAd.
     */
    public static void inflateAdList(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        inflateAd(context, nativeAd, nativeAdLayout);
    }

    public static void inflateAdPager(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        inflateAd(context, nativeAd, nativeAdLayout);
    }

    private static void inflateAd(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getAdHeadline());
        // Clearing first means that binding the same layout again, as a recycled row does, shows
        // one headline instead of stacking them.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(headline);
    }
}
