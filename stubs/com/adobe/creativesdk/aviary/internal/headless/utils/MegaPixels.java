// Stand-in for the Adobe image editor SDK (not to be had here): no editing tools, only the
// editor screen's contract of reading the photo and writing the output file.
package com.adobe.creativesdk.aviary.internal.headless.utils;

public enum MegaPixels {
    Mp5(5);

    public final int megaPixels;

    MegaPixels(int megaPixels) {
        this.megaPixels = megaPixels;
    }
}
