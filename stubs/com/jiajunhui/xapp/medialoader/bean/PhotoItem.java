// Replacement for the MediaLoader library (not served by any registry here): loads the photos
// that MediaStore knows and groups them into one folder per directory.
package com.jiajunhui.xapp.medialoader.bean;

public class PhotoItem {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
