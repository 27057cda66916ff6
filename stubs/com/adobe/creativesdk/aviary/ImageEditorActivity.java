// Stand-in for the Adobe image editor SDK (not to be had here): no editing tools, only the
// editor screen's contract of reading the photo and writing the output file.
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor screen: reads the photo (file or content URI), scales it down to the megapixels
 * asked, writes it to the output file in the format and quality asked, and returns the output's
 * Uri in "extra-output-uri". It applies no tool.
 */
public class ImageEditorActivity extends Activity {
    private static final String TAG = "ImageEditorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        File output = new File(intent.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT));
        try (InputStream in = getContentResolver().openInputStream(intent.getData());
             OutputStream out = new FileOutputStream(output)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (photo == null) {
                throw new IOException("not an image: " + intent.getData());
            }
            double maxPixels = intent.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_MEGAPIXELS, 5) * 1000000.0;
            double scale = Math.sqrt(maxPixels / ((double) photo.getWidth() * photo.getHeight()));
            if (scale < 1) {
                photo = Bitmap.createScaledBitmap(photo, Math.max(1, (int) (photo.getWidth() * scale)),
                        Math.max(1, (int) (photo.getHeight() * scale)), true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    intent.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT));
            photo.compress(format, intent.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 90), out);
            setResult(RESULT_OK, new Intent().putExtra(AdobeImageIntent.EXTRA_OUTPUT_URI, Uri.fromFile(output)));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "editing failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
