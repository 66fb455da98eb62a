package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * One screen condition: the screen's url matched by matchType, excluding the screen when
 * isExclude is set.
 */
@Serializable
internal data class TargetingConfig(
    val url: String,
    val matchType: MatchType,
    val isExclude: Boolean = false,
)
