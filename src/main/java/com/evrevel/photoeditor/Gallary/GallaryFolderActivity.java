/*
 * Shows the device's photo folders in a two-column grid and returns the path of the photo the user
 * finally picks to whoever started this screen. Once storage access is in place, fn_imagespath
 * loads folders through MediaLoader into the shared al_images list, with a null ad slot before
 * every third folder, and binds a FolderListAdapter over it. Tapping a folder stores its photos in
 * ConstantData.photoItem and opens PhotosActivity for result, possibly after a full-screen ad. The
 * picked path comes back through onActivityResult and is passed on. The Action flag tells the
 * Facebook interstitial listener whether a dismissed ad should open PhotosActivity or close this
 * screen.
 */
package com.evrevel.photoeditor.Gallary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jiajunhui.xapp.medialoader.MediaLoader;
import com.jiajunhui.xapp.medialoader.bean.PhotoFolder;
import com.jiajunhui.xapp.medialoader.bean.PhotoResult;
import com.jiajunhui.xapp.medialoader.callback.OnPhotoLoaderCallBack;
import com.evrevel.photoeditor.AdsUtilities;
import com.evrevel.photoeditor.ConstantData;
import com.evrevel.photoeditor.R;

import java.util.ArrayList;

public class GallaryFolderActivity extends AppCompatActivity {

