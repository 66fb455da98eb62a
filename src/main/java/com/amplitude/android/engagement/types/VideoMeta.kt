/*
 * Serializable video metadata with a public source and a private type, both required.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class VideoMeta(private val type: String, val src: String)
