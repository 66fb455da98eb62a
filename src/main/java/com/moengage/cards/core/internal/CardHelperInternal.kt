/*
 * Bridges card UI actions to the per-instance controller, repository and cache from
 * CardInstanceProvider, and records matching analytics events. Deletion runs on the instance's
 * task handler: each card is removed from the repository, its id is noted in the cache and a
 * dismissal event is sent. Loading a card section sends an inbox-click event, a delivery report
 * and an inbox-open sync. Unloading clears the session card set and schedules a job that persists
 * and syncs deleted cards. Category and card reads fall back to empty results on failure, while
 * cardShown, trackCardDelivered and onCardSectionLoaded let errors reach the caller.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.enums.CardStaticImageType
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.executor.Job

/**
 * Holds no state besides the log tag; every call looks up its collaborators per SdkInstance, so
 * one helper serves all instances.
 */
internal class CardHelperInternal {

    private val tag = "CardsCore_4.0.1_CardHelperInternal"

    fun deleteCard(
        context: Context,
        sdkInstance: SdkInstance,
        cards: List<Card>
    ) {
        try {
            // The outer try only covers handing the runnable to the task handler, and the inner
            // one covers the work itself, which runs later. A throw for one card ends the loop, so
            // later cards in the list are neither deleted nor tracked.
            sdkInstance.taskHandler.submitRunnable(Runnable {
                try {
                    cards.forEach { card ->
                        val repository = CardInstanceProvider
                            .getRepositoryForInstance(context, sdkInstance)
                        repository.deleteCard(card.cardId)
                        // The id is added to the cache only after the repository delete returns,
                        // so a failed delete leaves it unrecorded.
                        CardInstanceProvider.getCacheForInstance(sdkInstance)
                            .deletedCards.add(card.cardId)
                        trackCardDeleted(context, sdkInstance, card)
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag deleteCard() : " }
                }
            })
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag deleteCard() : " }
        }
    }

    /**
     * Builds the dismissal event from the card's meta via addMetaToEventProperties, the same
     * helper the click event uses, and sends it under this SDK instance's id.
     */
    private fun trackCardDeleted(context: Context, sdkInstance: SdkInstance, card: Card) {
        val eventProperty = Properties()
        addMetaToEventProperties(card, eventProperty)
        MoEAnalyticsHelper.trackEvent(
            context,
            "MOE_CARD_DISMISSED",
            eventProperty,
            sdkInstance.instanceMeta.instanceId
        )
    }

    fun cardShown(context: Context, sdkInstance: SdkInstance, card: Card) {
        CardInstanceProvider.getControllerForInstance(sdkInstance)
            .onCardShown(context, card)
    }

    fun getCardCategories(context: Context, sdkInstance: SdkInstance): List<String> {
        return try {
            val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            repository.getCategories()
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag getCardCategories() : " }
            emptyList()
        }
    }

    fun getCardForCategory(
        context: Context,
        sdkInstance: SdkInstance,
        category: String
    ): CardData {
        // Declared outside the try so the catch branch can still return accessibility data fetched
        // before a later step failed; the repository lookup sits outside the try, so a failure
        // there reaches the caller.
        var accessibilityData: Map<CardStaticImageType, AccessibilityData> = emptyMap()
        val repository = CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        return try {
            accessibilityData = repository.fetchAccessibilityData()
            // A blank category such as "  " skips the repository query and yields an empty card
            // list that still carries the accessibility data.
            if (category.isBlank()) {
                CardData(
                    CoreUtils.accountMetaForInstance(sdkInstance),
                    emptyList(),
                    accessibilityData
                )
            } else {
                val cardMetaList = CardParser(sdkInstance.logger)
                    .cardTemplateFromMeta(repository.cardsByCategory(category))
                CardData(
                    CoreUtils.accountMetaForInstance(sdkInstance),
                    cardMetaList,
                    accessibilityData
                )
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag getCardForCategory() : " }
            CardData(
                CoreUtils.accountMetaForInstance(sdkInstance),
                emptyList(),
                accessibilityData
            )
        }
    }

    fun onCardSectionLoaded(context: Context, sdkInstance: SdkInstance, listener: SyncCompleteListener) {
        sdkInstance.logger.print { "$tag onInboxOpen() : " }
        MoEAnalyticsHelper.trackEvent(
            context,
            "MOE_CARD_INBOX_CLICKED",
            Properties(),
            sdkInstance.instanceMeta.instanceId
        )
        // Runs in this order: inbox-click event, delivery report, then an INBOX_OPEN sync that
        // reports back through listener; with no catch here, a failure propagates to the caller.
        CardInstanceProvider.getControllerForInstance(sdkInstance).trackCardDelivered(context)
        CardInstanceProvider.getControllerForInstance(sdkInstance)
            .syncCards(context, SyncType.INBOX_OPEN, listener)
    }

    fun onCardSectionUnloaded(sdkInstance: SdkInstance, context: Context) {
        try {
            sdkInstance.logger.print { "$tag onCardSectionUnloaded() : " }
            val cachedCardIdMap = CardInstanceProvider.getCacheForInstance(sdkInstance)
            // Clearing the session card set first means the next section load starts with an empty
            // set.
            cachedCardIdMap.inboxSessionCards.clear()
            // The background job captures this returned context rather than the caller's, and
            // fetches the repository only when it runs.
            val applicationContext = CoreUtils.getApplicationContext(context)
            sdkInstance.taskHandler.execute(Job("CARDS_SYNC_DELETED_CARDS_TASK", true, Runnable {
                sdkInstance.logger.print { "$tag onCardSectionUnloaded() : trigger sync deleted cards" }
                val repository = CardInstanceProvider.getRepositoryForInstance(applicationContext, sdkInstance)
                repository.persistAndSyncDeletedCards()
            }))
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onCardSectionUnloaded() : " }
        }
    }

    fun trackCardClicked(context: Context, sdkInstance: SdkInstance, card: Card, widgetId: Int) {
        try {
            val eventProperties = Properties()
            addMetaToEventProperties(card, eventProperties)
            // -1 means no widget: for widgetId 3 the event gets moe_widget_id = 3, and for -1 the
            // attribute is left out.
            if (widgetId != -1) {
                eventProperties.addAttribute("moe_widget_id", widgetId)
            }
            MoEAnalyticsHelper.trackEvent(
                context,
                "MOE_CARD_CLICKED",
                eventProperties,
                sdkInstance.instanceMeta.instanceId
            )

            // Update in local storage
            card.metaData.campaignState.clicked = true
            // The card is marked clicked and unpinned in memory before updateCardState stores it;
            // if the event call throws, neither change is saved.
            card.metaData.pinned = false
            CardInstanceProvider.getControllerForInstance(sdkInstance)
                .updateCardState(context, card)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag trackCardClicked() : " }
        }
    }

    fun trackCardDelivered(context: Context, sdkInstance: SdkInstance) {
        CardInstanceProvider.getControllerForInstance(sdkInstance).trackCardDelivered(context)
    }
}
