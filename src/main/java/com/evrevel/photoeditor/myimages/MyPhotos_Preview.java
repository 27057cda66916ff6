/*
 * Shows a swipeable full-screen preview of image files whose paths arrive in the launching intent,
 * with toolbar actions to share or delete the photo on screen. onCreate sets up the toolbar,
 * starts a Facebook banner with an AdMob banner fallback and preloads an AdMob interstitial, then
 * main builds the ViewPager. The fields path and current track the shown page: main and the page
 * listener set them, and the share and delete handlers read them. When the user leaves through
 * back or the toolbar home arrow, the interstitial is shown if it has loaded.
 */
package com.evrevel.photoeditor.myimages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.evrevel.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class MyPhotos_Preview extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Absolute path of the photo on screen, or empty once every photo has been deleted.
     */
    String path;
    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd interstitialAd_fb;
    /**
     * pos is the start index taken from the intent; current is the index of the page on screen and
     * is also the index removed on delete.
     */
    int pos, current;
    ViewPager pager;
    /**
     * Paths shown by the pager; delete removes entries from this same list and then builds a new
     * adapter over it.
     */
    private ArrayList<String> FilePath_myphotos;
    MyphotosPagerAdapter mCustomPagerAdapter;
    AdView adView_banner;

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

        MobileAds.initialize(getApplicationContext(), getString(R.string.AppID));

        LoadAdd();

        main();
    }

    /**
     * Loads the Facebook banner into banner_container and preloads the interstitial, so it may be
     * ready by the time onBackPressed runs.
     */
    private void LoadAdd() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.AppID));

        adView_banner = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView_banner);
        // Only failure is handled here: the AdMob banner from the layout is requested instead and
        // is made visible only once its ad arrives.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Fall back to the AdMob banner when the Facebook banner fails
                com.google.android.gms.ads.AdView adView = findViewById(R.id.adView_banner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                });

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
        adView_banner.loadAd(adView_banner.buildLoadAdConfig().withAdListener(adListener).build());


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullScreenID));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    private void main() {

        pager = findViewById(R.id.viewpager_preview);

        // The caller must supply the "array" path list and may supply "pos"; pos defaults to 0, so
        // the list must hold at least one path for the lookup below.
        FilePath_myphotos = getIntent().getStringArrayListExtra("array");
        pos = getIntent().getIntExtra("pos", 0);

        mCustomPagerAdapter = new MyphotosPagerAdapter(this, FilePath_myphotos);
        pager.setAdapter(mCustomPagerAdapter);

        path = FilePath_myphotos.get(pos);
        Log.i("", path + "    " + pos);
        current = pos;

        // Opens on the tapped photo; for example, pos 3 starts on the fourth path.
        pager.setCurrentItem(current);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps path and current in step with swipes, so share and delete act on the page
                // the user sees.
                path = FilePath_myphotos.get(position);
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gallary_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The home arrow takes the same route as back, so it also gets the interstitial.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // after the last photo is deleted, path is empty and there is nothing to share
        if (id == R.id.action_share && path.length() > 0) {
            String shareApp = "#Download " + getString(R.string.app_name) + " From google play store" +
                    " And Edite Your Beautiful And Memorable Image with\n" + getString(R.string.app_name) +
                    " \n https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareApp);
            // The file is exposed through FileProvider with the authority packageName +
            // ".provider", which must match the provider declared for the app; the read-grant flag
            // lets the chosen app open that URI.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share images..."));
        }

        if (id == R.id.action_delete) {

            File file = new File(path);
            // The list and pager change only when the file was actually removed from storage; a
            // failed delete leaves everything as it was.
            boolean deleted = file.delete();
            if (deleted) {
                Log.i("1", current + "  " + FilePath_myphotos.size());
                FilePath_myphotos.remove(current);
                Log.i("2", current + "  " + FilePath_myphotos.size());
                // All three branches rebuild the adapter over the shortened list and differ only
                // in the target page. Example: with paths [a,b,c] and current 1 on b, removing b
                // leaves [a,c]; 1 equals size-1, so the pager lands on c at index 1.
                if (current == (FilePath_myphotos.size() - 1)) {
                    mCustomPagerAdapter = new MyphotosPagerAdapter(this, FilePath_myphotos);
                    pager.setAdapter(mCustomPagerAdapter);
                    mCustomPagerAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(FilePath_myphotos.size() - 1);
                } else if (current == 0) {
                    mCustomPagerAdapter = new MyphotosPagerAdapter(this, FilePath_myphotos);
                    pager.setAdapter(mCustomPagerAdapter);
                    mCustomPagerAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(0);
                } else {
                    mCustomPagerAdapter = new MyphotosPagerAdapter(this, FilePath_myphotos);
                    pager.setAdapter(mCustomPagerAdapter);
                    mCustomPagerAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(current);
                }
                // The pager fires no page change when it stays on the same index, so path and
                // current are taken from the page now shown.
                current = pager.getCurrentItem();
                // If the list is now empty, the pager reports index 0, which is not below size 0,
                // so path becomes empty and sharing is skipped.
                path = current < FilePath_myphotos.size() ? FilePath_myphotos.get(current) : "";
            }
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Any error from the ad is swallowed, so leaving the screen always reaches the super call.
        try {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        } catch (Exception e) {
        }

        // The activity closes right after show is called; nothing waits for the interstitial to be
        // dismissed.
        super.onBackPressed();

    }
}
