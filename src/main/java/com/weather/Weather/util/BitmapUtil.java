package com.weather.Weather.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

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

    /**
     * Takes the view's background off and recycles its bitmap, unless the resized-bitmap cache
     * still holds it.
     */
    @SuppressWarnings("deprecation")
    public static void purgeView(View view) {
        final Drawable background = view.getBackground();
        view.setBackgroundDrawable(null);
        if (background instanceof BitmapDrawable) {
            ResizedBitmapMemoryCache.CACHE.recycleIfNotInCache(((BitmapDrawable) background).getBitmap(), null);
        }
    }

    /**
     * The middle width x height of the bitmap, not scaled (the whole bitmap where it is smaller in
     * a direction). A bitmap of that size already is given back as it is.
     */
    public static BitmapWrapper simpleCrop(BitmapWrapper bitmapWrapper, int width, int height) {
        final Bitmap bitmap = bitmapWrapper.bitmap;
        if (bitmap == null || width < 1 || height < 1) {
            return new BitmapWrapper(bitmapWrapper.pathName, null, false);
        }
        final int cropWidth = Math.min(width, bitmap.getWidth());
        final int cropHeight = Math.min(height, bitmap.getHeight());
        if (cropWidth == bitmap.getWidth() && cropHeight == bitmap.getHeight()) {
            return new BitmapWrapper(bitmapWrapper.pathName, bitmap, true);
        }
        final Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2,
                cropWidth, cropHeight);
        return new BitmapWrapper(bitmapWrapper.pathName, cropped, true);
    }

    /**
     * The bitmap scaled, keeping its proportions, to the smallest size that covers width x height
     * (so that simpleCrop can then cut that size out of it). No bitmap when there is none to scale.
     */
    public static BitmapWrapper stretch(BitmapWrapper bitmapWrapper, int width, int height) {
        final Bitmap bitmap = bitmapWrapper.bitmap;
        if (bitmap == null || width < 1 || height < 1 || bitmap.getWidth() < 1 || bitmap.getHeight() < 1) {
            return new BitmapWrapper(bitmapWrapper.pathName, null, false);
        }
        final float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        final int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        final int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        return new BitmapWrapper(bitmapWrapper.pathName, Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true), false);
    }
}
