package com.weather.dal.cache;

import android.content.Context;

import com.google.common.cache.CacheLoader;
import com.google.common.cache.RemovalListener;
import com.google.common.hash.Hashing;
import com.weather.dal.net.Receiver;
import com.weather.dal2.cache.FileCacheLoader;
import com.weather.util.app.AbstractTwcApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * A cache of the older data layer that keeps each key's contents in a file of its own directory:
 * a fetch answers the file's path. A file younger than the expiration is reused, also after a
 * restart.
 */
public class FileCache<K> extends BaseCache<K, String> {

    /** Where the files are kept. */
    public enum FileCacheDirectory {
        /** The app's cache directory (the system may clear it). */
        CACHE_DIR,
        /** The app's files directory. */
        APP_DIR
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final FileLoader<K> fileLoader;

    public FileCache(FileCacheLoader<K> loader, int maximumSize, int expirationMinutes, String name,
                     FileCacheDirectory directory, @Nullable RemovalListener<K, String> removalListener) {
        this(new FileLoader<>(loader, expirationMinutes, name, directory), maximumSize, expirationMinutes, removalListener);
    }

    private FileCache(FileLoader<K> fileLoader, int maximumSize, int expirationMinutes,
                      @Nullable RemovalListener<K, String> removalListener) {
        super(fileLoader, maximumSize, expirationMinutes, EnumSet.noneOf(Policy.class), removalListener);
        this.fileLoader = fileLoader;
    }

    /**
     * Also deletes the files of the cache's directory, so the next fetch of each key loads it again.
     */
    @Override
    public void invalidateAll() {
        super.invalidateAll();
        File[] files = fileLoader.ownDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    file.setLastModified(0);
                }
            }
        }
    }

    /**
     * Fetches the key's file path on a background thread and hands it, or the failure, to the
     * receiver with the user data.
     */
    public void asyncFetch(final K key, final boolean force, final Receiver<String> receiver, @Nullable final Object userData) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    receiver.onCompletion(fetch(key, force), userData);
                } catch (ExecutionException e) {
                    receiver.onError(e.getCause() == null ? e : e.getCause(), userData);
                } catch (RuntimeException e) {
                    receiver.onError(e, userData);
                }
            }
        });
    }

    private static final class FileLoader<K> extends CacheLoader<K, String> {
        private final FileCacheLoader<K> loader;
        private final long expirationMillis;
        private final String name;
        private final FileCacheDirectory directory;

        FileLoader(FileCacheLoader<K> loader, int expirationMinutes, String name, FileCacheDirectory directory) {
            this.loader = loader;
            this.expirationMillis = TimeUnit.MINUTES.toMillis(expirationMinutes);
            this.name = name;
            this.directory = directory;
        }

        private File root() {
            Context context = AbstractTwcApplication.getRootContext();
            return directory == FileCacheDirectory.CACHE_DIR ? context.getCacheDir() : context.getFilesDir();
        }

        /** The cache's own directory (it may not exist yet). */
        File ownDirectory() {
            return new File(root(), name);
        }

        private File directory() {
            File dir = ownDirectory();
            return dir.isDirectory() || dir.mkdirs() ? dir : root();
        }

        @Override
        public String load(K key) throws Exception {
            File file = new File(directory(), Hashing.sha256().hashString(String.valueOf(key), StandardCharsets.UTF_8).toString());
            if (!file.isFile() || System.currentTimeMillis() - file.lastModified() >= expirationMillis) {
                File temp = new File(file.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(loader.getContentsBytes(key));
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("could not write " + file);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
