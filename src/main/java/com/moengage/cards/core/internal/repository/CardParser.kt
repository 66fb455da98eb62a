/*
 * Maps three static card image types to fixed string keys in a read-only map.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.model.enums.CardStaticImageType

internal val STATIC_IMAGES_KEYS_MAP = mapOf(
    CardStaticImageType.PIN_CARD to "pinned_card",
    CardStaticImageType.EMPTY_STATE to "no_cards",
    CardStaticImageType.LOADING_PLACE_HOLDER to "place_holder"
)
