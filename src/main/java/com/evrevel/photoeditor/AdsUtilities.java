package com.evrevel.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * The app's ads: AdMob first, Facebook Audience Network when AdMob has none.
 */
public class AdsUtilities {

    private static AdsUtilities instance;

    private Context context;

    // the loaded AdMob interstitial; null while none is loaded
    public InterstitialAd mInterstitialAd;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    private AdsUtilities() {
    }

    public static synchronized AdsUtilities getInstance(Context context) {
        if (instance == null) {
            instance = new AdsUtilities();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Loads an AdMob interstitial; when that fails, a Facebook one that reports to fbListener.
     */
    public void loadFullScreenAd(final Activity activity, final InterstitialAdListener fbListener) {
        mInterstitialAd = null;
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.fullScreenID));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.facebook_int_id));
                fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(fbListener).build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a loaded interstitial on the turns that ConstantDataFunctions allows.
     *
     * @return true only when an interstitial is shown
     */
    public boolean showFullScreenAd() {
        if (!ConstantDataFunctions.getFullScreenAdsOrNot(context)) {
            return false;
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            return fbInterstitialAd.show();
        }
        return false;
    }

    /**
     * Puts an AdMob banner into the container, and a Facebook banner in its place when it fails.
     */
    public void showBannerAd(final Activity activity, final FrameLayout container) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.bannerID));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                container.removeView(adView);
                com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity,
                        activity.getString(R.string.facebook_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(fbAdView);
                fbAdView.loadAd(fbAdView.buildLoadAdConfig().build());
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
