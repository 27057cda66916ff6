/*
 * Checks AmazeSelectImageActivity's start state, its navigation drawer, its outside links and back
 * handling. Each test starts a fresh screen and keeps the drawer's menu. Drawer items are invoked
 * through performIdentifierAction, and the next started intent shows where each item leads. The
 * expected home title is read from the first entry of the title array, so the check follows the
 * resource rather than a fixed string.
 */
package com.evrevel.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evrevel.photoeditor.Gallary.GallaryFolderActivity;
import com.evrevel.photoeditor.Gallary.PhotosActivity;
import com.evrevel.photoeditor.myimages.MyEditesPreviewActivity;
import com.evrevel.photoeditor.myimages.Myphotos;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.evrevel.photoeditor.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 9 and 10: the main screen, its drawer, its links and going back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AmazeSelectImageActivity main;
    private Menu drawerMenu;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(AmazeSelectImageActivity.class).setup().get();
        idle();
        drawerMenu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private String home() {
        return main.getResources().getStringArray(R.array.nav_item_activity_titles)[0];
    }

    @Test
    public void startShowsHomeWithItsTitleAndDrawerAndAsksForStorage() {
        // At start, the title is Home, the first drawer item is Home and checked, HomeFragment
        // fills the frame, and only write-storage permission is requested.
        assertEquals(home(), main.getSupportActionBar().getTitle());
        assertEquals(R.id.nav_home, drawerMenu.getItem(0).getItemId());
        assertTrue(drawerMenu.getItem(0).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void drawerHomeReloadsHomeAndItsTitle() {
        // The fragment is removed and the title changed first, so the assertions can pass only if
        // choosing Home restores both.
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().findFragmentById(R.id.frame)).commitNow();
        main.getSupportActionBar().setTitle("elsewhere");

        drawerMenu.performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertEquals(home(), main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
    }

    private Intent open(int navItem) {
        drawerMenu.performIdentifierAction(navItem, 0);
        // getNextStartedActivity consumes the intent, so each call reads only the intent that its
        // own item started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerLinksOpenTheStorePolicyAndShare() {
        String packageName = main.getPackageName();
        Intent more = open(R.id.nav_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer page takes its id from the string resource "more".
        assertEquals("https://play.google.com/store/apps/developer?id=" + main.getString(R.string.more),
                more.getDataString());
        Intent policy = open(R.id.nav_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/home", policy.getDataString());
        Intent share = open(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must end with the app's store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + packageName));
        // By default, Rate Us opens the store's market scheme.
        assertEquals("market://details?id=" + packageName, open(R.id.nav_rate_us).getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebLinkWithoutAStore() {
        String web = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered only for the web link. With checkActivities(true), starting an
        // intent that nothing resolves fails, so the market-scheme launch fails and the screen
        // must fall back to the web link.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertEquals(web, open(R.id.nav_rate_us).getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstThenEachScreenFinishes() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation puts the drawer in its open state at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes it; the screen stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // With the drawer closed, back finishes the main screen.
        assertTrue(main.isFinishing());

        // Storage is granted, and the same single-entry "array" extra is passed to every screen,
        // so each one can start.
        Screens.grantStorage();
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList("/none.jpg"));
        Intent preview = new Intent().putStringArrayListExtra("array", photos);
        for (Class<? extends Activity> screen : Arrays.asList(GallaryFolderActivity.class, PhotosActivity.class,
                Myphotos.class, MyEditesPreviewActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, preview).setup().get();
            // The up arrow must finish each secondary screen; the class name labels the failure.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
