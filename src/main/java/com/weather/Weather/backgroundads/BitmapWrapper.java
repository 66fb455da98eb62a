package com.weather.Weather.backgroundads;

import android.graphics.Bitmap;

import javax.annotation.Nullable;

/**
 * A background ad image: the path of its file, its bitmap once decoded (null before), and whether
 * the bitmap was already cropped to the screen.
 */
public final class BitmapWrapper {
    /** no file and no bitmap */
    public static final BitmapWrapper EMPTY_WRAPPER = new BitmapWrapper(null, null, false);

    @Nullable public final String pathName;
    @Nullable public final Bitmap bitmap;
    public final boolean cropped;

    public BitmapWrapper(@Nullable String pathName, @Nullable Bitmap bitmap, boolean cropped) {
        this.pathName = pathName;
        this.bitmap = bitmap;
        this.cropped = cropped;
    }
}
