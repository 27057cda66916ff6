/*
 * Drives the edit path end to end. The drawer opens the gallery or the camera; the picked or
 * captured photo goes to ImageEditorActivity; exactly one result is saved as IMG_<digits>.jpg in
 * an app-named folder on external storage; FinalImageActivity then shows it. FakeMediaStore
 * supplies the images. Each result intent is carried by hand from one activity to the next through
 * shadows, since Robolectric never starts activities itself. Also checks that without storage
 * permission only permission requests happen, and that folder and photo lists put an ad slot at
 * position 3.
 */
package com.evrevel.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.adobe.creativesdk.aviary.ImageEditorActivity;
import com.evrevel.photoeditor.Gallary.GallaryFolderActivity;
import com.evrevel.photoeditor.Gallary.PhotosActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import static com.evrevel.photoeditor.Screens.idle;
import static com.evrevel.photoeditor.Screens.tapItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: a photo from the gallery or the camera goes through the editor to the result. */
@RunWith(RobolectricTestRunner.class)
public class EditFlowTest {
    private FakeMediaStore mediaStore;
    private ActivityController<AmazeSelectImageActivity> controller;
    private AmazeSelectImageActivity main;

    @Before
    public void setUp() {
        // The fake is installed before the main screen starts, so any media query the screen makes
        // reaches it.
        mediaStore = FakeMediaStore.install();
        controller = Robolectric.buildActivity(AmazeSelectImageActivity.class).setup();
        main = controller.get();
        idle();
    }

