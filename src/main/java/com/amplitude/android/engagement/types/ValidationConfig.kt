/*
 * Validation settings; required defaults to null, so input that lacks that key still decodes.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ValidationConfig(
    val required: Required? = null
)
