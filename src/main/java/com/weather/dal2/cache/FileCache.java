package com.weather.dal2.cache;

import android.content.Context;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.hash.Hashing;
import com.weather.dal2.net.Receiver;
import com.weather.util.app.AbstractTwcApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Contents fetched by a {@link FileCacheLoader} and kept in files: a fetch answers the path of the
 * file holding the key's contents. A file younger than the expiration is reused (also after a
 * restart); at most {@code maxEntries} keys are kept in memory.
 */
public final class FileCache<K> {

    /** Where the files are kept. */
    public enum FileCacheDirectory {
        /** The app's cache directory (the system may clear it). */
        CACHE_DIR,
        /** The app's files directory. */
        APP_DIR,
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final FileCacheLoader<K> loader;
    private final long expirationMillis;
    private final String name;
    private final FileCacheDirectory directory;
    private final LoadingCache<K, String> loadingCache;

    private FileCache(FileCacheLoader<K> loader, int maxEntries, int expirationMinutes, String name,
                      FileCacheDirectory directory) {
        this.loader = loader;
        this.expirationMillis = TimeUnit.MINUTES.toMillis(expirationMinutes);
        this.name = name;
        this.directory = directory;
        this.loadingCache = CacheBuilder.newBuilder()
                .maximumSize(maxEntries)
                .expireAfterWrite(expirationMinutes, TimeUnit.MINUTES)
                .build(new CacheLoader<K, String>() {
                    @Override
                    public String load(K key) throws Exception {
                        return loadFile(key);
                    }
                });
    }

    public static <K> FileCache<K> create(FileCacheLoader<K> loader, int maxEntries, int expirationMinutes, String name,
                                          FileCacheDirectory directory) {
        return new FileCache<>(loader, maxEntries, expirationMinutes, name, directory);
    }

    /** The in-memory cache of key to file path (e.g. to clear it when the language changes). */
    public LoadingCache<K, String> getLoadingCache() {
        return loadingCache;
    }

    private File directoryFile() {
        Context context = AbstractTwcApplication.getRootContext();
        File root = directory == FileCacheDirectory.CACHE_DIR ? context.getCacheDir() : context.getFilesDir();
        File dir = new File(root, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = root;
        }
        return dir;
    }

    private File fileOf(K key) {
        String hash = Hashing.sha256().hashString(String.valueOf(key), StandardCharsets.UTF_8).toString();
        return new File(directoryFile(), hash);
    }

    private String loadFile(K key) throws Exception {
        File file = fileOf(key);
        if (file.isFile() && System.currentTimeMillis() - file.lastModified() < expirationMillis) {
            return file.getAbsolutePath();
        }
        byte[] contents = loader.getContentsBytes(key);
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(contents);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("could not write " + file);
        }
        return file.getAbsolutePath();
    }

    /**
     * Fetches the path of the file holding {@code key}'s contents on a background thread, loading
     * them when there is no fresh file ({@code force}: always), and hands it to {@code receiver}.
     */
    public <U> void asyncFetch(final K key, final boolean force, final Receiver<String, U> receiver, final U userData) {
        EXECUTOR.execute(() -> {
            if (force) {
                invalidate(key);
            }
            try {
                receiver.onCompletion(loadingCache.get(key), userData);
            } catch (ExecutionException e) {
                receiver.onError(e.getCause() == null ? e : e.getCause(), userData);
            } catch (RuntimeException e) {
                receiver.onError(e.getCause() == null ? e : e.getCause(), userData);
            }
        });
    }

    /** Drops the key's contents, so the next fetch loads them again. */
    public void invalidate(K key) {
        loadingCache.invalidate(key);
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            file.setLastModified(0);
        }
    }
}
