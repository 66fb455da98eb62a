/*
 * Serializable payload holding a single selector string, which is required because it has no
 * default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ElementAppearedData(
    val selector: String
)
