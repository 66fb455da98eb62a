/*
 * Holds a crash-tracker status flag and a cache duration value.
 */
package com.moengage.core.internal.model.remoteconfig

internal data class CrashTrackerConfig(
    val status: Boolean,
    val cacheDuration: Long,
)
