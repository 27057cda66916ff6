/*
 * Shows the files of an app-named folder on external storage as a two-column grid, newest first,
 * and opens a pager preview of the tapped entry. main() rebuilds the path list on each resume. It
 * inserts a null path before every fourth, seventh, tenth file and so on, as native ad slots, and
 * counts them in the static adCount, which PagerAdapteMyEdites reads when it is built. Taps and
 * Back first ask the shared AdsUtilities helper whether a full-screen ad should show. If so, the
 * Action and SentPos fields let the Facebook dismiss listener at the bottom finish the job, while
 * any AdMob interstitial gets its own close listener that opens the preview or finishes directly.
 */
package com.evrevel.photoeditor.myimages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;
import java.util.Comparator;

public class Myphotos extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Folder scanned by main(). It stays null until external storage is found mounted, and while
     * null the listing is skipped; a later call keeps any earlier value.
     */
    File _file;

    /**
     * Paths handed to the grid and the preview. Null entries are ad slots, so its size is the file
     * count plus adCount.
     */
    private ArrayList<String> FilePath_myphotos;
    /**
     * One entry per file, indexed by file position rather than by list position.
     */
    private String[] FileName_myphotos;
    /**
     * Folder contents, sorted newest first by main().
     */
    private File[] _Myphotos;

    MyeditsListAdapter adapter;
    RecyclerView GridView_myphotos;
    GridLayoutManager layoutManager;
    Toolbar Tool_myphotos;

    AdView adView;
    com.facebook.ads.AdView adView_banner;
    InterstitialAd interstitialAd_fb;

    /**
     * Static so the pager adapter can size its Facebook native ad request; main() resets it before
     * each count.
     */
    public static int adCount = 0;

    /**
     * Set only when Interstial()'s ad loads; onDestroy uses them to cancel a pending show.
     */
    Handler handler;
    Runnable runnable;
    // after the interstitial closes: 0 opens the preview at SentPos, 1 finishes
    int Action = 0, SentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotos);
        Tool_myphotos = findViewById(R.id.gallary_toolbar);

        if (Tool_myphotos != null) {
            Tool_myphotos.setTitle("My Photos");
            setSupportActionBar(Tool_myphotos);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Ads are requested only once the SDK reports it is initialized. interstitialAdListener is
        // passed on so that its dismiss callback can act on Action.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                final FrameLayout banner = findViewById(R.id.adView);
                AdsUtilities.getInstance(Myphotos.this).loadFullScreenAd(Myphotos.this,interstitialAdListener);
                AdsUtilities.getInstance(Myphotos.this).showBannerAd(Myphotos.this,banner);
            }
        });

        // The grid is built at once, without waiting for ad initialization.
        main();
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

    }

    /**
     * Width in dp is the pixel width divided by density. For example, 1080 px at density 2.625
     * gives 411 dp after truncation, and that width picks an anchored adaptive banner for the
     * current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * The AdMob view must be in its container with its listener set before loadBanner() sizes it
     * and loads. A load failure switches to a Facebook banner in a separate container.
     */
    private void LoadBannerG() {
        FrameLayout adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerID));
        adContainerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LoadBannerF();
            }
        });
        loadBanner();
    }

    /**
     * The listener's callbacks are all empty, so a Facebook error just leaves banner_container
     * without an ad.
     */
    private void LoadBannerF() {
        adView_banner = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView_banner);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView_banner.buildLoadAdConfig().withAdListener(adListener).build();
        adView_banner.loadAd(loadAdConfig);
    }


    /**
     * The handler and runnable are kept in fields, not locals, so onDestroy can remove the delayed
     * show if the activity closes within the five seconds.
     */
    private void Interstial() {
            interstitialAd_fb = new InterstitialAd(this, getString(R.string.facebook_int_id));
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The load may have been invalidated by the time the delay ends, so
                            // the ad shows only if it still reports loaded.
                            if (interstitialAd_fb.isAdLoaded()) {
                                interstitialAd_fb.show();
                            }
                        }
                    };
                    //show the ad after 5 seconds
                    handler.postDelayed(runnable, 5000);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Load an ad
            interstitialAd_fb.loadAd(
                    interstitialAd_fb.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }

    /**
     * Recreates the grid layout manager, the file list and the adapter from scratch on every call,
     * so repeated calls replace the previous grid contents.
     */
    private void main() {

        GridView_myphotos = findViewById(R.id.grid_gallary);
        layoutManager = new GridLayoutManager(this, 2);
        GridView_myphotos.setLayoutManager(layoutManager);


        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            // When storage is not mounted only a toast appears, and the grid gets whatever
            // FilePath_myphotos and FileName_myphotos already held.
            Toast.makeText(Myphotos.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {

            _file = new File(Environment.getExternalStorageDirectory(),
                    getString(R.string.app_name) + "/");

            // Creates the folder if it is missing so the listing below finds a directory; a false
            // return for an existing folder is ignored.
            _file.mkdirs();
        }

        if (_file != null && _file.isDirectory()) {

            _Myphotos = _file.listFiles();
            // listFiles() returns null on an I/O error, which is treated as an empty folder.
            if (_Myphotos == null) {
                _Myphotos = new File[0];
            }

            // Sort the files by last modified time, newest first
            Arrays.sort(_Myphotos, new Comparator<File>() {
                // Comparing with > and < rather than subtracting avoids overflowing the long
                // timestamps into an int result.
                public int compare(File o1, File o2) {

                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });

            FilePath_myphotos = new ArrayList<String>();
            FileName_myphotos = new String[_Myphotos.length];
            // Reset because main() runs again on each resume; without it the count would keep
            // growing.
            adCount = 0;

            // Example with 7 files: at i = 3 and i = 6 a null is added first, giving f0 f1 f2 null
            // f3 f4 f5 null f6, which is nine paths with adCount 2.
            for (int i = 0; i < _Myphotos.length; i++) {

                //nativead for admob and facebook
                if (i != 0 && i % 3 == 0) {
                    adCount++;
                    FilePath_myphotos.add(null);
                    FileName_myphotos[i] =  "ad";
                }

                FilePath_myphotos.add(_Myphotos[i].getAbsolutePath());
                FileName_myphotos[i] = _Myphotos[i].getName();
            }

        }

        // Every branch below starts MyEditesPreviewActivity with the tapped position as pos and
        // the full path list, ad slots included, as array.
        adapter = new MyeditsListAdapter(this, FilePath_myphotos, FileName_myphotos) {
            @Override
            public void onClickItem(int adapterPosition) {

                // Action and SentPos are stored so that a Facebook interstitial's dismiss callback
                // opens the same position. An AdMob interstitial instead gets a close listener
                // bound to this tap.
                if (AdsUtilities.getInstance(Myphotos.this).showFullScreenAd()){
                    Action = 0;
                    SentPos = adapterPosition;

                    if (AdsUtilities.getInstance(Myphotos.this).mInterstitialAd != null) {
                        AdsUtilities.getInstance(Myphotos.this).mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                Intent i = new Intent(Myphotos.this, MyEditesPreviewActivity.class);
                                i.putExtra("pos", adapterPosition);
                                i.putStringArrayListExtra("array", FilePath_myphotos);
                                startActivity(i);

                                // After the preview starts, another full-screen ad is requested
                                // for the next tap or Back.
                                AdsUtilities.getInstance(Myphotos.this).loadFullScreenAd(Myphotos.this, interstitialAdListener);
                                super.onAdClosed();
                            }
                        });
                    }else {

                        Intent i = new Intent(Myphotos.this, MyEditesPreviewActivity.class);
                        i.putExtra("pos", adapterPosition);
                        i.putStringArrayListExtra("array", FilePath_myphotos);
                        startActivity(i);
                    }
                }else {
                    Intent i = new Intent(Myphotos.this, MyEditesPreviewActivity.class);
                    i.putExtra("pos", adapterPosition);
                    i.putStringArrayListExtra("array", FilePath_myphotos);
                    startActivity(i);
                }
            }
        };

        GridView_myphotos.setAdapter(adapter);
    }

    /**
     * Runs main() on every resume, so the grid reflects files added or removed while the activity
     * was in the background. On first start this repeats the listing from onCreate.
     */
    @Override
    protected void onPostResume() {
        main();
        super.onPostResume();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed so that it also passes the full-screen
        // ad check.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets Action to 1 so a Facebook interstitial dismissal finishes the activity. With an AdMob
     * interstitial, finish() waits for its close; otherwise it happens at once.
     */
    @Override
    public void onBackPressed() {

        if (AdsUtilities.getInstance(Myphotos.this).showFullScreenAd()) {
            Action = 1;
            if (AdsUtilities.getInstance(Myphotos.this).mInterstitialAd != null) {
                AdsUtilities.getInstance(Myphotos.this).mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        finish();

                        AdsUtilities.getInstance(Myphotos.this).loadFullScreenAd(Myphotos.this, interstitialAdListener);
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
        // handler is null unless Interstial() loaded an ad, and the empty catch absorbs the
        // resulting exception.
        try {
            handler.removeCallbacks(runnable);
        }catch (Exception e){
        }
        super.onDestroy();
    }

    /**
     * Shared Facebook interstitial listener whose only active callback acts on the Action and
     * SentPos values set just before the ad was shown.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

            switch (Action) {
                case 0:

                    Intent i = new Intent(Myphotos.this, MyEditesPreviewActivity.class);
                    i.putExtra("pos", SentPos);
                    i.putStringArrayListExtra("array", FilePath_myphotos);
                    startActivity(i);
                    break;

                case 1:
                    finish();
                    break;
            }

            // Requests the next full-screen ad after either action, using this same listener
            // again.
            AdsUtilities.getInstance(Myphotos.this).loadFullScreenAd(Myphotos.this, interstitialAdListener);

        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

    };
}
