/*
 * Play Core failure callback tied to an AmazeSelectImageActivity; when a task fails, it only logs
 * the exception text and does nothing to the activity.
 */
package com.evrevel.photoeditor;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

class AmazeSelectImageActivityOnFailureListener implements OnFailureListener {
    final AmazeSelectImageActivity amazeSelectImageActivity;

    AmazeSelectImageActivityOnFailureListener(AmazeSelectImageActivity amazeSelectImageActivity) {
        this.amazeSelectImageActivity = amazeSelectImageActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("error-->>",e.toString());
    }
}
