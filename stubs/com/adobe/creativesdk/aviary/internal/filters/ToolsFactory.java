// Stand-in for the Adobe image editor SDK (not to be had here): no editing tools, only the
// editor screen's contract of reading the photo and writing the output file.
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolsFactory {
    private ToolsFactory() {
    }

    public enum Tools {
        SPLASH, ENHANCE, EFFECTS, CROP, ADJUST, SHARPNESS, FOCUS, VIGNETTE, ORIENTATION, DRAW, TEXT,
        MEME, BLEMISH, BLUR, REDEYE, WHITEN, LIGHTING, COLOR, PERSPECTIVE
    }
}
