package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Shared singleton for [Moshi] instances used in JSON serialization/deserialization of ad configs.
 * @see AdConfigsJsonAdapter
 * @see CachedAdConfigs
 */
public object AdConfigsMoshi {
    /**
     * Shared Moshi instance with registered adapters for ad config types.
     *
     * Lazily initialized on first use.
     * Includes [EumConfigJsonAdapter] to handle `EumConfig` serialization/deserialization.
     */
    public val moshi: Moshi by lazy {
        // Adapters added to the builder are consulted before Moshi's built-in lookup, so EumConfig
        // uses EumConfigJsonAdapter wherever it appears nested.
        Moshi
            .Builder()
            .add(EumConfigJsonAdapter())
            .build()
    }

    /**
     * Shared adapter for [CachedAdConfigs] instances.
     *
     * Lazily initialized; uses [moshi] to construct the adapter at first access.
     */
    public val cachedAdConfigsAdapter: JsonAdapter<CachedAdConfigs> by lazy {
        // Resolved from moshi, so nested EumConfig values inside CachedAdConfigs go through the
        // registered adapter.
        moshi.adapter(CachedAdConfigs::class.java)
    }
}
