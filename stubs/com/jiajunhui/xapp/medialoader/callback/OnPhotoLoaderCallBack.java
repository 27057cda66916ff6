// Replacement for the MediaLoader library (not served by any registry here): loads the photos
// that MediaStore knows and groups them into one folder per directory.
package com.jiajunhui.xapp.medialoader.callback;

import com.jiajunhui.xapp.medialoader.bean.PhotoResult;

public interface OnPhotoLoaderCallBack {
    void onResult(PhotoResult result);
}
