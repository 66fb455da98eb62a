/*
 * A serializable required flag with an optional message, null when absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class Required(
    val value: Boolean,
    val message: String? = null
)
