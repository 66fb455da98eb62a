/*
 * Action variant tagged "no_action", carrying only a private field with a default value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no_action")
internal data class NoAction(
    private val dummy: String = "no_action"
) : Action()
