// Replacement for the MediaLoader library (not served by any registry here): loads the photos
// that MediaStore knows and groups them into one folder per directory.
package com.jiajunhui.xapp.medialoader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jiajunhui.xapp.medialoader.bean.PhotoFolder;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;
import com.jiajunhui.xapp.medialoader.bean.PhotoResult;
import com.jiajunhui.xapp.medialoader.callback.OnPhotoLoaderCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaLoader {
    private static final MediaLoader LOADER = new MediaLoader();

    private MediaLoader() {
    }

    public static MediaLoader getLoader() {
        return LOADER;
    }

    /**
     * Queries MediaStore's images, newest first, one folder per directory in the order first met,
     * and hands the result to the callback on the main thread after this call returns.
     */
    public void loadPhotos(Activity activity, OnPhotoLoaderCallBack callBack) {
        Map<String, PhotoFolder> folders = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File directory = new File(path).getParentFile();
                if (directory == null) {
                    continue;
                }
                folders.computeIfAbsent(directory.getPath(), key -> new PhotoFolder(directory.getName()))
                        .getItems().add(new PhotoItem(path));
            }
        }
        PhotoResult result = new PhotoResult(new ArrayList<>(folders.values()));
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(result));
    }
}
