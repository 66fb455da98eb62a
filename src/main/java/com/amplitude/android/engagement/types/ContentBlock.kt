package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Base class for content blocks
 */
@Serializable
sealed class ContentBlock
