package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A content block holding markdown text. The [MarkdownMeta.value]
 * field contains the raw markdown string.
 */
@Serializable
@SerialName("markdown")
data class MarkdownBlock(
    val meta: MarkdownMeta,
) : ContentBlock()
