/*
 * An Action subtype whose polymorphic tag is use_conditional_logic; a data class needs at least
 * one constructor property, which the defaulted private field supplies.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("use_conditional_logic")
internal data class UseConditionalLogicAction(
    private val dummy: String = "use_conditional_logic"
) : Action()
