/*
 * Provides a module-name lookup and a lazily built JSON configuration.
 */
package com.moengage.core.internal.data.reports

import kotlinx.serialization.json.Json

internal val customIntegratedModuleMapper: Map<String, String> =
    mapOf("moe-android-sdk" to "moeSdk")

val batchSerializer: Json by lazy {
    Json {
        encodeDefaults = true
        // Null properties are omitted from encoded output.
        explicitNulls = false
        prettyPrint = true
        ignoreUnknownKeys = true
    }
}
