package com.weather.util.device;

import com.weather.util.app.AbstractTwcApplication;

import java.io.File;

/**
 * Where the app keeps files of its own.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The external cache directory of the app, or its internal one when no external storage is
     * mounted.
     */
    public static File getCacheDir() {
        File dir = AbstractTwcApplication.getRootContext().getExternalCacheDir();
        return dir == null ? AbstractTwcApplication.getRootContext().getCacheDir() : dir;
    }
}
