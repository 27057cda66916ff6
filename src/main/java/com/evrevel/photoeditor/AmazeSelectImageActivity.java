/*
 * Hosts the app's start screen: a navigation drawer over a single home fragment, from which the
 * user picks a photo from the in-app gallery or the camera, edits it in the AdobeImageIntent
 * editor, and has the edited image passed on to FinalImageActivity. The gallery, camera and
 * saved-photos drawer items may show a full-screen ad first, and the chosen action then runs from
 * an ad-closed callback that reads Action or Operation to know what to do. Results come back
 * through onActivityResult in two rounds: request 99 or 100 delivers the source image and starts
 * the editor with request 1, and request 1 delivers the edited image. The pending camera Uri is
 * kept in a field and in the saved instance state so it survives that round trip. At start the
 * activity also checks the store for an immediate update and asks for storage write permission.
 */
package com.evrevel.photoeditor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.evrevel.photoeditor.Gallary.GallaryFolderActivity;
import com.evrevel.photoeditor.myimages.Myphotos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AmazeSelectImageActivity extends AppCompatActivity {

    private final String TAG = AmazeSelectImageActivity.class.getSimpleName();
    /**
     * Request codes for the two source pickers; onActivityResult switches on them, while the
     * editor itself reports back under request code 1.
     */
    private static final int ACTION_REQUEST_GALLERY = 99;
    private static final int ACTION_REQUEST_CAMERA = 100;

    // index to identify current nav menu item
    public static int navItemIndex = 0;

    // tags used to attach the fragments
    public static final String TAG_HOME = "home";
    public static final String TAG_GAL = "gal";
    public static final String TAG_MY = "my";
    public static final String TAG_CAM = "cam";
    /**
     * Static like navItemIndex, so the value is shared across instances and outlives recreation,
     * which is why onCreate resets both on a fresh start; loadHomeFragment uses it as the fragment
     * tag and skips the transaction when a fragment with this tag is already attached.
     */
    public static String CURRENT_TAG = TAG_HOME;

    // toolbar titles respected to selected nav menu item
    private String[] activityTitles;

    // flag to load home fragment when user presses back key
    private boolean shouldLoadHomeFragOnBackPress = true;
    /**
     * Created in onCreate on the main thread; loadHomeFragment posts the fragment swap through it
     * so the swap runs after the current callback returns.
     */
    private Handler mHandler;

    private DrawerLayout drawer;
    private Toolbar toolbar;

    // navigation view
    private NavigationView navigationView;
    private View navHeader;

    /**
     * Destination the editor writes its output to; rebuilt with a fresh name inside root on every
     * successful activity result.
     */
    File pictureFile;
    File root;
    /**
     * Permissions found missing by the last checkpermission call; each call replaces it with a new
     * list.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * The runtime permissions checkpermission demands; only external storage write is listed, so
     * the gallery and camera actions hinge on that single grant.
     */
    public static String[] permissionList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Request code sent with the permission request made by checkpermission, while CheckPermission
     * uses 1241; permission results arrive through a different callback than activity results, so
     * sharing the value 1 with the editor's request code does not collide.
     */
    final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Tells the dismiss callback built in fbLoadInter what to run: 0 gallery, 1 camera, 2 saved
     * photos.
     */
    int Operation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amaze_select_image);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Starts the update check before the rest of the UI is built; its answer arrives
        // asynchronously and may put the update flow over this screen.
        checkUpdate();

        // The first interstitial is requested only after the ads SDK reports initialization
        // complete, and interstitialAdListener is handed over so a dismissed ad runs the action
        // chosen in Action and then loads the next ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
               AdsUtilities.getInstance(AmazeSelectImageActivity.this).loadFullScreenAd(AmazeSelectImageActivity.this,interstitialAdListener);
            }
        });
        mHandler = new Handler();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // Navigation view header
        navHeader = navigationView.getHeaderView(0);


        // load toolbar titles from string resources
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        loadNavHeader();

        // initializing navigation menu
        setUpNavigationView();

        // Only a fresh start resets the static index and tag and adds the home fragment; on
        // recreation the fragment manager restores the fragment itself, and just the pending
        // camera Uri must be read back because the camera result can arrive after the activity was
        // recreated.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        } else {
            uri = savedInstanceState.getParcelable("uri");
        }
        // Asks for write access at launch so the later checkpermission calls from the drawer
        // usually find it already granted.
        CheckPermission();
    }

    /**
     * Fires the system request when write access is missing and does not wait for the answer; the
     * drawer actions check again through checkpermission before using storage.
     */
    private void CheckPermission() {
        if (ActivityCompat.checkSelfPermission(AmazeSelectImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AmazeSelectImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1241);
        }
    }

    private void loadNavHeader() {

    }

    /**
     * The checked drawer item and toolbar title are synced with navItemIndex before the early
     * return, so re-selecting the current item still updates both and just closes the drawer.
     */
    public void loadHomeFragment() {
        // selecting appropriate nav menu item
        selectNavMenu();

        // set toolbar title
        setToolbarTitle();

        // if user select the current navigation menu again, don't do anything
        // just close the navigation drawer
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();
            return;
        }

        // Load the fragment with a cross fade effect
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                // commitAllowingStateLoss lets the posted transaction run even if the activity
                // saved its state between posting and running, instead of throwing
                // IllegalStateException; such a transaction is not kept in the saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // Posting defers the replace to a later main-thread message, so the drawer close below
        // starts before the fragment swap runs.
        mHandler.post(mPendingRunnable);
        //Closing drawer on item click
        drawer.closeDrawers();

        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    /**
     * Every index, unknown ones included, yields a new HomeFragment, so the drawer has a single
     * fragment destination.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                // home
                return new HomeFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * navItemIndex must be a valid index into nav_item_activity_titles or this throws
     * ArrayIndexOutOfBoundsException; the action bar exists only because onCreate installs the
     * toolbar before this is reached.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

    private void selectNavMenu() {
        // Menu items are looked up by position, so the order of items in the drawer menu has to
        // match the navItemIndex values.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    private void setUpNavigationView() {

        // Each item either swaps the fragment, starts another screen, or opens an outside page;
        // gallery, camera and saved photos share the same ad gate.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }
                        menuItem.setChecked(true);
                        loadHomeFragment();
                        break;
                    case R.id.nav_gallary:
                    {

                        // When showFullScreenAd reports true, the gallery opens from an ad
                        // callback instead: Action 0 steers interstitialAdListener, and if
                        // mInterstitialAd exists its close listener does the same work and reloads
                        // the next ad; when it reports false the gallery opens at once.
                        if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).showFullScreenAd()) {
                            Action = 0;
                            if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd != null) {
                                AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd.setAdListener(new AdListener() {

                                    @Override
                                    public void onAdClosed() {

                                        // checkpermission returns false and fires the system
                                        // permission request when write access is missing, so the
                                        // user sees the toast and has to choose the item again
                                        // after granting.
                                        if(checkpermission())
                                        {
                                            pickFromGallery(ACTION_REQUEST_GALLERY);
                                        }
                                        else
                                        {
                                            Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                                        }
                                        // A new ad is requested after each close so the next gated
                                        // action has one ready.
                                        AdsUtilities.getInstance(AmazeSelectImageActivity.this).loadFullScreenAd(AmazeSelectImageActivity.this, interstitialAdListener);
                                        super.onAdClosed();
                                    }
                                });
                            } else {
                                // An ad was reported but there is no AdMob instance to hook a
                                // close listener on, so the picker runs right away.
                                if(checkpermission())
                                {
                                    pickFromGallery(ACTION_REQUEST_GALLERY);
                                }
                                else
                                {
                                    Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if(checkpermission())
                            {
                                pickFromGallery(ACTION_REQUEST_GALLERY);
                            }
                            else
                            {
                                Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    drawer.closeDrawers();
                    return true;
                    case R.id.nav_camera:

                        if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).showFullScreenAd()) {
                            // Action 1 routes the ad-dismiss callbacks to the camera.
                            Action = 1;

                            if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd != null) {
                                AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd.setAdListener(new AdListener() {

                                    @Override
                                    public void onAdClosed() {

                                        if(checkpermission())
                                        {
                                            pickFromcamera();
                                        }
                                        else
                                        {
                                            Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                                        }
                                        AdsUtilities.getInstance(AmazeSelectImageActivity.this).loadFullScreenAd(AmazeSelectImageActivity.this, interstitialAdListener);
                                        super.onAdClosed();
                                    }
                                });
                            } else {

                                if(checkpermission())
                                {
                                    pickFromcamera();
                                }
                                else
                                {
                                    Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {

                            if(checkpermission())
                            {
                                pickFromcamera();
                            }
                            else
                            {
                                Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                            }
                        }
                    drawer.closeDrawers();
                    break;
                    case R.id.nav_more:
                        {
                            // Builds the store developer page address from the R.string.more id
                            // and opens it with whatever app handles ACTION_VIEW.
                            String url = "https://play.google.com/store/apps/developer?id=" + getString(R.string.more);
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                            drawer.closeDrawers();
                            return true;
                        }
                    case R.id.nav_privacy_policy:
                    {
                        // Opens the fixed privacy-policy page through ACTION_VIEW.
                        String link = "https://privacy.example/home";
                        Uri page = Uri.parse(link);
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                page));
                        drawer.closeDrawers();
                        return  true;
                    }
                    case R.id.nav_my_photos:

                        if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).showFullScreenAd()) {
                            // Action 2 makes the ad-dismiss callbacks open the saved-photos
                            // screen, which needs no permission check.
                            Action = 2;
                            if (AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd != null) {
                                AdsUtilities.getInstance(AmazeSelectImageActivity.this).mInterstitialAd.setAdListener(new AdListener() {

                                    @Override
                                    public void onAdClosed() {

                                        Intent intent = new Intent(AmazeSelectImageActivity.this, Myphotos.class);
                                        startActivity(intent);

                                        AdsUtilities.getInstance(AmazeSelectImageActivity.this).loadFullScreenAd(AmazeSelectImageActivity.this, interstitialAdListener);
                                        super.onAdClosed();
                                    }
                                });
                            } else {

                                Intent intent = new Intent(AmazeSelectImageActivity.this, Myphotos.class);
                                startActivity(intent);
                            }
                        } else {

                            Intent intent = new Intent(AmazeSelectImageActivity.this, Myphotos.class);
                            startActivity(intent);
                        }
                        drawer.closeDrawers();
                        return true;
                    case R.id.nav_share:
                        {

                            // The share text is the app name, a blank line, then the store listing
                            // link built from the package name, sent as plain text to any app that
                            // handles ACTION_SEND.
                            String app_url = getPackageName();
                            String appname = getResources().getString(R.string.app_name);
                            String link = appname + "\n \n https://play.google.com/store/apps/details?id=" + app_url;
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, appname);
                            share.putExtra(Intent.EXTRA_TEXT, link);
                            startActivity(share);
                            drawer.closeDrawers();
                            return true;
                        }
                    case R.id.nav_rate_us:
                        {

                            String app_url = getPackageName();
                            // The market scheme opens the store app directly; if no activity
                            // handles it, startActivity throws ActivityNotFoundException and the
                            // web listing opens instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_url)));

                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_url)));
                            }
                            drawer.closeDrawers();
                            return  true;
                        }
                    default:
                        // Unknown ids only reset the index; fragment and title stay as they are
                        // until loadHomeFragment next runs.
                        navItemIndex = 0;
                }

                return true;
            }
        });


        // Links the toolbar's hamburger button to the drawer; both overrides only call through,
        // and syncState must run after the listener is set so the icon matches the drawer's
        // current state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Code here will be triggered once the drawer open as we dont want anything to happen so we leave this blank

                super.onDrawerOpened(drawerView);
            }
        };
        //setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();
    }

    /**
     * Returns true without inflating anything, so the options menu has no items and
     * onOptionsItemSelected only defers to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Loads a com.facebook.ads interstitial for the placement id in R.string.facebook_int_id with
     * a local listener that shadows the interstitialAdListener field. On dismissal it runs the
     * action picked by Operation; on a load error it turns to the AdMob interstitial set up by
     * FullScreenAd.
     */
    private void fbLoadInter() {

        this.fbInterstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_int_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                // Each branch first stores 0 under ConstantData.Key_AdLoad and then does the same
                // work as the matching Action branch in interstitialAdListener.
                switch (Operation) {
                    case 0:

                         PrefManager pref = new PrefManager(AmazeSelectImageActivity.this);
                         pref.savePrefrences_int(ConstantData.Key_AdLoad, 0);
                        if(checkpermission())
                        {
                            pickFromGallery(ACTION_REQUEST_GALLERY);
                        }
                        else
                        {
                            Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1:

                         pref = new PrefManager(AmazeSelectImageActivity.this);
                        pref.savePrefrences_int(ConstantData.Key_AdLoad, 0);
                        if(checkpermission())
                        {
                            pickFromcamera();
                        }
                        else
                        {
                            Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2:

                        pref = new PrefManager(AmazeSelectImageActivity.this);
                        pref.savePrefrences_int(ConstantData.Key_AdLoad, 0);
                        Intent intent = new Intent(AmazeSelectImageActivity.this, Myphotos.class);
                        startActivity(intent);

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback: fall back to the AdMob interstitial
                FullScreenAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // The load runs asynchronously and reports back through the listener given in the load
        // config.
        this.fbInterstitialAd.loadAd(
                this.fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * Replaces interstitialAd with a new AdMob interstitial for the fullScreenID unit and requests
     * an ad with a default AdRequest; the listener only logs the error code on failure and leaves
     * the other callbacks empty.
     */
    private void FullScreenAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.fullScreenID));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: ---" + errorCode);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Prepares a place for the camera app to write the full-size photo, stores its Uri in uri for
     * onActivityResult, and starts the capture under ACTION_REQUEST_CAMERA.
     */
    private void pickFromcamera() {
        // Below API 19 the photo goes to a plain file in a dot-prefixed folder named after the app
        // at the external storage root; the fixed name tmp_avatar.jpg means each capture
        // overwrites the last.
        if (Build.VERSION.SDK_INT < 19) {

            String appName = getResources().getString(R.string.app_name);
            File sppesFolder = new File(Environment.getExternalStorageDirectory(), "." + appName);
            if (!sppesFolder.exists()) {
                sppesFolder.mkdirs();
            }
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = Uri.fromFile(new File(sppesFolder, "tmp_avatar.jpg"));
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            try {
                // return-data false asks the camera app not to put image data in the result
                // Intent, since the photo is read from EXTRA_OUTPUT.
                i.putExtra("return-data", false);
                startActivityForResult(i, ACTION_REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                // With no camera app the error is only logged, and uri still points at the
                // prepared file.
                e.printStackTrace();
            }

        } else {

            // From API 19 an empty MediaStore image row is inserted first, titled IMG_ plus a
            // yyyyMMdd_HHmmss stamp, and the camera writes into that content Uri.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "IMG_" + timeStamp + ".jpg");
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Log.i("", "" + uri);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            try {
                i.putExtra("return-data", false);
                startActivityForResult(i, ACTION_REQUEST_CAMERA);

            } catch (ActivityNotFoundException e) {
                // Without a camera app the empty row just inserted is deleted again, so no blank
                // entry stays in the media store.
                getContentResolver().delete(uri, null, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Output Uri of the pending camera capture: set by pickFromcamera, saved in
     * onSaveInstanceState, restored in onCreate, and read in onActivityResult either as editor
     * input or to delete the row after a cancelled capture.
     */
    Uri uri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the Uri would be lost if the system destroys the activity while the camera
        // app is in front.
        outState.putParcelable("uri", uri);
    }

    /**
     * Handles three request codes: gallery and camera results feed the editor, and request 1
     * carries the editor's output on to FinalImageActivity; any other successful code falls to the
     * default branch and is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            // Each successful result builds a new output name: IMG_, a random number from 0 to 99,
            // then yyyy, MMdd, HH and mmss run together. The time part is always 14 digits, so a
            // random 7 gives IMG_7 plus 14 digits, 19 characters before .jpg, and a two-digit
            // random gives 20.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleyear = new SimpleDateFormat("yyyy");
            SimpleDateFormat simpledate = new SimpleDateFormat("MMdd");
            SimpleDateFormat simplehour = new SimpleDateFormat("HH");
            SimpleDateFormat simpleminute = new SimpleDateFormat("mmss");

            String generatedyear = simpleyear.format(c.getTime());
            String generateddate = simpledate.format(c.getTime());
            String generatedhour = simplehour.format(c.getTime());
            String generatedminute = simpleminute.format(c.getTime());

            Random r = new Random();
            int randomNumber = r.nextInt(100);
            String finalname = "IMG_" + randomNumber + generatedyear + generateddate + generatedhour + generatedminute;
            String fileName = finalname + ".jpg";


            String appName = getResources().getString(R.string.app_name);

            // The output folder is named after the app at the external storage root and made on
            // demand; the mkdirs result is not checked.
            root = new File(Environment.getExternalStorageDirectory(), appName);
            if (!root.exists()) {
                root.mkdirs();
            }
            pictureFile = new File(
                    root,
                    fileName);

            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(this);

            // The editor offers these 19 tools, the same list for gallery and camera input.
            ToolsFactory.Tools[] tools = {
                    ToolsFactory.Tools.SPLASH,
                    ToolsFactory.Tools.ENHANCE,
                    ToolsFactory.Tools.EFFECTS,
                    ToolsFactory.Tools.CROP,
                    ToolsFactory.Tools.ADJUST,
                    ToolsFactory.Tools.SHARPNESS,
                    ToolsFactory.Tools.FOCUS,
                    ToolsFactory.Tools.VIGNETTE,
                    ToolsFactory.Tools.ORIENTATION,
                    ToolsFactory.Tools.DRAW,
                    ToolsFactory.Tools.TEXT,
                    ToolsFactory.Tools.MEME,
                    ToolsFactory.Tools.BLEMISH,
                    ToolsFactory.Tools.BLUR,
                    ToolsFactory.Tools.REDEYE,
                    ToolsFactory.Tools.WHITEN,
                    ToolsFactory.Tools.LIGHTING,
                    ToolsFactory.Tools.COLOR,
                    ToolsFactory.Tools.PERSPECTIVE
            };

            switch (requestCode) {

                // The editor's own result; its output Uri extra is turned into a string, so a
                // missing extra reaches FinalImageActivity as the text null.
                case 1:

                    Uri d = data.getParcelableExtra("extra-output-uri");

                    Intent intent = new Intent(AmazeSelectImageActivity.this, FinalImageActivity.class);
                    intent.putExtra("data", String.valueOf(d));
                    startActivity(intent);
                    break;

                case ACTION_REQUEST_GALLERY:

                    // GallaryFolderActivity returns a filesystem path in the path extra, which is
                    // made into a file Uri for the editor.
                    String path = data.getStringExtra("path");

                    Uri pathUri = Uri.parse("file://" + path);

                    // Output is JPEG at quality 90, sized by MegaPixels.Mp5, and written to
                    // pictureFile.
                    builder
                            .setData(pathUri)
                            .withOutputFormat(Bitmap.CompressFormat.JPEG)
                            .withOutputSize(MegaPixels.Mp5)
                            .withOutput(pictureFile)
                            .withToolList(tools)
                            .withOutputQuality(90);

                    Intent j = builder.build();

                    // Started for result with code 1 so the edited image comes back to the case
                    // above.
                    startActivityForResult(j, 1);
                    break;

                case ACTION_REQUEST_CAMERA:

                    // Edits the Uri prepared in pickFromcamera, which may have been restored from
                    // saved state.
                    builder
                            .setData(uri)
                            .withOutputFormat(Bitmap.CompressFormat.JPEG)
                            .withOutputSize(MegaPixels.Mp5)
                            .withOutput(pictureFile)
                            .withToolList(tools)
                            .withOutputQuality(90);

                    Intent k = builder.build();

                    startActivityForResult(k, 1);
                    break;
                default:
                    break;
            }
        } else if (requestCode == ACTION_REQUEST_CAMERA) {
            // A cancelled or failed capture deletes whatever uri points at, which removes the
            // empty MediaStore row inserted for it.
            getContentResolver().delete(uri, null, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the app's own folder browser rather than a system picker; the action code becomes the
     * request code, so ACTION_REQUEST_GALLERY routes its result to the gallery case.
     */
    private void pickFromGallery(int action) {
        Intent mainMenuIntent = new Intent(AmazeSelectImageActivity.this, GallaryFolderActivity.class);
        startActivityForResult(mainMenuIntent, action);
    }

    /**
     * Back first closes an open drawer, then returns to home when another index is active, and
     * only on home falls through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // This code loads home fragment when back key is pressed
        // when user is in other fragment than home
        if (shouldLoadHomeFragOnBackPress) {
            // checking if user is on other navigation menu
            // rather than home
            if (navItemIndex != 0) {
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                loadHomeFragment();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it gathers
     * every entry of permissionList not yet granted; if any are missing it fires the system
     * request and returns false, and it returns true only when none are missing. An exception
     * during the check is logged and also gives false.
     */
    public boolean checkpermission() {

        boolean value = false;

        stringArrayList = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                for (String permission : permissionList) {
                    int result = checkSelfPermission(permission);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        stringArrayList.add(permission);
                    }
                }

                if (stringArrayList.size() > 0) {

                    // The request is asynchronous, so the false returned here does not wait for
                    // the user's answer.
                    requestPermissions(stringArrayList.toArray(new String[stringArrayList.size()]), REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                } else {
                    value = true;
                }

            } catch (Exception e) {
                Log.e("error-->>", e.toString());
            }
        } else {
            value = true;
        }
        return value;
    }

    /**
     * Drawer action for interstitialAdListener: 0 gallery, 1 camera, 2 saved photos; written just
     * before an ad is expected to show.
     */
    private int Action = 0;

    /**
     * Handed to AdsUtilities whenever an ad is loaded; on dismissal it runs the action stored in
     * Action and then asks for a new ad with itself as listener, so each close re-arms the cycle.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            switch (Action) {
                case 0:

                    if (checkpermission()) {
                        pickFromGallery(ACTION_REQUEST_GALLERY);
                    } else {
                        Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    if (checkpermission()) {
                        pickFromcamera();
                    } else {
                        Toast.makeText(AmazeSelectImageActivity.this, "Please Provide Permission for use this app", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    Intent intent = new Intent(AmazeSelectImageActivity.this, Myphotos.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

            // Passes this same listener again, so the next ad dismissal also reads Action.
            AdsUtilities.getInstance(AmazeSelectImageActivity.this).loadFullScreenAd(AmazeSelectImageActivity.this, interstitialAdListener);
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
     * AdMob interstitial created by FullScreenAd.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * Interstitial created by fbLoadInter.
     */
    InterstitialAd fbInterstitialAd;

    /**
     * Kept as a field so the restart dialog calls completeUpdate on the same manager that ran the
     * update flow.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the update flow; a successful result under it reaches the default branch of
     * onActivityResult.
     */
    private int MY_REQUEST_CODE = 555;

    /**
     * Asks the store for update info; failures go to AmazeSelectImageActivityOnFailureListener,
     * which is given this activity.
     */
    private void checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        com.google.android.play.core.tasks.Task<AppUpdateInfo>
                appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnFailureListener(new AmazeSelectImageActivityOnFailureListener(this));
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            // Only UPDATE_AVAILABLE starts the IMMEDIATE flow, which covers the app with the
            // store's full-screen update screen and reports back under MY_REQUEST_CODE.
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);

                    // Right after starting the flow it reads the status once more and shows the
                    // restart dialog if the install status is already DOWNLOADED.
                    appUpdateManager.getAppUpdateInfo()
                            .addOnSuccessListener(appUpdateInfo1 -> {
                                if (appUpdateInfo1.installStatus()
                                        == InstallStatus.DOWNLOADED) {
                                    popupSnackbarForCompleteUpdate();
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    e.printStackTrace();
                                }
                            });

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Shows a dialog that back presses and outside taps cannot dismiss; its only button calls
     * completeUpdate on appUpdateManager and finishes this activity.
     */
    private void popupSnackbarForCompleteUpdate() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Thank You For Update");
        alertDialogBuilder.setMessage("Please Restart app for better performance");
        alertDialogBuilder.setPositiveButton("Restart",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        appUpdateManager.completeUpdate();
                        finish();
                    }
                });

        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

}
