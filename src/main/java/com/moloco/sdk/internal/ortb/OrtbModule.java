/*
 * Keeps one process-wide ORTB service, created on first access through a lazy holder, and builds
 * providers from the shared SDK dependencies.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkDependencies;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.diagnostics.probe.SdkProbeThunk;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the lazily created ORTB service.
 */
public abstract class OrtbModule {

    /**
     * Kotlin's default lazy is synchronized, so the thunk runs at most once even when several
     * threads access it first at the same time.
     */
    @NotNull
    public static final Lazy instanceLazy = LazyKt.lazy(new SdkProbeThunk(28));

    @NotNull
    public static final OrtbService getDefaultInstance() {
        return OrtbModule.getInstance();
    }

    public static final OrtbService getInstance() {
        return (OrtbService) instanceLazy.getValue();
    }

    /**
     * Returns a new provider on every call; unlike getInstance, the result is not cached.
     */
    public static final OrtbProvider createProvider() {
        return new OrtbProvider(SdkDependencies.get());
    }
}
