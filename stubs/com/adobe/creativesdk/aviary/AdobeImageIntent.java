// Stand-in for the Adobe image editor SDK (not to be had here): no editing tools, only the
// editor screen's contract of reading the photo and writing the output file.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.File;

public class AdobeImageIntent {
    public static final String EXTRA_OUTPUT_URI = "extra-output-uri";
    static final String EXTRA_OUTPUT = "output";
    static final String EXTRA_OUTPUT_FORMAT = "output-format";
    static final String EXTRA_OUTPUT_QUALITY = "output-quality";
    static final String EXTRA_OUTPUT_MEGAPIXELS = "output-megapixels";

    private AdobeImageIntent() {
    }

    /** Builds the intent that opens {@link ImageEditorActivity} on a photo. */
    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, ImageEditorActivity.class);
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format.name());
            return this;
        }

        public Builder withOutputSize(MegaPixels megaPixels) {
            intent.putExtra(EXTRA_OUTPUT_MEGAPIXELS, megaPixels.megaPixels);
            return this;
        }

        public Builder withOutput(File file) {
            intent.putExtra(EXTRA_OUTPUT, file.getAbsolutePath());
            return this;
        }

        /** No tool is applied by this stand-in. */
        public Builder withToolList(ToolsFactory.Tools[] tools) {
            return this;
        }

        public Builder withOutputQuality(int quality) {
            intent.putExtra(EXTRA_OUTPUT_QUALITY, quality);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