    /**
     * Invokes a drawer item directly through its menu, the same entry point that a tap on the item
     * reaches.
     */
    private void pick(int navItem) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
    }

    @Test
    public void galleryPhotoIsEditedSavedAndShown() throws Exception {
        Screens.grantStorage();
        // Two photos in Trips and one in Camera; the folder list is expected to put Trips first
        // with two items and Camera second.
        mediaStore.add("Pictures/Trips/one.jpg");
        File photo = mediaStore.add("Pictures/Trips/two.jpg");
        mediaStore.add("DCIM/Camera/three.jpg");

        pick(R.id.nav_gallary);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GallaryFolderActivity.class.getName(), gallery.intent.getComponent().getClassName());
        GallaryFolderActivity folders = Robolectric.buildActivity(GallaryFolderActivity.class, gallery.intent).setup().get();
        idle();
        assertEquals("Trips", GallaryFolderActivity.al_images.get(0).getName());
        assertEquals(2, GallaryFolderActivity.al_images.get(0).getItems().size());
        assertEquals("Camera", GallaryFolderActivity.al_images.get(1).getName());

        // Tapping folder 0 (Trips) starts PhotosActivity; tapping item 1 there picks two.jpg,
        // after which the photos screen finishes with its result.
        tapItem(folders.findViewById(R.id.rvFolder), 0);
        Intent photosIntent = shadowOf(folders).getNextStartedActivity();
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, photosIntent).setup().get();
        tapItem(photos.findViewById(R.id.rvFolder), 1);
        assertTrue(photos.isFinishing());
        // The photos result is handed to the folder screen, which must then finish with the picked
        // path under "path"; that result is in turn handed to the main screen.
        shadowOf(folders).receiveResult(photosIntent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        assertTrue(folders.isFinishing());
        assertEquals(photo.getPath(), shadowOf(folders).getResultIntent().getStringExtra("path"));

        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        // The editor must have been opened on the file URI of the picked photo.
        assertEquals(Uri.fromFile(photo), editAndShow().getData());
    }

    @Test
    public void cameraPhotoIsEditedSavedAndShownAfterTheScreenIsRecreatedMeanwhile() throws Exception {
        Screens.grantStorage();
        pick(R.id.nav_camera);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 100 is the camera request code the main screen uses; the same code is passed back to
        // onActivityResult below.
        assertEquals(100, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real JPEG to the fake store's file for the inserted URI, as the camera app
        // would, so the editor has an image to read.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(FakeMediaStore.jpeg(File.createTempFile("shot", ".jpg")).toPath()));
        }

        // Recreating the screen checks that the camera output URI survives the loss of the
        // activity instance, since the result arrives on the new instance.
        main = controller.recreate().get(); // turned while the camera app is open
        // Data is null here, so the screen must take the photo from the output URI it kept, not
        // from the result intent.
        main.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(output, editAndShow().getData());
    }

    /** Runs the editor that the main screen opened and shows its result; returns the editor's intent. */
    private Intent editAndShow() {
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        // Only create() runs; the editor is expected to set RESULT_OK and its result intent at
        // that point.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Exactly one file must be saved. Its width of 8 matches FakeMediaStore's 8x6 bitmap, so
        // the saved result keeps the source's size.
        File[] saved = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        assertEquals(8, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // After saving, the main screen starts FinalImageActivity with the saved file's URI string
        // under "data".
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(saved[0]).toString(), result.getStringExtra("data"));
        FinalImageActivity shown = Robolectric.buildActivity(FinalImageActivity.class, result).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.final_image)).getDrawable());
        // Returning the editor's intent lets each test check which photo went into the editor.
        return edit.intent;
    }

    @Test
    public void withoutStoragePermissionGalleryAndCameraOnlyAsk() {
        for (int navItem : new int[]{R.id.nav_gallary, R.id.nav_camera}) {
            // Resetting clears the previous item's toast, so the check reads only this item's
            // message.
            ShadowToast.reset();
            pick(navItem);
            assertEquals("Please Provide Permission for use this app", ShadowToast.getTextOfLatestToast());
            // Drains every started intent and requires each to be a permission request, so neither
            // the gallery nor the camera opened.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
            }
            assertArrayEquals(AmazeSelectImageActivity.permissionList,
                    shadowOf(main).getLastRequestedPermission().requestedPermissions);
        }

        // the gallery screen brought back after storage was denied there asks again
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            // With a rationale flagged for both storage permissions, the gallery screen starts as
            // it would after an earlier denial.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        GallaryFolderActivity folders = Robolectric.buildActivity(GallaryFolderActivity.class).setup().get();
        // 100 is the request code the gallery screen uses when asking again.
        assertEquals(100, shadowOf(folders).getLastRequestedPermission().requestCode);
    }

    @Test
    public void folderAndPhotoListsHaveAnAdSlotBeforeEveryFourthItem() throws Exception {
        Screens.grantStorage();
        // Seven folders, F0 to F6, each get a.jpg, and F0 gets three more photos, so F0 holds
        // four.
        for (int folder = 0; folder < 7; folder++) {
            mediaStore.add("Pictures/F" + folder + "/a.jpg");
        }
        for (int photo = 0; photo < 3; photo++) {
            mediaStore.add("Pictures/F0/p" + photo + ".jpg");
        }
        GallaryFolderActivity folders = Robolectric.buildActivity(GallaryFolderActivity.class).setup().get();
        idle();
        // Trace: a null entry, the ad slot, follows every three folders at positions 3 and 7,
        // giving nine entries for seven folders.
        String[] names = {"F0", "F1", "F2", null, "F3", "F4", "F5", null, "F6"};
        assertEquals(names.length, GallaryFolderActivity.al_images.size());
        for (int i = 0; i < names.length; i++) {
            // Ad entries are compared as null themselves; folder entries are compared by name.
            assertEquals(names[i], names[i] == null ? GallaryFolderActivity.al_images.get(i)
                    : GallaryFolderActivity.al_images.get(i).getName());
        }

        RecyclerView folderList = folders.findViewById(R.id.rvFolder);
        tapItem(folderList, 0);
        idle();
        // The row at adapter position 3 must hold the Facebook native ad container.
        View adSlot = folderList.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(adSlot.findViewById(R.id.native_ad_container) instanceof NativeAdLayout);
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class,
                shadowOf(folders).getNextStartedActivity()).setup().get();
        RecyclerView.Adapter<?> list = ((RecyclerView) photos.findViewById(R.id.rvFolder)).getAdapter();
        // F0's four photos plus one ad slot make five items; only position 3 has a view type
        // different from position 0.
        assertEquals(5, list.getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3, list.getItemViewType(i) != list.getItemViewType(0));
        }
    }
}
