@file:JvmName("JsonKt")

package com.amplitude.android.engagement.utils

import kotlinx.serialization.json.Json

/**
 * The engagement SDK's JSON: unknown keys are skipped and default values are written, so a
 * response's "type" is serialized with it.
 */
internal val json: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
