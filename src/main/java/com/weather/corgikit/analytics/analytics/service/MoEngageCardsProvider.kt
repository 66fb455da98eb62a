/*
 * Declares the suspend operations a MoEngage content-card source must offer: listing categories
 * and cards, looking up, deleting and refreshing cards, tracking shown, clicked and delivered
 * events, and marking the card section as loaded or unloaded.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.marketing.model.ContentCard

interface MoEngageCardsProvider {
    suspend fun getCardCategories() : List<String>
    suspend fun getCardsForCategory(category : String) : List<ContentCard>
    suspend fun onCardSectionUnloaded()
    suspend fun onCardSectionLoaded()
    suspend fun getCardInfo(contentCardTag : String) : ContentCard?
    suspend fun deleteCard(card: ContentCard)
    suspend fun deleteCards(cards: List<ContentCard>)
    suspend fun trackCardShown(card: ContentCard)
    suspend fun trackCardClicked(card: ContentCard, widgetId: Int)
    suspend fun trackCardDelivered()
    suspend fun refreshCards()
    suspend fun isAllCategoryEnabled(): Boolean
}
