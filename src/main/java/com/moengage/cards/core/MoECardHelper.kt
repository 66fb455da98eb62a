/*
 * Stand-in for the MoEngage cards SDK's MoECardHelper (the cards module is held here in part, its
 * core and sync are not, and no registry serves it): the entry point for content cards. No cards
 * ever reach it: there are no categories and no cards, a fetch reports null at once, the "All"
 * category is off, and the tracking and deletion calls change nothing.
 */
package com.moengage.cards.core

import android.content.Context
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.SyncCompleteData

internal object MoECardHelper {
    fun fetchCards(context: Context, listener: CardAvailableListener) {
        listener.onCardAvailable(null)
    }

    fun getCardCategories(context: Context): List<String> = emptyList()

    fun getCardsForCategory(context: Context, category: String): CardData? = null

    fun isAllCategoryEnabled(context: Context): Boolean = false

    fun onCardSectionLoaded(context: Context, listener: ((SyncCompleteData) -> Unit)?) {
    }

    fun onCardSectionUnloaded(context: Context) {
    }

    fun deleteCard(context: Context, card: Card) {
    }

    fun deleteCards(context: Context, cards: List<Card>) {
    }

    fun cardShown(context: Context, card: Card) {
    }

    fun cardClicked(context: Context, card: Card, widgetId: Int) {
    }

    fun cardDelivered(context: Context) {
    }
}
