package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/** Markdown block metadata. */
@Serializable
data class MarkdownMeta(
    /** The markdown string. */
    val value: String,
)
