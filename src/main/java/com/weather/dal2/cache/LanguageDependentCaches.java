package com.weather.dal2.cache;

import com.google.common.cache.Cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The caches whose contents depend on the app's language: {@link #invalidateAll()} empties them when it changes. */
public final class LanguageDependentCaches {

    private static final LanguageDependentCaches INSTANCE = new LanguageDependentCaches();

    private final List<Cache<?, ?>> caches = new CopyOnWriteArrayList<>();

    private LanguageDependentCaches() {
    }

    public static LanguageDependentCaches getInstance() {
        return INSTANCE;
    }

    public void add(Cache<?, ?> cache) {
        caches.add(cache);
    }

    /** Empties every cache added. */
    public void invalidateAll() {
        for (Cache<?, ?> cache : caches) {
            cache.invalidateAll();
        }
    }
}
