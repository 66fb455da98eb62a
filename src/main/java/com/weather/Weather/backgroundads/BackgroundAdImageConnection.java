/*
 * Provides one shared file cache for downloaded background images and hands results back as
 * BitmapWrapper objects. fetch() returns the cached file path without decoding it. asyncFetch()
 * routes the cache's path result through StringReceiver, which crops the file to the dimensions
 * last passed to setBitmapDimensions() and reports a null bitmap as an error. The dimensions are
 * static and are read when a fetch completes, so they should be set before asynchronous fetches
 * finish.
 */
package com.weather.Weather.backgroundads;

import android.util.Log;

import com.weather.Weather.util.BitmapUtil;
import com.weather.dal.cache.FileCache;
import com.weather.dal.fileconnections.FileConnectionLoader;
import com.weather.dal.net.Receiver;

import java.io.File;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class BackgroundAdImageConnection {

    private static final String TAG = "BackgroundAdImageConnection";

    // make the dir grow to at most 30 files
    private static final String FILE_CACHE_ID = "BACKGROUND_AD_IMAGE_CONFIG";
    private static final int FILE_CACHE_MAX_SIZE = 30;
    /**
     * 32 days expressed in minutes: 32*24*60 = 46080.
     */
    private static final int FILE_EXPIRATION_IN_MINUTES = 32*24*60; // days * hours * minutes

    // -1 until setBitmapDimensions() is called
    private static int bitmapWidth  = -1;
    private static int bitmapHeight = -1;

    private static final BackgroundAdImageConnection instance = new BackgroundAdImageConnection();

    // dont need a second instance with another cache
    private final FileCache<String> cache;

    private BackgroundAdImageConnection() {
        // Cached files live in the app directory and expire after FILE_EXPIRATION_IN_MINUTES.
        cache = new FileCache<String>(
                new FileConnectionLoader(),
                FILE_CACHE_MAX_SIZE,
                FILE_EXPIRATION_IN_MINUTES,
                FILE_CACHE_ID,
                FileCache.FileCacheDirectory.APP_DIR, null);
    }


    // static fns

    @Nonnull
    public synchronized static BackgroundAdImageConnection get(){
        return instance;
    }

    // copy the Bitmap's dimensions, so later when a fetch completes, we can immediately crop the bitmap
    public static void setBitmapDimensions(int width, int height) {
        // Only completions that happen after this call see the new size; bitmaps already delivered
        // were cropped with the old values.
        bitmapWidth  = width;
        bitmapHeight = height;
    }

    // instance fns

    public void breakCache() {
        // Drops every cached entry, so the next fetch of any key has to load it again.
        cache.invalidateAll();
    }

    // returns the cached file path wrapped, without a bitmap; warns if the file is large
    @Nonnull
    public BitmapWrapper fetch(@Nonnull  final String id) throws Exception {
        final String pathName = cache.fetch(id, false);
        Log.d(TAG, "bkad- BAIC.fetch key=" + id + ", pathName=" + pathName);
        final File file = new File(pathName);
        // A file over 250000 bytes only logs a warning; it is still returned.
        if (file.length() > 250000L) {
            Log.w(TAG, "bkad- BAIC.fetch large file.length=" + file.length() + ", pathName=" + pathName);
        }
        return new BitmapWrapper(pathName, null, false); // someone else can crop this however
    }

    public void asyncFetch(final String key, final Receiver<BitmapWrapper> bitmapReceiver, final Object userData, final String caller) {
        Log.d(TAG, "bkad- BAIC.asyncFetch k=" + key + ", caller=" + caller);
        // The caller tag gains :asyncFetch and appears in the completion log.
        final StringReceiver stringReceiver = new StringReceiver(bitmapReceiver, caller + ":asyncFetch");
        cache.asyncFetch(key, false, stringReceiver, userData);
    }

    // ------------------------------------
    // -- static nested StringReceiver --
    // ------------------------------------

    private static final class StringReceiver implements Receiver<String> {
        private final Receiver<BitmapWrapper> bitmapWrapperReceiver;
        private final String caller;

        private StringReceiver(@Nonnull final Receiver<BitmapWrapper> bitmapWrapperReceiver, @Nonnull final String caller) {
            this.bitmapWrapperReceiver = bitmapWrapperReceiver;
            this.caller = caller;
        }

        @Override
        public void onError(@Nonnull final Throwable res, @Nullable Object userData) {
            // Cache errors pass through unchanged, with the same userData.
            Log.w(TAG, "bkad- BAIC.sr.onError: res=" + res.toString());
            bitmapWrapperReceiver.onError(res, userData);
        }

        @Override
        public void onCompletion(@Nonnull final String pathName, @Nullable Object userData) {
            Log.d(TAG, "bkad- BAIC.sr.onCompletion: pn="  + pathName + ", caller=" + caller);
            // Crops with the static dimensions as they are at completion time, which are -1 if
            // setBitmapDimensions() was never called.
            final BitmapWrapper bitmapWrapper = BitmapUtil.crop(pathName, bitmapWidth, bitmapHeight);
            // A crop that yields no bitmap is turned into onError, so onCompletion always carries
            // a non-null bitmap.
            if (bitmapWrapper.bitmap == null) {
                Log.w(TAG, "bkad- sr.onCompletion: pn="  + pathName + "; bitmap isnull");
                bitmapWrapperReceiver.onError(new Exception("bitmap is null for " + pathName), userData);
            }
            else {
                bitmapWrapperReceiver.onCompletion(bitmapWrapper, userData);
            }
        }
    }

}
