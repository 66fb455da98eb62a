/*
 * Kinds of static card images, serialised by kotlinx.serialization under their SerialName strings
 * instead of the constant names.
 */
package com.moengage.cards.core.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CardStaticImageType {
    @SerialName("no_cards")
    EMPTY_STATE,

    @SerialName("pinned_card")
    PIN_CARD,

    @SerialName("place_holder")
    LOADING_PLACE_HOLDER
}
