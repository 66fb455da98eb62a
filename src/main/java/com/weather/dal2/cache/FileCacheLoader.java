package com.weather.dal2.cache;

import java.io.InputStream;

/**
 * Fetches the contents a {@link FileCache} stores for a key. A loader gives them either as bytes
 * ({@link #getContentsBytes}) or as a stream ({@link #getContents}); the cache reads the bytes.
 */
public abstract class FileCacheLoader<K> {

    /** The contents for {@code key}, fetched anew: by default all of {@link #getContents}. */
    public byte[] getContentsBytes(K key) throws Exception {
        try (InputStream in = getContents(key)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** The contents for {@code key} as a stream; a loader overrides this or {@link #getContentsBytes}. */
    public InputStream getContents(K key) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + " loads no contents");
    }
}
