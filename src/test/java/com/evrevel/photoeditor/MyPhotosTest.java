/*
 * Drives the app's saved-photo screens under Robolectric against a real folder on disk. setUp must
 * run first, because it mounts storage, points external storage at target/storage, empties the
 * edits folder and creates the FileProvider that share() queries. Each test then creates photo
 * files through saved(), opens a screen with an intent that carries the paths and a position, and
 * checks what the screen starts, shares, deletes or draws. share() reads the shared photo's
 * display name back through the content resolver, so a test checks which file was really shared
 * and not just the text of the Uri.
 */
package com.evrevel.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrevel.photoeditor.myimages.MyEditesAdapter;
import com.evrevel.photoeditor.myimages.MyEditesPreviewActivity;
import com.evrevel.photoeditor.myimages.MyPhotos_Preview;
import com.evrevel.photoeditor.myimages.Myphotos;
import com.evrevel.photoeditor.myimages.MyphotosAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.evrevel.photoeditor.Screens.idle;
import static com.evrevel.photoeditor.Screens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 8 and 14: the saved edits, their previews, the grid adapters and PrefManager. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    /**
     * The "Photo Editor" folder under the fake external storage; setUp empties it before each
     * test, and saved() and the large-photo test write into it.
     */
    private File edits;

    @Before
    public void setUp() {
        Screens.grantStorage();
        // one storage folder for all the tests, as on a phone, where FileProvider keeps its roots
        File storage = new File("target/storage").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        edits = new File(storage, "Photo Editor");
        // listFiles() is called only when the folder exists, since it is absent on the first run;
        // files left by an earlier test are removed so that each test sees only its own photos.
        for (File old : edits.exists() ? edits.listFiles() : new File[0]) {
            old.delete();
        }
        // create() registers the provider with Robolectric's content resolver, so the content Uri
        // that a screen puts in ACTION_SEND can be queried in share().
        Robolectric.buildContentProvider(FileProvider.class).create();
    }

    /**
     * Creates one photo per name in the edits folder and returns the paths in argument order.
     * Modification times rise by one second per index from a fixed base, so the last name is the
     * newest: for a, b and c the stamps are base, base+1000 and base+2000 ms, which fixes the
     * order a date-sorted screen must show.
     */
    private ArrayList<String> saved(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File edit = FakeMediaStore.jpeg(new File(edits, names[i]));
            edit.setLastModified(1_600_000_000_000L + i * 1000L);
            paths.add(edit.getPath());
        }
        return paths;
    }

    /**
     * Opens a preview screen with the same extras the grid sends, the path list under "array" and
     * the start page under "pos", then idles the looper so the pages exist before the test acts.
     */
    private <T extends Activity> T preview(Class<T> screen, ArrayList<String> paths, int pos) {
        Intent intent = new Intent().putStringArrayListExtra("array", paths).putExtra("pos", pos);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps share and returns the name of the photo that a receiving app opens from the chooser's ACTION_SEND. */
    private String share(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share item starts a chooser, so the real ACTION_SEND arrives as the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A query with no projection goes to the registered FileProvider, which answers with the
        // file's DISPLAY_NAME; try-with-resources closes the cursor.
        try (Cursor photo = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(photo.moveToFirst());
            return photo.getString(photo.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        }
    }

    @Test
    public void myPhotosListsNewestFirstWithAdSlotsAndOpensThePreview() throws Exception {
        // Photos a to e are saved from oldest to newest, so the grid should list e, d, c, an ad
        // slot, b, a.
        ArrayList<String> paths = saved("a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg");
        Myphotos myPhotos = Robolectric.buildActivity(Myphotos.class).setup().get();
        idle();
        // Position 1 is d. The preview receives 1 unchanged along with a list that includes the
        // null slot, so positions count ad slots too.
        tapItem(myPhotos.findViewById(R.id.grid_gallary), 1);

        Intent preview = shadowOf(myPhotos).getNextStartedActivity();
        assertEquals(MyEditesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("pos", -1));
        assertEquals(Arrays.asList(paths.get(4), paths.get(3), paths.get(2), null, paths.get(1), paths.get(0)),
                preview.getStringArrayListExtra("array"));

        // Unmounting happens only after the first screen has been checked, so the first half still
        // runs on real files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Myphotos withoutStorage = Robolectric.buildActivity(Myphotos.class).setup().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) withoutStorage.findViewById(R.id.grid_gallary)).getAdapter().getItemCount());
    }

    @Test
    public void previewSharesThePhotoShownAndNotAnAdPage() throws Exception {
        ArrayList<String> paths = saved("a.jpg", "b.jpg");
        // The null at index 1 stands for an ad page between a and b, so page 2 is b.
        paths.add(1, null);
        MyEditesPreviewActivity activity = preview(MyEditesPreviewActivity.class, paths, 2);
        assertEquals("b.jpg", share(activity));

        ((ViewPager) activity.findViewById(R.id.viewpager_preview)).setCurrentItem(1);
        // Page 1 is the null entry, so share must refuse with a toast.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals("Unable to share this media", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewDeleteOfTheFirstMiddleAndLastPageActsOnThePageShownAfter() throws Exception {
        // Runs once each for the first, middle and last page; saved() recreates the three files
        // every round, because the round before deleted two of them.
        for (int pos = 0; pos < 3; pos++) {
            ArrayList<String> paths = saved("a.jpg", "b.jpg", "c.jpg");
            String deleted = paths.get(pos);
            MyEditesPreviewActivity activity = preview(MyEditesPreviewActivity.class, paths, pos);
            shadowOf(activity).clickMenuItem(R.id.action_delete);
            assertFalse(new File(deleted).exists());

            ViewPager pager = activity.findViewById(R.id.viewpager_preview);
            assertEquals(2, pager.getAdapter().getCount());
            String shown = paths.get(pager.getCurrentItem());
            // Page shown after a delete: deleting page 0 stays on 0, deleting page 1 stays on 1,
            // and deleting page 2, the last, falls back to 1, hence min(pos, 1).
            assertEquals("page " + pos, Math.min(pos, 1), pager.getCurrentItem());
            assertEquals(new File(shown).getName(), share(activity));
            // Deleting the page now shown proves that delete acts on the page after the change and
            // not on the one first opened.
            shadowOf(activity).clickMenuItem(R.id.action_delete);
            assertFalse(new File(shown).exists());
        }
    }

    @Test
    public void olderPreviewSharesDeletesAndGoesBack() throws Exception {
        ArrayList<String> paths = saved("a.jpg", "b.jpg");
        String first = paths.get(0);
        MyPhotos_Preview activity = preview(MyPhotos_Preview.class, paths, 0);
        assertEquals("a.jpg", share(activity));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        assertFalse(new File(first).exists());
        // After a is deleted the screen shows b; once b is deleted too, share has nothing to send
        // and starts no activity.
        assertEquals("b.jpg", share(activity));
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewsDecodeALargePhotoAtTheSizeOfThePage() throws Exception {
        // At 3000x2000 the photo is wider than the page, so a full-size decode would fail the
        // width check below.
        File large = new File(edits, "large.jpg");
        large.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(large)) {
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (Class<? extends Activity> screen : Arrays.asList(MyEditesPreviewActivity.class, MyPhotos_Preview.class)) {
            Activity activity = preview(screen, new ArrayList<>(Collections.singletonList(large.getPath())), 0);
            ImageView page = activity.findViewById(R.id.img_view);
            // Decoding may finish off the main thread, so the loop polls up to 500 times at 10 ms,
            // about five seconds, and idles the looper so that posted results reach the view.
            for (int wait = 0; wait < 500 && page.getDrawable() == null; wait++) {
                Thread.sleep(10);
                idle();
            }
            assertTrue(screen.getSimpleName(), page.getWidth() > 0
                    && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() <= page.getWidth());
        }
    }

    @Test
    public void gridAdaptersShowNameAndThumbnail() throws Exception {
        ArrayList<String> paths = saved("a.jpg");
        String[] names = {"a.jpg"};
        // A plain Activity gives the adapters a context without opening any app screen; both
        // adapters take parallel lists of paths and names.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        for (android.widget.BaseAdapter adapter : Arrays.asList(new MyphotosAdapter(activity, paths, names),
                new MyEditesAdapter(activity, paths, names))) {
            assertEquals(1, adapter.getCount());
            // A null convertView makes the adapter inflate a new row into the FrameLayout parent.
            android.view.View item = adapter.getView(0, null, parent);
            assertEquals("a.jpg", ((TextView) item.findViewById(R.id.text)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.image)).getDrawable());
        }
    }

    @Test
    public void prefManagerKeepsItsValues() {
        // The activity is built but not set up, because only its context is needed for the
        // preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PrefManager pref = new PrefManager(activity);
        // Defaults before any save: an empty string for a missing text, the given default when one
        // is passed, true for the ads flag and false for login.
        assertEquals("", pref.getPrefrences("name"));
        assertEquals("none", pref.getPrefrences("name", "none"));
        assertTrue(pref.getPrefrences_ads_bool("ads"));
        assertFalse(pref.getLogin("login"));

        pref.savePrefrences("name", "photo");
        pref.savePrefrences("ads", false);
        pref.savePrefrences_int(ConstantData.Key_AdLoad, 3);
        pref.saveLogin("login", true);
        // A second PrefManager on the application context reads what the first one wrote, so the
        // values are stored and not held in the instance.
        PrefManager again = new PrefManager(activity.getApplicationContext());
        assertEquals("photo", again.getPrefrences("name", "none"));
        assertFalse(again.getPrefrences_bool("ads", true));
        assertEquals(3, again.getPrefrences_int(ConstantData.Key_AdLoad));
        assertTrue(again.isUserLogedOut("login"));
    }
}
