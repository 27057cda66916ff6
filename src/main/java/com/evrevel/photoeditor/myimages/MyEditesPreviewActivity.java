/*
 * Previews saved edits in a swipeable pager, starting from the path list and index passed in the
 * intent. The fields path and current track the shown page: they are seeded in main, updated by
 * the page listener, and re-read after a delete. The menu shares or deletes that page's file, and
 * an empty path blocks both with a toast. Ads load only after MobileAds initialization finishes.
 * Back or the home arrow may show an interstitial, and the activity finishes when it closes.
 */
package com.evrevel.photoeditor.myimages;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evrevel.photoeditor.AdsUtilities;
import com.evrevel.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class MyEditesPreviewActivity extends AppCompatActivity {

    PagerAdapteMyEdites mCustomPagerAdapter;
    ViewPager pager;
    /**
     * current is the index of the shown page. pos is the starting index from the intent.
     */
    int current, pos;
    /**
     * Path of the shown page, or "" when its entry is null or the list is empty. Share and delete
     * test its length.
     */
    String path;
    Toolbar toolbar;
    /**
     * Taken from the intent extras. Delete removes entries from it, and each new pager adapter is
     * built over it.
     */
    private ArrayList<String> FilePath_myphotos;
    AdView adView;
    private InterstitialAd interstitialAd_fb;
    com.facebook.ads.AdView adView_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos__preview);

        toolbar = findViewById(R.id.gal_preview_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("My Photos");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The interstitial is preloaded with interstitialAdListener and a banner is put in the
        // adView frame, both through AdsUtilities after the SDK reports ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout frameLayout = findViewById(R.id.adView);
                AdsUtilities.getInstance(MyEditesPreviewActivity.this).loadFullScreenAd(MyEditesPreviewActivity.this, interstitialAdListener);
                AdsUtilities.getInstance(MyEditesPreviewActivity.this).showBannerAd(MyEditesPreviewActivity.this, frameLayout);
            }
        });

        // Runs at once without waiting for ads, so the pager shows even if ad setup never
        // completes.
        main();
    }

    /**
     * Passed to AdsUtilities.loadFullScreenAd. When the ad is dismissed, the activity finishes and
     * the next ad is preloaded.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            finish();
            AdsUtilities.getInstance(MyEditesPreviewActivity.this).loadFullScreenAd(MyEditesPreviewActivity.this, interstitialAdListener);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * Loads a Facebook interstitial into interstitialAd_fb with a listener that ignores every
     * event.
     */
    private void Interstial() {
        interstitialAd_fb = new InterstitialAd(MyEditesPreviewActivity.this, getString(R.string.facebook_int_id));
        InterstitialAdListener interstitialAdListener1 = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd_fb.loadAd(interstitialAd_fb.buildLoadAdConfig().withAdListener(interstitialAdListener1).build());
    }

    /**
     * Needs adView to exist already; LoadBannerG creates it and adds it to the layout before
     * calling this.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = MyEditesPreviewActivity.this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp. For example, 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                MyEditesPreviewActivity.this, adWidth);
    }

    /**
     * Puts an AdMob banner in the adView frame. Only when it fails to load does LoadBannerF add a
     * Facebook banner to banner_container.
     */
    private void LoadBannerG() {
        FrameLayout frameLayout = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerID));
        frameLayout.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                LoadBannerF();
            }
        };

        adView.setAdListener(adListener);
        loadBanner();
    }

    private void LoadBannerF() {
        // A Facebook banner 50 dp high, loaded with a listener that ignores all callbacks.
        adView_banner = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView_banner);

        // Create an ad listener to get notified when the ad is loaded.
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Build the load ad configuration by passing adListener.
        adView_banner.loadAd(adView_banner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private void main() {
        pager = findViewById(R.id.viewpager_preview);
        // Extras "array" and "pos" (default 0). pos must lie inside the list, or the get below
        // throws.
        FilePath_myphotos = getIntent().getStringArrayListExtra("array");
        pos = getIntent().getIntExtra("pos", 0);
        mCustomPagerAdapter = new PagerAdapteMyEdites(MyEditesPreviewActivity.this, FilePath_myphotos);
        pager.setAdapter(mCustomPagerAdapter);
        // The page listener is attached after setCurrentItem, so path and current for the first
        // page are seeded here by hand.
        path = FilePath_myphotos.get(pos);
        Log.i("", path + "    " + pos);
        current = pos;
        pager.setCurrentItem(pos);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null entry sets path to "", so share and delete show a toast for that page.
                if (FilePath_myphotos.get(position) == null) {
                    path = "";
                } else {
                    path = FilePath_myphotos.get(position);
                }
                Log.i("", path + "    " + position);
                current = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallary_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routes the home arrow through onBackPressed so the interstitial logic applies there
            // too.
            onBackPressed();
            return true;
        }
        if (id == R.id.action_share) {
            // An empty path shows a toast instead of sharing. The file is handed on as a content
            // URI of the app's FileProvider.
            if (path.length() > 0) {
                Intent share = new Intent();
                // The shared text is the app name followed by a Play Store link built from this
                // package name.
                String link = "via:-#" + getString(R.string.app_name) + "\n"
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, link);
                // The authority packageName + ".provider" must match a provider declared in the
                // manifest, and the file must lie in its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
                share.setType("image/*");
                // Lets the receiving app open the content URI without storage permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share images..."));
            } else {
                Toast.makeText(MyEditesPreviewActivity.this, "Unable to share this media", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.action_delete) {
            if (path.length() > 0) {
                File myFile = new File(path);
                // The list and pager change only when the file is actually deleted. A failed
                // delete changes nothing and shows no message.
                if (myFile.delete()) {
                    Log.i("1", current + "  " + FilePath_myphotos.size());
                    // remove(int) removes by index, so the list size drops by one before the
                    // branch checks below.
                    FilePath_myphotos.remove(current);
                    Log.i("2", current + "  " + FilePath_myphotos.size());
                    // Compares against the new last index. For example, deleting index 1 of 3
                    // leaves size 2, current 1 equals 1, and the former item 2 is shown at index
                    // 1. Deleting index 2 of 3 falls to the else branch, and ViewPager clamps
                    // setCurrentItem(2) to 1.
                    if (current == FilePath_myphotos.size() - 1) {
                        // Each branch sets a fresh adapter instead of only notifying the old one,
                        // so the pager rebuilds every page from the shortened list.
                        mCustomPagerAdapter = new PagerAdapteMyEdites(MyEditesPreviewActivity.this, FilePath_myphotos);
                        pager.setAdapter(mCustomPagerAdapter);
                        mCustomPagerAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(FilePath_myphotos.size() - 1);
                    } else if (current == 0) {
                        mCustomPagerAdapter = new PagerAdapteMyEdites(MyEditesPreviewActivity.this, FilePath_myphotos);
                        pager.setAdapter(mCustomPagerAdapter);
                        mCustomPagerAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(0);
                    } else {
                        mCustomPagerAdapter = new PagerAdapteMyEdites(MyEditesPreviewActivity.this, FilePath_myphotos);
                        pager.setAdapter(mCustomPagerAdapter);
                        mCustomPagerAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(current);
                    }
                    // The pager fires no page change when it stays on the same index, so path
                    // and current are taken from the page now shown.
                    current = pager.getCurrentItem();
                    // The size check covers deleting the last remaining file: the list is empty,
                    // path becomes "", and further share or delete shows the toast.
                    path = current < FilePath_myphotos.size() && FilePath_myphotos.get(current) != null
                            ? FilePath_myphotos.get(current) : "";
                }
            } else {
                // Delete with an empty path shows the same text as share.
                Toast.makeText(MyEditesPreviewActivity.this, "Unable to share this media", Toast.LENGTH_SHORT).show();
            }
        }

        // Every item, including share and delete, also reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When showFullScreenAd returns true and an AdMob interstitial exists, finishing waits for
        // onAdClosed. In every other case the activity finishes at once, and super.onBackPressed
        // is never called.
        if (AdsUtilities.getInstance(MyEditesPreviewActivity.this).showFullScreenAd()) {
            if (AdsUtilities.getInstance(MyEditesPreviewActivity.this).mInterstitialAd != null) {
                AdsUtilities.getInstance(MyEditesPreviewActivity.this).mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                        // After closing, the full-screen ad is preloaded again with the same
                        // Facebook listener used at startup.
                        AdsUtilities.getInstance(MyEditesPreviewActivity.this).loadFullScreenAd(MyEditesPreviewActivity.this, interstitialAdListener);
                        super.onAdClosed();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
