package com.weather.Weather.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Background images already decoded and resized to a screen, keyed by where they came from and
 * their size, so that the same background is not decoded again. A bitmap in the cache may be shown
 * again later and is never recycled by its users.
 */
public enum ResizedBitmapMemoryCache {
    CACHE;

    private static final String TAG = "ResizedBitmapMemCache";
    /** a quarter of the heap, in kilobytes */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 4)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    @Nonnull
    public static String key(@Nullable String source, int width, int height) {
        return source + ":" + width + "x" + height;
    }

    @CheckForNull
    public Bitmap get(@Nonnull String key) {
        final Bitmap bitmap = cache.get(key);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    public void put(@Nonnull String key, @Nonnull Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /**
     * Recycles the bitmap unless the cache holds it (under key, or under any other key).
     */
    public void recycleIfNotInCache(@Nullable Bitmap bitmap, @Nullable String key) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if ((key != null && cache.get(key) == bitmap) || cache.snapshot().containsValue(bitmap)) {
            Log.d(TAG, "bkad- recycleIfNotInCache: cached, kept");
            return;
        }
        bitmap.recycle();
    }
}
