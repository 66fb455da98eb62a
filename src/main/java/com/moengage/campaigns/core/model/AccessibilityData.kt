/*
 * Holds accessibility text, serialized under the key "text" and possibly null.
 */
package com.moengage.campaigns.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityData(
    @SerialName("text")
    val contentDescription: String?
)
