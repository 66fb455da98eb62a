/*
 * An Action subtype with serial name "complete"; dummy supplies the constructor property a data
 * class requires.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("complete")
@Serializable
internal data class CompleteAction(val dummy: String = "complete") : Action()
