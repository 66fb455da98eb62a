package com.weather.dal.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;

import java.util.EnumSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * A loading cache of the older data layer: at most {@code maximumSize} entries, each kept for
 * {@code expirationMinutes} after it was loaded; a miss is loaded by the given loader.
 */
public abstract class BaseCache<K, V> {

    /** Optional behaviours of a cache. */
    public enum Policy {
        /** Values may be collected when memory runs low (they are loaded again on the next fetch). */
        SOFT_VALUES
    }

    private final LoadingCache<K, V> cache;

    protected BaseCache(CacheLoader<K, V> loader, int maximumSize, int expirationMinutes, EnumSet<Policy> policies,
                        @Nullable RemovalListener<K, V> removalListener) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder()
                .maximumSize(maximumSize)
                .expireAfterWrite(expirationMinutes, TimeUnit.MINUTES);
        if (policies.contains(Policy.SOFT_VALUES)) {
            builder.softValues();
        }
        if (removalListener != null) {
            cache = builder.removalListener(removalListener).build(loader);
        } else {
            cache = builder.build(loader);
        }
    }

    /**
     * The key's value, loaded on a miss ({@code force}: loaded again in any case).
     */
    public V fetch(K key, boolean force) throws ExecutionException {
        if (force) {
            cache.invalidate(key);
        }
        return cache.get(key);
    }

    public void invalidateAll() {
        cache.invalidateAll();
    }
}
