/*
 * Declares a suspending contract for refreshing, querying, tracking and deleting marketing content
 * cards, so callers can work with cards without depending on the service behind them. Every member
 * is a suspend function, so each call must be made from a coroutine or another suspend function.
 */
package com.weather.corgikit.analytics.marketing

import com.weather.corgikit.analytics.marketing.model.ContentCard

interface MarketingCardsProvider {
    /**
     * Refreshes the content cards sent to a user.
     */
    suspend fun refreshCards()

    /**
     * @return the categories of the content cards received by the user.
     */
    suspend fun getCardCategories(): List<String>?

    /**
     * @return is "all" feature enabled for card categories?
     */
    suspend fun isAllCategoryEnabled(): Boolean

    /**
     * The click is reported with the card itself and an Int widget id passed alongside it.
     */
    suspend fun trackCardClicked(card: ContentCard, widgetId: Int)

    suspend fun trackCardDelivered()

    suspend fun trackCardShown(card: ContentCard)

    /**
     * Returns the current card info for the [ContentCard] with the tag [contentCardTag], or null if
     * it does not exist.
     */
    suspend fun getCardInfo(contentCardTag: String): ContentCard?

    /**
     * Takes in a [ContentCard] instance [card] and deletes it.
     */
    suspend fun deleteCard(card: ContentCard)

    /**
     * Takes in a List of [ContentCard] instances [cards] and deletes them.
     */
    suspend fun deleteCards(cards: List<ContentCard>)

    /**
     * @return The list of cards cached for a particular [category].
     */
    suspend fun getCardsForCategory(category: String): List<ContentCard>?

    suspend fun onCardSectionLoaded()

    /**
     * Pairs with onCardSectionLoaded, and neither takes arguments.
     */
    suspend fun onCardSectionUnloaded()
}
