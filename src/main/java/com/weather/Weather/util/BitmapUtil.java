package com.weather.Weather.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weather.Weather.backgroundads.BitmapWrapper;

/**
 * Bitmap helpers of the background ads.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Decodes the image file and crops it to width x height: scaled to cover that size, the middle
     * kept. With no size given (either below 1) the image is decoded whole. A file that can't be
     * decoded gives a wrapper without a bitmap.
     */
    public static BitmapWrapper crop(String pathName, int width, int height) {
        Bitmap decoded = BitmapFactory.decodeFile(pathName);
        if (decoded == null) {
            return new BitmapWrapper(pathName, null, false);
        }
        if (width < 1 || height < 1) {
            return new BitmapWrapper(pathName, decoded, false);
        }
        float scale = Math.max((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        int scaledWidth = Math.max(width, Math.round(decoded.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(decoded.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true);
        Bitmap cropped = Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
        if (scaled != decoded) {
            decoded.recycle();
        }
        if (cropped != scaled) {
            scaled.recycle();
        }
        return new BitmapWrapper(pathName, cropped, true);
    }
}
