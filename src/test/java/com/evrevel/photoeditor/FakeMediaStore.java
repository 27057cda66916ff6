/*
 * Every query returns a single DATA column holding the added paths, in order of addition, whatever
 * projection, selection or sort is asked. An insert appends a file under DCIM named by the TITLE
 * value and returns an id equal to the list's new size. openFile maps that id back to the list by
 * subtracting one, so ids are 1-based positions in the list.
 */
package com.evrevel.photoeditor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's MediaStore for the tests: lists the images added to it, and an insert (the camera's)
 * makes a new image file that can be opened for writing and reading.
 */
public class FakeMediaStore extends ContentProvider {
    private final List<File> images = new ArrayList<>();

    /**
     * setupContentProvider creates and registers the provider under the authority, and returns the
     * instance so tests can call add.
     */
    static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a small JPEG at the path and registers it. */
    File add(String path) throws IOException {
        // Paths are relative to external storage; for example, "Pictures/Trips/one.jpg" lands in a
        // Trips folder there.
        File image = jpeg(new File(Environment.getExternalStorageDirectory(), path));
        images.add(image);
        return image;
    }

    static File jpeg(File file) throws IOException {
        // Missing parent folders are created first, so nested paths work.
        file.getParentFile().mkdirs();
        // Every image is an 8x6 red bitmap; EditFlowTest checks for width 8 in the saved result.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (File image : images) {
            cursor.addRow(new Object[]{image.getPath()});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No file is written here; it appears only when the URI is opened for writing.
        images.add(new File(Environment.getExternalStorageDirectory(), "DCIM/" + values.getAsString(MediaStore.Images.Media.TITLE)));
        // Example: with two images already added, an insert becomes the third and returns id 3.
        return ContentUris.withAppendedId(uri, images.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Id 3 from that example maps to list index 2.
        File image = images.get((int) ContentUris.parseId(uri) - 1);
        image.getParentFile().mkdirs();
        // parseMode turns a mode string such as "w" or "r" into open flags, so the same URI serves
        // the camera's write and the app's later read.
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