    /**
     * Static, and shared by this screen, its adapter and the click handler. It is cleared and
     * refilled on each load, and its null entries are ad slots.
     */
    public static ArrayList<PhotoFolder> al_images = new ArrayList<>();
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * this value.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private FolderListAdapter homeAdapter;
    boolean boolean_folder;
    Handler handler;
    Runnable runnable;
    GridLayoutManager layoutManager;
    RecyclerView rvFolder;
    /**
     * Number of null ad slots in al_images. FolderListAdapter reads it when it is constructed to
     * size its Facebook ad manager.
     */
    public static int adCount = 0;
    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd interstitialAd_fb;
    AdView adView;
    com.facebook.ads.AdView adView_banner;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Action 0 means a dismissed Facebook interstitial should open PhotosActivity; 1 means it
     * should finish this screen. The folder tap or the back handling sets it just before the ad
     * may be shown.
     */
    int Action = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_folder);
        setSupportActionBar(findViewById(R.id.ToolbarActivity));
        // getSupportActionBar is used right after setSupportActionBar, which supplies the toolbar
        // it returns.
        getSupportActionBar().setTitle("Select Folder");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LoadAdd();
        rvFolder = findViewById(R.id.rvFolder);
        // Two columns, with no span size lookup set, so an ad slot fills one cell just like a
        // folder.
        layoutManager = new GridLayoutManager(this, 2);
        rvFolder.setLayoutManager(layoutManager);
        // Permission is requested only when both storage permissions are missing; if either one is
        // granted, folders load at once.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            Log.e("Else", "Else");
            fn_imagespath();
        }

    }

    private void LoadAdd() {


        // Ads are set up only after the Mobile Ads SDK reports it has initialized. At that point
        // the full-screen ad is preloaded with interstitialAdListener and the banner is placed in
        // the adView frame.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout adContainer = findViewById(R.id.adView);
                AdsUtilities.getInstance(GallaryFolderActivity.this).loadFullScreenAd(GallaryFolderActivity.this, interstitialAdListener);
                AdsUtilities.getInstance(GallaryFolderActivity.this).showBannerAd(GallaryFolderActivity.this, adContainer);

            }
        });


    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    private void LoadBannerG() {
    }


    /**
     * Adaptive banner width in dp is the screen width in pixels divided by the density, truncated.
     * For example, 1080 px at density 2.75 gives 392.7, so the width is 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /*banner facebook Code!... */


    private void LoadBannerF() {
        adView_banner = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView_banner);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LoadBannerG();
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

        // Request an ad
        adView_banner.loadAd(adView_banner.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /*Facebook interstitial listener*/

    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // After a folder tap (Action 0), the photo grid opens with request code 101. After
            // back (Action 1), this screen closes.
            if (Action == 0) {
                Intent i = new Intent(getApplicationContext(), PhotosActivity.class);
                startActivityForResult(i, 101);
            } else {
                finish();
            }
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
     * Loads the photo folders from the gallery, with a null ad slot after every third folder.
     *
     * @return the shared folder list
     */
    public ArrayList<PhotoFolder> fn_imagespath() {
        // The callback refills al_images in place. The adapter built below wraps that same list
        // object, so notifyDataSetChanged alone is enough for the grid to show the new entries.
        MediaLoader.getLoader().loadPhotos(this, new OnPhotoLoaderCallBack() {
            @Override
            public void onResult(PhotoResult result) {
                al_images.clear();
                // adCount restarts with the list so it matches the nulls inserted in this pass.
                adCount = 0;
                for (int i = 0; i < result.getFolders().size(); i++) {
                    // A null goes in before folders 3, 6, 9 and so on. Seven folders become F0 F1
                    // F2 null F3 F4 F5 null F6, which is nine entries with adCount 2. No null ever
                    // leads or ends the list.
                    if (i != 0 && i % 3 == 0) {
                        adCount++;
                        al_images.add(null);
                    }
                    al_images.add(result.getFolders().get(i));
                }
                homeAdapter.notifyDataSetChanged();

            }
        });
        // Each call builds a new adapter over al_images, replacing any adapter already set on
        // rvFolder.
        homeAdapter = new FolderListAdapter(this, al_images) {
            @Override
            public void onClickItem(int position) {
                // Positions include the null ad slots, but only folder rows get click listeners,
                // so the entry here is always a folder.
                ConstantData.photoItem = al_images.get(position).getItems();
                // When the helper reports that a full-screen ad should show and a Google
                // interstitial exists, its close listener opens PhotosActivity and preloads the
                // next ad. Action 0 covers the case where the Facebook listener handles the
                // dismissal instead. In every other case the photo grid opens at once.
                if (AdsUtilities.getInstance(GallaryFolderActivity.this).showFullScreenAd()) {
                    Action = 0;
                    if (AdsUtilities.getInstance(GallaryFolderActivity.this).mInterstitialAd != null) {
                        AdsUtilities.getInstance(GallaryFolderActivity.this).mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(getApplicationContext(), PhotosActivity.class);
                                // Request code 101 is the value onActivityResult checks before
                                // forwarding the chosen path.
                                startActivityForResult(i, 101);
                                AdsUtilities.getInstance(GallaryFolderActivity.this).loadFullScreenAd(GallaryFolderActivity.this, interstitialAdListener);
                                super.onAdClosed();
                            }
                        });

                    } else {
                        Intent i = new Intent(getApplicationContext(), PhotosActivity.class);
                        startActivityForResult(i, 101);
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), PhotosActivity.class);
                    startActivityForResult(i, 101);
                }
            }

        };

        rvFolder.setAdapter(homeAdapter);
        return al_images;
    }

    /**
     * Passes the path of the image picked in PhotosActivity back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded, under the same "path" key. A cancel leaves this screen open
        // on the folder grid.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("path");
                Intent intent = new Intent();
                intent.putExtra("path", result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Each granted entry starts a folder load and each denied entry shows the toast.
                // The outcome therefore depends on every entry in the array, and an empty array
                // does neither.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        fn_imagespath();
                    } else {
                        Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();

                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through the same exit path as the back key, including a
            // possible interstitial.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back before the ad logic runs. Every path below finishes this
        // screen, either directly or when the Google interstitial closes, and any exception also
        // just finishes.
        super.onBackPressed();

        try {
            if (AdsUtilities.getInstance(GallaryFolderActivity.this).showFullScreenAd()) {

                Action = 1;
                if (AdsUtilities.getInstance(this).mInterstitialAd != null) {
                    AdsUtilities.getInstance(this).mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            finish();
                            AdsUtilities.getInstance(GallaryFolderActivity.this).loadFullScreenAd(GallaryFolderActivity.this, interstitialAdListener);
                            super.onAdClosed();
                        }
                    });

                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception ex) {
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
