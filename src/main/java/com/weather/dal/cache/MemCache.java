package com.weather.dal.cache;

import com.google.common.cache.CacheLoader;
import com.google.common.cache.RemovalListener;

import java.util.EnumSet;

import javax.annotation.Nullable;

/**
 * A cache of the older data layer that keeps its values in memory only.
 */
public class MemCache<K, V> extends BaseCache<K, V> {

    public MemCache(CacheLoader<K, V> loader, int maximumSize, int expirationMinutes, EnumSet<Policy> policies,
                    @Nullable RemovalListener<K, V> removalListener) {
        super(loader, maximumSize, expirationMinutes, policies, removalListener);
    }
}
