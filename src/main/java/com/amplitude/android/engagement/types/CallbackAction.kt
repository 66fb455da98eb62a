/*
 * An Action subtype with serial name "callback" that carries one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("callback")
@Serializable
internal data class CallbackAction(val value: String) : Action()
