/*
 * Builds the fallback remote data-tracking configuration, creating new mutable sets on each call
 * so that one config's sets are never shared with another's.
 */
@file:JvmName("RemoteDataTrackingConfigKt")

package com.moengage.core.internal.model.remoteconfig

import com.moengage.core.internal.remoteconfig.DEFAULT_FLUSH_EVENTS

internal fun getDefaultRemoteDataTrackingConfig(): RemoteDataTrackingConfig {
    // Arguments are positional; the first evaluates to 1,800,000 ms (30 minutes), and HashSet
    // copies DEFAULT_FLUSH_EVENTS so changes to this config's set leave the shared default
    // untouched.
    return RemoteDataTrackingConfig(
        30 * 60 * 1000L,
        60L,
        30,
        hashSetOf(),
        HashSet(DEFAULT_FLUSH_EVENTS),
        43200L,
        hashSetOf(),
        hashSetOf(),
        true,
        hashSetOf(),
        43200L,
        1000,
        false,
        3L,
        emptySet(),
        emptySet(),
        43200L,
        emptySet(),
    )
}
