package com.weather.Weather.util;

import android.content.Context;
import android.util.Log;

import com.google.common.util.concurrent.UncheckedExecutionException;
import com.weather.dal.fileconnections.ConfigConnectionKey;
import com.weather.dal2.cache.FileCache;
import com.weather.dal2.cache.FileCacheLoader;
import com.weather.dal2.net.SimpleHttpGetRequest;
import com.weather.util.app.AbstractTwcApplication;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The app rater's settings (activity.AppRater): a properties file fetched from the key's URL and
 * kept in a file cache for a day; when it cannot be fetched, the copy packaged as the raw resource
 * the key names. Fetches block, so callers run them off the main thread.
 */
public final class AppRaterConfigConnection {
    private static final String TAG = "AppRaterConfigConnection";
    private static final int EXPIRATION_IN_MINUTES = (int) TimeUnit.DAYS.toMinutes(1);
    private static final AppRaterConfigConnection INSTANCE = new AppRaterConfigConnection();

    private final FileCache<ConfigConnectionKey> cache = FileCache.create(new ConfigLoader(), 4,
            EXPIRATION_IN_MINUTES, "APP_RATER_CONFIG", FileCache.FileCacheDirectory.CACHE_DIR);

    private AppRaterConfigConnection() {
    }

    public static AppRaterConfigConnection get() {
        return INSTANCE;
    }

    /**
     * The properties of the key's file. Throws when neither the URL nor a packaged copy gives them.
     */
    public Properties fetch(ConfigConnectionKey key) throws IOException {
        InputStream in;
        try {
            in = new FileInputStream(cache.getLoadingCache().get(key));
        } catch (ExecutionException | UncheckedExecutionException e) {
            Log.w(TAG, "fetch of " + key.getUrl() + " failed, using raw " + key.getRawFilename() + ": " + e.getCause());
            in = openRawFile(key.getRawFilename());
        }
        final Properties props = new Properties();
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return props;
    }

    /** The packaged raw resource of that file name (its extension dropped, as resource names have none). */
    private static InputStream openRawFile(String rawFilename) throws FileNotFoundException {
        final Context context = AbstractTwcApplication.getRootContext();
        final int dotIndex = rawFilename.lastIndexOf('.');
        final String name = dotIndex == -1 ? rawFilename : rawFilename.substring(0, dotIndex);
        final int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            throw new FileNotFoundException("no raw resource " + rawFilename);
        }
        return context.getResources().openRawResource(id);
    }

    private static final class ConfigLoader extends FileCacheLoader<ConfigConnectionKey> {
        @Override
        public byte[] getContentsBytes(ConfigConnectionKey key) throws Exception {
            return new SimpleHttpGetRequest().fetchGoogleTWCUserAgentRequestBytes(key.getUrl());
        }
    }
}
