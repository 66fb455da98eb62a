/*
 * An Action subtype with serial name "click" that holds a single string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("click")
@Serializable
internal data class ClickAction(val value: String) : Action()
