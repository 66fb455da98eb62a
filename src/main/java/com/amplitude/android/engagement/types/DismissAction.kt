package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dismiss action
 */
@Serializable
@SerialName("dismiss")
data class DismissAction(
    private val dummy: String = "dismiss"
) : Action()
