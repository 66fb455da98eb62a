/*
 * Decides whether cards may be displayed and whether card or stat syncs are due. canShowCard
 * applies a show-count limit, a daily time window and an expiry check in that order, returning
 * false at the first failure, and the list filter reuses it per card. The sync checks are plain
 * comparisons of times supplied by the caller.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardMeta
import com.moengage.cards.core.model.Showtime
import com.moengage.core.internal.CoreEvaluator
import com.moengage.core.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import java.util.Calendar

internal class Evaluator(private val logger: Logger) {

    private val tag: String = "CardsCore_4.0.0_Evaluator"

    fun canShowCard(card: CardMeta, currentTime: Long): Boolean {
        // -1 means no limit; with maxCount 3, a card shown 3 times fails and one shown 2 times
        // passes.
        if (card.displayControl.maxCount != -1L && card.campaignState.totalShowCount >= card.displayControl.maxCount) {
            logger.print(PlatformLogLevel.info) {
                "$tag canShowCard() : Cannot show card, already shown max times. Card-id: ${card.cardId}"
            }
            return false
        }

        if (!canShowCardNow(card.displayControl.showtime)) {
            logger.print(PlatformLogLevel.info) {
                "$tag canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"
            }
            return false
        }

        // deletionTime is in seconds, so the millisecond currentTime is divided by 1000; -1 means
        // the card never expires.
        if (card.deletionTime != -1L && card.deletionTime < (currentTime / 1000)) {
            logger.print(PlatformLogLevel.info) {
                "$tag canShowCard() : Card has expired. Card-id: ${card.cardId}"
            }
            return false
        }
        return true
    }


    fun canShowCardNow(showtime: Showtime): Boolean {
        // Either bound being empty means no time window, so the card is allowed at any time.
        if (showtime.endTime.isEmpty() || showtime.startTime.isEmpty()) {
            // delivered because start or end is empty
            return true
        }
        // "HH:mm" becomes the number HHmm, for example "09:30" gives 930; a string without a colon
        // or with non-digit parts throws.
        val startTime: Long =
            showtime.startTime.split(":").let { first -> (first[0].toInt() * 100 + first[1].toInt()).toLong() }

        val endTime: Long =
            showtime.endTime.split(":").let { first -> (first[0].toInt() * 100 + first[1].toInt()).toLong() }

        // Calendar.getInstance uses the device's default time zone, so the window is judged in
        // local time.
        val currentTime: Calendar = Calendar.getInstance()

        return CoreEvaluator()
            .canShowCampaignNow(startTime, endTime, currentTime[Calendar.HOUR_OF_DAY], currentTime[Calendar.MINUTE])
    }

    /**
     * Create a list of cards that are eligible for display.
     */
    fun getCardsEligibleForDisplay(
        cardList: List<CardMeta>,
        currentTime: Long
    ): MutableList<CardMeta> {
        // Input order is kept and every card is judged with the same currentTime.
        val deliverableCards = mutableListOf<CardMeta>()
        for (card in cardList) {
            if (canShowCard(card, currentTime)) {
                deliverableCards.add(card)
            }
        }
        return deliverableCards
    }

    fun isCardSyncRequired(
        hasCardsSynced: Boolean,
        syncInterval: Long,
        lastSyncTime: Long,
        currentTime: Long
    ): Boolean {
        // Strict less-than: with lastSyncTime 1000 and syncInterval 300, currentTime 1300 gives
        // false and 1301 gives true; all three times must share one unit.
        return !hasCardsSynced || (lastSyncTime + syncInterval) < currentTime
    }

    fun isStatSyncRequired(lastSyncTime: Long, syncInterval: Long, currentTime: Long): Boolean {
        // Same elapsed-time rule as isCardSyncRequired but without the never-synced shortcut.
        return (lastSyncTime + syncInterval) < currentTime
    }
}
