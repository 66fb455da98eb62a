/*
 * Adapts the cards SDK to the app's card provider interface. It turns SDK Card objects into
 * ContentCard values, filters them by display rules, and keeps them in a concurrent cache keyed by
 * id, so that later shown, clicked and delete calls can hand the original SDK object back. Lookups
 * either read the SDK's local category data or suspend on a network fetch whose callback is turned
 * into a coroutine. Almost every SDK call goes through sdkCall, which logs and swallows failures
 * but lets cancellation through, so callers get empty lists, null, false or Unit instead of
 * exceptions. A card must first come through getCardInfo or getCardsForCategory before tracking or
 * deletion can find it in the cache.
 */
package com.weather.corgikit.analytics.util

import android.app.Application
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.WidgetType
import com.weather.corgikit.analytics.analytics.service.MoEngageCardsProvider
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.LocalTime
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MoEngageCardsProviderDelegate(
    private val application: Application,
    private val logger: Logger,
    private val dispatchers: AppDispatchers
) : MoEngageCardsProvider {

    // Card objects from the SDK, keyed by id, for later tracking and deletion calls
    private val cardCache = ConcurrentHashMap<Long, Card>()

    // Logs to every adapter whose filter accepts this tag and the analytics meta tags.
    private inline fun logDebug(message: () -> String) {
        val tags = LoggingMetaTags.analytics
        // The filters are checked once before the message lambda runs, so the message is never
        // built when no adapter would log it at debug level. Each adapter is then asked again so
        // only accepting adapters receive it.
        if (logger.adapters.none { it.filter.d(TAG, tags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, tags)) {
                adapter.d(TAG, tags.distinct(), text)
            }
        }
    }

    /**
     * Same two-pass pattern at error level; the throwable may be null, as getCardInfo passes when
     * no card matches a tag.
     */
    private inline fun logError(throwable: Throwable?, message: () -> String) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.none { it.filter.e(TAG, tags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, tags)) {
                adapter.e(TAG, tags.distinct(), throwable, text)
            }
        }
    }

    /**
     * Warning-level counterpart, used when a card id is missing from the cache.
     */
    private inline fun logWarn(message: () -> String) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.none { it.filter.w(TAG, tags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.w(TAG, tags)) {
                adapter.w(TAG, tags.distinct(), text)
            }
        }
    }

    /**
     * Fetches cards and suspends until MoEngage delivers them via onCardAvailable.
     */
    private suspend fun awaitFetchCards(): CardData? =
        suspendCancellableCoroutine<CardData?> { continuation ->
            MoECardHelper.fetchCards(application, object : CardAvailableListener {
                override fun onCardAvailable(data: CardData?) {
                    logDebug { "MoECardHelper.fetchCards completed" }
                    // isActive is false once the continuation has been resumed or cancelled, so a
                    // repeated or late callback is ignored instead of resuming a second time.
                    if (continuation.isActive) {
                        continuation.resume(data)
                    }
                }
            })
        }

    /**
     * Parses campaign tags from metadata.
     * Bracketed values have their outer brackets stripped, are split by comma, and each tag
     * is trimmed of whitespace/quotes; any other value is a single tag.
     */
    private fun parseCampaignTags(metaData: Map<String, Any>): List<String> {
        // A missing key yields no tags; the value may be of any type and is handled only through
        // its toString form.
        val tags = metaData["moe_campaign_tags"] ?: return emptyList()

        val tagsString = tags.toString()
        return if (tagsString.trim().startsWith("[")) {
            // For ["rain", "snow"] the brackets are removed and the split gives "rain" and  "snow"
            // with a leading space; trimming spaces and then quotes yields rain and snow. Empty
            // pieces, as from [] or a trailing comma, are dropped.
            val innerContent = tagsString.trim().removeSurrounding("[", "]")
            innerContent.split(",")
                .map { it.trim().trim('"') }
                .filter { it.isNotEmpty() }
        } else {
            // A value without brackets is kept whole and untrimmed, so a,b stays a single tag.
            listOf(tagsString)
        }
    }

    // Runs an SDK call, logging any failure and returning the default instead.
    private inline fun <T> sdkCall(api: String, default: T, block: () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation inside a block, such as a withContext call,
            // is neither logged as an SDK failure nor turned into the default.
            throw e
        } catch (e: Throwable) {
            logError(e) { "MoECardHelper.$api failed" }
            default
        }

    private fun shouldDisplayCard(card: ContentCard): Boolean {
        // All card timestamps below are compared against this value in seconds.
        val now = TimeProvider.millis / 1000  // Convert to seconds

        // In each limit a value of zero or less means no limit; the checks run in order and the
        // first failing one decides.
        if (card.deletionTime > 0 && now >= card.deletionTime) {
            logDebug { "Card ${card.cardId} expired (deletionTime)" }
            return false
        }

        val expiresAt = card.expiresAt
        if (expiresAt != null && now >= expiresAt) {
            logDebug { "Card ${card.cardId} expired (expiresAt)" }
            return false
        }

        if (card.maxShowCount > 0 && card.totalShowCount >= card.maxShowCount) {
            logDebug { "Card ${card.cardId} exceeded max show count" }
            return false
        }

        // Example: with firstSeen 1000 and expireAfterSeen 3600 the card is hidden from now = 4600
        // on; a card never seen (firstSeen 0) is not affected.
        if (card.expireAfterSeen > 0 && card.firstSeen > 0 && now >= card.firstSeen + card.expireAfterSeen) {
            logDebug { "Card ${card.cardId} expired after seen" }
            return false
        }

        if (card.expireAfterDelivered > 0 && card.firstReceived > 0 && now >= card.firstReceived + card.expireAfterDelivered) {
            logDebug { "Card ${card.cardId} expired after delivered" }
            return false
        }

        // The time-of-day window is checked last, after all timestamp and count limits pass.
        if (!isWithinShowTimeWindow(card.showTimeStart, card.showTimeEnd)) {
            logDebug { "Card ${card.cardId} outside showtime window" }
            return false
        }

        return true
    }

    /**
     * Checks if the current time falls within the allowed showtime window.
     * @param startTime Start time parsed with LocalTime.parse (e.g., "08:30")
     * @param endTime End time parsed with LocalTime.parse (e.g., "23:20")
     * @return true if current time is within the window, if times are not specified, or if they cannot be parsed
     */
    private fun isWithinShowTimeWindow(startTime: String?, endTime: String?): Boolean {
        // With neither bound given there is no window, and parsing is skipped.
        if ((startTime.isNullOrEmpty()) && (endTime.isNullOrEmpty())) {
            return true
        }

        try {
            // LocalTime.now reads the device's default time zone, unlike the epoch-based
            // TimeProvider used for the other checks.
            val currentTime = LocalTime.now()

            val start = startTime?.takeIf { it.isNotEmpty() }?.let { LocalTime.parse(it) }
            val end = endTime?.takeIf { it.isNotEmpty() }?.let { LocalTime.parse(it) }

            return when {
                // With only a start, times from start (inclusive) to midnight pass; with only an
                // end, times from midnight up to end inclusive pass.
                start != null && end == null -> !currentTime.isBefore(start)
                start == null && end != null -> !currentTime.isAfter(end)
                start != null && end != null -> {
                    // A start later than the end wraps past midnight: with 22:00 to 06:00, both
                    // 23:30 and 05:00 pass while 12:00 fails.
                    if (start.isAfter(end)) {
                        !currentTime.isBefore(start) || !currentTime.isAfter(end)
                    } else {
                        // Ordinary window with both bounds inclusive: 08:30 to 23:20 accepts 08:30
                        // and 23:20 themselves.
                        !currentTime.isBefore(start) && !currentTime.isAfter(end)
                    }
                }

                else -> true
            }
        } catch (e: Exception) {
            // A malformed time string fails open, so the card is shown.
            logError(e) { "Failed to parse showtime: start=$startTime, end=$endTime" }
            return true
        }
    }

    private fun toContentCard(card: Card): ContentCard {
        val containers = card.template.containers
        val widgets = containers.flatMap { it.widgetList }
        val firstContainer = containers.firstOrNull()
        // Widgets from all containers are flattened in order. The first image becomes the
        // background, the first two text widgets become title and description, and the first
        // button supplies caption, action and widget id.
        val backgroundImageWidget = widgets.find { it.widgetType == WidgetType.IMAGE }
        val textWidgets = widgets.filter { it.widgetType == WidgetType.TEXT }
        val titleWidget = textWidgets.firstOrNull()
        val descriptionWidget = if (textWidgets.size > 1) textWidgets[1] else null
        val buttonWidget = widgets.find { it.widgetType == WidgetType.BUTTON }
        // Only a NavigationAction is used; any other action type leaves the matching action fields
        // null.
        val buttonAction = buttonWidget?.actionList?.firstOrNull() as? NavigationAction
        val containerAction = firstContainer?.action?.firstOrNull() as? NavigationAction

        // Action extras are turned into strings, and empty showtime strings become null so
        // isWithinShowTimeWindow treats that side as unbounded.
        return ContentCard(
            id = card.id,
            cardId = card.cardId,
            category = card.category,
            templateType = card.template.templateType.name,
            containerBackgroundColor = firstContainer?.style?.backgroundColor,
            containerActionUrl = containerAction?.value,
            containerNavigationType = containerAction?.navigationType?.name,
            containerKvPairs = containerAction?.kvPair?.mapValues { it.value.toString() } ?: emptyMap(),
            ctaText = buttonWidget?.content,
            ctaActionUrl = buttonAction?.value,
            ctaNavigationType = buttonAction?.navigationType?.name,
            ctaKvPairs = buttonAction?.kvPair?.mapValues { it.value.toString() } ?: emptyMap(),
            ctaWidgetId = buttonWidget?.id,
            imageUrl = backgroundImageWidget?.content,
            headerText = titleWidget?.content,
            messageText = descriptionWidget?.content,
            isPinned = card.metaData.isPinned,
            isClicked = card.metaData.campaignState.isClicked,
            isNewCard = card.metaData.isNewCard,
            localShowCount = card.metaData.campaignState.localShowCount,
            totalShowCount = card.metaData.campaignState.totalShowCount,
            firstReceived = card.metaData.campaignState.firstReceived,
            firstSeen = card.metaData.campaignState.firstSeen,
            updatedTime = card.metaData.updatedTime,
            createdAt = card.metaData.updatedTime,
            deletionTime = card.metaData.deletionTime,
            expiresAt = if (card.metaData.deletionTime > 0) card.metaData.deletionTime else null,
            expireAfterSeen = card.metaData.displayControl.expireAfterSeen,
            expireAfterDelivered = card.metaData.displayControl.expireAfterDelivered,
            maxShowCount = card.metaData.displayControl.maxCount,
            showTimeStart = card.metaData.displayControl.showtime.startTime.takeIf { it.isNotEmpty() },
            showTimeEnd = card.metaData.displayControl.showtime.endTime.takeIf { it.isNotEmpty() },
            campaignMetaData = card.metaData.metaData,
            campaignPayload = card.metaData.campaignPayload.toString(),
            additionalData = card.template.additionalData,
            campaignTags = parseCampaignTags(card.metaData.metaData)
        )
    }

    override suspend fun getCardCategories(): List<String> {
        logDebug { "getCardCategories()" }
        // SDK failure returns an empty list.
        return sdkCall("getCardCategories", emptyList()) { MoECardHelper.getCardCategories(application) }
    }

    override suspend fun getCardInfo(contentCardTag: String): ContentCard? {
        logDebug { "getCardInfo($contentCardTag)" }

        // Local SDK data is searched first under the category name "All", picking the first card
        // whose campaign tags contain the given tag. A network fetch happens only when no local
        // card matches.
        val card = try {
            // Try cache first via MoECardHelper
            val cachedData = withContext(dispatchers.io) {
                MoECardHelper.getCardsForCategory(application, "All")
            }
            val cardFromCache = cachedData?.cards
                ?.firstOrNull { card -> contentCardTag in parseCampaignTags(card.metaData.metaData) }
            cardFromCache ?: run {
                logDebug { "Card not in cache, fetching from network" }
                // Suspends until the fetch listener fires, then searches the fetched cards the
                // same way.
                val data = awaitFetchCards()
                data?.cards?.firstOrNull { parseCampaignTags(it.metaData.metaData).contains(contentCardTag) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other failure is logged and treated as no card found.
            throw e
        } catch (e: Throwable) {
            logError(e) { "MoECardHelper.getCardInfo failed" }
            null
        }

        if (card == null) {
            logError(null) { "Failed to find card: $contentCardTag" }
            return null
        }

        // The card is cached before the display rules run, so a card hidden by those rules can
        // still be tracked or deleted by id.
        cardCache[card.id] = card
        val contentCard = toContentCard(card)

        if (!shouldDisplayCard(contentCard)) {
            logDebug { "Card $contentCardTag should not be displayed based on display controls" }
            return null
        }

        return contentCard
    }

    override suspend fun getCardsForCategory(category: String): List<ContentCard> {
        logDebug { "getCardsForCategory($category)" }

        // Fetch cards for the category on the IO dispatcher
        val cardData = sdkCall<CardData?>("getCardsForCategory", null) {
            // The withContext call runs inside sdkCall's try, so an SDK exception on the IO
            // dispatcher is caught and yields null, and then an empty list.
            withContext(dispatchers.io) {
                MoECardHelper.getCardsForCategory(application, category)
            }
        }

        // A card that fails conversion is skipped but stays cached; unlike getCardInfo, no display
        // rules are applied here.
        return cardData?.cards?.mapNotNull { card ->
            try {
                // Cache the card for later trackCardShown/trackCardClicked calls
                cardCache[card.id] = card
                toContentCard(card)
            } catch (e: Exception) {
                logError(e) { "Failed to convert card: ${card.id}" }
                null
            }
        } ?: emptyList()
    }

    override suspend fun isAllCategoryEnabled(): Boolean {
        logDebug { "isAllCategoryEnabled()" }
        // Any SDK failure reports the category as disabled.
        return sdkCall("isAllCategoryEnabled", false) {
            MoECardHelper.isAllCategoryEnabled(application)
        }
    }

    override suspend fun onCardSectionLoaded() {
        logDebug { "onCardSectionLoaded()" }
        sdkCall("onCardSectionLoaded", Unit) {
            // The completion callback only logs, and this method does not wait for it.
            MoECardHelper.onCardSectionLoaded(application) { _: SyncCompleteData ->
                logDebug { "MoECardHelper.onCardSectionLoaded completed" }
            }
        }
    }

    override suspend fun onCardSectionUnloaded() {
        logDebug { "onCardSectionUnloaded()" }
        sdkCall("onCardSectionUnloaded", Unit) {
            MoECardHelper.onCardSectionUnloaded(application)
        }
    }

    override suspend fun refreshCards() {
        logDebug { "refreshCards()" }
        sdkCall("fetchCards", Unit) {
            // The fetched data is neither used nor cached here, unlike in awaitFetchCards; the
            // call returns without waiting for the fetch.
            MoECardHelper.fetchCards(application, CardAvailableListener {
                logDebug { "MoECardHelper.fetchCards completed" }
            })
        }
    }

    // region Campaign State (cache + implementation)

    override suspend fun deleteCard(card: ContentCard) {
        logDebug { "deleteCard(${card.id})" }
        // Use cached Card object to call MoECardHelper
        cardCache[card.id]?.let { cachedCard ->
            sdkCall("deleteCard", Unit) {
                // The cache removal below runs even when this SDK call fails, because sdkCall only
                // logs the error.
                MoECardHelper.deleteCard(application, cachedCard)
            }
            // Remove from cache
            if (cardCache.remove(card.id) != null) {
                return
            }
        }
        // Reached when the id was never cached or was removed by another call before this removal.
        logWarn { "Card not found in cache: ${card.id}" }
    }

    override suspend fun deleteCards(cards: List<ContentCard>) {
        logDebug { "deleteCards(${cards.size} cards)" }
        // Use cached Card objects to call MoECardHelper
        val cardIds = cards.map { it.id }
        // Ids not in the cache are skipped without a warning, and every given id is removed from
        // the cache before the SDK call, whether or not that call succeeds.
        val cachedCards = cardIds.mapNotNull { cardCache[it] }
        // Remove from cache
        cardIds.forEach { cardCache.remove(it) }
        // Nothing is sent to the SDK when none of the cards was cached.
        if (cachedCards.isNotEmpty()) {
            sdkCall("deleteCards", Unit) {
                MoECardHelper.deleteCards(application, cachedCards)
            }
        }
    }

    override suspend fun trackCardShown(card: ContentCard) {
        logDebug { "trackCardShown(${card.id})" }
        // Use cached Card object to call MoECardHelper
        cardCache[card.id]?.let { cachedCard ->
            sdkCall("cardShown", Unit) {
                // Only cards that came through getCardInfo or getCardsForCategory are found here;
                // any other card logs a warning.
                MoECardHelper.cardShown(application, cachedCard)
            }
        } ?: logWarn { "Card not found in cache: ${card.id}" }
    }

    override suspend fun trackCardClicked(card: ContentCard, widgetId: Int) {
        logDebug { "trackCardClicked(${card.id}, widgetId=$widgetId)" }
        // Use cached Card object to call MoECardHelper
        cardCache[card.id]?.let { cachedCard ->
            sdkCall("cardClicked", Unit) {
                // widgetId is passed unchanged; ContentCard.ctaWidgetId carries the id of the
                // button widget picked in toContentCard.
                MoECardHelper.cardClicked(application, cachedCard, widgetId)
            }
        } ?: logWarn { "Card not found in cache: ${card.id}" }
    }

    override suspend fun trackCardDelivered() {
        logDebug { "trackCardDelivered()" }
        sdkCall("cardDelivered", Unit) {
            // Not tied to a particular card, so no cache lookup is needed.
            MoECardHelper.cardDelivered(application)
        }
    }

    // endregion

    companion object {
        /**
         * Tag used by all three log helpers, together with the analytics meta tags.
         */
        private const val TAG = "MoEngageCardsDelegate"
    }
}
