/*
 * The MoEngage cards SDK's CardAvailableListener (missing from the cards module held here): told
 * once fetched cards are available, or with null when there are none.
 */
package com.moengage.cards.core.listener

import com.moengage.cards.core.model.CardData

internal fun interface CardAvailableListener {
    fun onCardAvailable(data: CardData?)
}
