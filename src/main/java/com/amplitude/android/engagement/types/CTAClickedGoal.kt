/*
 * A Goal subtype with serial name "cta_clicked"; dummy supplies the constructor property a data
 * class requires.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cta_clicked")
internal data class CTAClickedGoal(val dummy: String = "cta_clicked") : Goal()
