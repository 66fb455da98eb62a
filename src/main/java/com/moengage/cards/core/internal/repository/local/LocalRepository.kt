/*
 * Defines the storage contract for cards: card rows queried by id, category or pin state, plus
 * state updates, deletion and expiry. It also covers timestamps for card and stats syncs, sets of
 * deleted and shown card ids, categories, sync interval, accessibility text and the show-all-tab
 * flag. Helpers for building network requests and query parameters round it out. Callers pass the
 * time values in, so expiry and deletion checks depend on the clock they supply.
 */
package com.moengage.cards.core.internal.repository.local

import com.moengage.campaigns.core.model.Identifiers
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.cards.core.model.CampaignState
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.utils.JsonObjectBuilder
import kotlinx.serialization.json.JsonArray

internal interface LocalRepository {

    fun getCardsForCategory(category: String): List<CardEntity>

    fun getPinnedCardsForCategory(category: String): List<CardEntity>

    fun getPinnedCards(): List<CardEntity>

    fun getCardById(cardId: String): CardEntity?

    fun getAllActiveCards(): List<CardEntity>

    fun getCampaignsEligibleForDeletion(currentTime: Long): Set<String>

    fun removeExpiredCards(time: Long): Int

    fun storeLastCardSyncTime(time: Long)

    fun getLastCardSyncTime(): Long

    fun updateCardState(
        cardId: String,
        campaignState: CampaignState,
        isPinned: Boolean,
        deletionTime: Long
    ): Int

    fun updateNewCardState(cardId: String, state: Boolean): Int

    fun deleteCard(cardId: String): Int

    fun getCards(): List<CardEntity>

    /**
     * New cards and changed cards arrive as separate lists, so the caller must already know which
     * ids exist.
     */
    fun addOrUpdateCards(
        newCardList: List<CardEntity>,
        updateCardList: List<CardEntity>
    )

    fun storeLastStatsSyncTime(time: Long)

    fun getLastStatsSyncTime(): Long

    fun saveDeletedCardId(cardIds: Set<String>)

    fun getDeletedCardIds(): Set<String>

    fun clearDeletedIds()

    fun storeSyncInterval(syncInterval: SyncInterval)

    fun getSyncInterval(): SyncInterval

    fun storeCardsAccessibilityData(accessibilityData: String)

    fun getCardsAccessibilityData(): String?

    fun getCardIds(): List<String>

    fun getCategories(): List<String>

    fun storeCategories(categories: JsonArray)

    /**
     * Shown, deleted and category data are stored as whole collections, with separate clear
     * methods for the id sets.
     */
    fun storeShownCards(cardIds: Set<String>)

    fun getShownCards(): Set<String>

    fun clearShownCards()

    fun getAllCards(): Map<String, CardEntity?>

    fun clearData()

    fun getIdentifiers(): Identifiers?

    fun getBaseRequest(): BaseRequest

    fun getQueryParams(): JsonObjectBuilder

    fun isShowAllTabEnabled(): Boolean

    fun storeShowAllTabState(state: Boolean)

}
