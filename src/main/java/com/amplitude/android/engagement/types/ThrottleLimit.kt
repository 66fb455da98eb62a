package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * A throttle on how many guides or surveys are shown: at most max per period, when enabled.
 */
@Serializable
internal data class ThrottleLimit(
    val enabled: Boolean? = null,
    val max: Int? = null,
    val period: String? = null,
)
