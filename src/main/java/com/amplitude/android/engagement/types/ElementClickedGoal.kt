/*
 * Goal subtype serialized under the name element_clicked, carrying a single private string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("element_clicked")
data class ElementClickedGoal(private val value: String) : Goal()
