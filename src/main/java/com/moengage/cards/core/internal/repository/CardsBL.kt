/*
 * Applies card business rules for one SDK instance on top of the repository, cache and analytics
 * helper fetched from CardInstanceProvider. Delivery tracking parses stored entities, filters them
 * through Evaluator and flags each tracked card as no longer new. Showing a card bumps its
 * counters once per inbox session, records its id in the cache, persists the state and tracks an
 * impression. Logout syncs pending deletions and stats before wiping the database and cache sets,
 * while clearData wipes without syncing.
 */
package com.moengage.cards.core.internal.repository

import android.content.Context
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.internal.addMetaToEventProperties
import com.moengage.cards.core.model.Card
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.utils.currentMillis
import com.moengage.platform.internal.utils.currentSeconds

internal class CardsBL(private val sdkInstance: SdkInstance) {

    private val tag = "CardsCore_4.0.0_CardsBL"

    /**
     * Tracks a delivered event for every new card that can be shown and marks it as no longer new.
     */
    fun trackCardDelivered(context: Context) {
        // One try covers the whole loop, so an exception stops processing of later cards, while
        // cards already handled stay marked as not new.
        try {
            sdkInstance.logger.print { "$tag trackCardDelivered() : " }
            val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val cardEntities = repository.getCards()
            if (cardEntities.isNotEmpty()) {

                val cardParser = CardParser(sdkInstance.logger)
                val evaluator = Evaluator(sdkInstance.logger)

                val cardMetaList = cardParser.cardMetaFromEntity(cardEntities)
                // Milliseconds are taken once so every card is judged against the same instant;
                // Evaluator divides this by 1000 to compare it with deletion times in seconds.
                val currentTime = currentMillis()

                cardMetaList.forEach {
                    // Only cards still flagged new and passing every Evaluator check are tracked;
                    // a new card that fails a check stays new and can be tracked on a later call.
                    if (it.isNewCard() && evaluator.canShowCard(it, currentTime)) {

                        val properties = Properties()
                        addMetaToEventProperties(it.metaData, it.category, properties)
                        properties.setNonInteractive()

                        MoEAnalyticsHelper.trackEvent(
                            context,
                            "MOE_CARD_DELIVERED",
                            properties,
                            sdkInstance.instanceMeta.instanceId
                        )

                        // Clearing the new flag after the event is what keeps a card from being
                        // reported as delivered more than once.
                        repository.updateNewCardState(it.cardId, false)
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag trackCardDelivered() : " }
        }
    }

    /**
     * Persists the card's campaign state, pinned state and deletion time in the local DB.
     */
    fun updateCardState(context: Context, card: Card) {
        // Repository errors are logged and swallowed here, so callers such as onCardShown carry on
        // even if the write fails.
        try {
            sdkInstance.logger.print { "$tag updateCardState() : $card" }
            val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            repository.updateCardState(
                card.cardId,
                card.metaData.campaignState,
                card.metaData.isPinned,
                card.metaData.deletionTime
            )
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag updateCardState() : " }
        }
    }

    /**
     * Maintain the reference of cards that have been shown in the current session and update the
     * show counts once per session. This is used for prioritization of the cards across multiple
     * widgets & inbox.
     */
    fun onCardShown(context: Context, card: Card) {
        sdkInstance.logger.print { "$tag onCardShown() : Card $card" }
        val cache = CardInstanceProvider
            .getCacheForInstance(sdkInstance)
        // Only the inbox set is checked, so a card already counted this session returns early
        // without changing counts or tracking another impression; the app set is written below but
        // not read here.
        if (cache.inboxSessionCards.contains(card.cardId)) {
            return
        }
        // Counters are changed on the passed Card object itself, so the caller's instance reflects
        // the new counts as well as the database.
        card.metaData.campaignState.localShowCount++
        card.metaData.campaignState.totalShowCount++

        if (card.metaData.campaignState.firstSeen == -1L) {
            updateFirstSeen(card)
        }

        // Adding the id after the counters change means a repeat call for the same id in this
        // session hits the early return above.
        cache.inboxSessionCards.add(card.cardId)
        cache.appSessionCards.add(card.cardId)

        // State is persisted before the impression is tracked, using the counts and times set
        // above.
        updateCardState(context, card)

        trackCardImpression(context, card)

    }

    /**
     * Stamps the first-seen time in seconds and, when expireAfterSeen is not -1, sets the deletion
     * time relative to it; for example firstSeen 1000 and expireAfterSeen 3600 give deletionTime
     * 4600, which canShowCard compares with the current time in seconds.
     */
    private fun updateFirstSeen(card: Card) {
        card.metaData.campaignState.firstSeen = currentSeconds()

        if (card.metaData.displayControl.expireAfterSeen != -1L) {
            card.metaData.deletionTime =
                card.metaData.campaignState.firstSeen + card.metaData.displayControl.expireAfterSeen
        }
    }

    /**
     * Tracks an impression event for the card.
     */
    private fun trackCardImpression(context: Context, card: Card) {
        val properties = Properties()
        // This overload takes the whole Card, unlike the metadata and category overload used for
        // delivery events.
        addMetaToEventProperties(card, properties)
        properties.setNonInteractive()

        MoEAnalyticsHelper.trackEvent(
            context,
            "MOE_CARD_IMPRESSION",
            properties,
            sdkInstance.instanceMeta.instanceId
        )
    }

    /**
     * Syncs deleted cards and card stats, then clears the local DB and all the references stored
     * in memory.
     */
    fun onLogout(context: Context) {
        try {
            sdkInstance.logger.print { "$tag onLogout() : " }
            val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // Deleted cards and stats are pushed before clearData so pending changes are not wiped
            // unsent; if either sync throws, the single try skips the wipe entirely.
            repository.persistAndSyncDeletedCards()
            repository.persistAndSyncCardStats()
            repository.clearData()
            val cardCache = CardInstanceProvider.getCacheForInstance(sdkInstance)
            // Only the three id sets are cleared; syncCompleteListener and hasSyncedCardInSession
            // keep their values.
            cardCache.apply {
                deletedCards.clear()
                appSessionCards.clear()
                inboxSessionCards.clear()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onLogout() : " }
        }
    }

    /**
     * Syncs deleted cards and card stats.
     */
    fun syncData(context: Context) {
        try {
            sdkInstance.logger.print { "$tag syncData() : " }
            val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            repository.persistAndSyncDeletedCards()
            repository.persistAndSyncCardStats()
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag syncData() : " }
        }
    }

    /**
     * Clear the local DB and all the references stored in memory.
     */
    fun clearData(context: Context) {
        try {
            sdkInstance.logger.print { "$tag clearData() : " }
            // Unlike onLogout, nothing is synced first, so deletions and stats not yet sent are
            // discarded with the database.
            CardInstanceProvider.getRepositoryForInstance(context, sdkInstance).clearData()
            val cardCache =
                CardInstanceProvider.getCacheForInstance(sdkInstance)
            cardCache.apply {
                deletedCards.clear()
                appSessionCards.clear()
                inboxSessionCards.clear()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag clearData() : " }
        }
    }
}
