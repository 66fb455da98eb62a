/*
 * Serializable Action subtype that kotlinx.serialization names "link", carrying a required value
 * with optional operation and metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkAction(
    val value: String,
    val operation: LinkOperation? = null,
    val meta: LinkActionMeta? = null,
) : Action()
