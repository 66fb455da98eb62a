/*
 * Stores the interceptor retry configuration in a DataStore file on the Context, serialized
 * through Moshi. A single default configuration is used both as the serializer's default value and
 * as the replacement when the file is corrupted, so the store always yields a usable
 * configuration.
 */
package com.weather.corgikit.staticassets.features.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.context.stores.MoshiProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.InterceptorRetryConfig
import com.weather.util.stores.MoshiGenericSerializerType

/**
 * The default retries the repository's default hosts up to 50 times with a 3-second base interval,
 * using the standard retryable error codes and the aggressive strategy.
 */
private val DEFAULT_RETRY_CONFIG =
    InterceptorRetryConfig(
        impactedHosts = ExceptionBasedInterceptorControlFeatureRepository.DEFAULT_URLS,
        retryStrategy = InterceptorRetryConfig.RetryStrategy.Aggressive,
        maxRetryAttempts = 50,
        baseRetryInSecond = 3,
        retryOnErrorCode = InterceptorRetryConfig.DEFAULT_RETRY_ON_ERROR_CODES,
    )

/**
 * Declared at top level so every caller shares one DataStore for this file, because the androidx
 * delegate expects only one active instance per file.
 */
private val Context.interceptorDataStore: DataStore<InterceptorRetryConfig> by dataStore(
    fileName = "INTERCEPTOR_DATA_STORE",
    serializer =
        MoshiGenericSerializerType(
            factory = MoshiProvider::invoke,
            defaultValue = DEFAULT_RETRY_CONFIG,
        ),
    // A corrupted store file is replaced with the default configuration
    corruptionHandler = ReplaceFileCorruptionHandler { _ ->
        Logger.logcat.e("InterceptorDataStore", LoggingMetaTags.startup) { "Corrupted file, replacing with default" }
        // Reusing the serializer's default keeps recovery and the no-data state identical.
        DEFAULT_RETRY_CONFIG
    },
)
