/*
 * Holds back Braze in-app messages until a display-permission flow and the ad state allow them,
 * then lets Braze show them. On a message's first arrival, beforeInAppMessageDisplayed defers it
 * and starts scheduleBrazeMessage. That call waits for canDisplayBrazeMessages to emit true, marks
 * the message approved, re-adds it to Braze's manager and requests a display. On that second pass
 * the approved set lets it display at once. The approved set is a concurrent set because
 * coroutines and Braze callbacks both touch it.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.AdsState
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "BrazeAnalyticsSvc"

/**
 * Holds back Braze in-app messages and shows them once the display controller allows it.
 */
class BrazeInAppMessageListener(private val service: BrazeAnalyticsService) : IInAppMessageManagerListener {
    private var job by cancelingJob()

    // Messages re-queued after the controller allowed display; shown on their next pass.
    private val approvedMessages: MutableSet<IInAppMessage> = Collections.newSetFromMap(ConcurrentHashMap())

    // Debug log under the Braze meta tags, built only when an adapter accepts it.
    private inline fun logDebug(message: () -> String) {
        val logger = service.logger
        val brazeTags = LoggingMetaTags.braze
        // Checking every adapter first means the message lambda runs at most once, and not at all
        // when no adapter accepts debug output.
        if (logger.adapters.any { it.filter.d(TAG, brazeTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, brazeTags)) {
                    adapter.d(TAG, brazeTags.distinct(), text)
                }
            }
        }
    }

    fun scheduleBrazeMessage(inAppMessage: IInAppMessage, adsState: AdsState) {
        logDebug { "scheduleBrazeMessage called for message: $inAppMessage" }
        job = service.scope.launch {
            // The condition reads the adsState passed in, a fixed snapshot, so only the flow's
            // emissions change the outcome.
            service.brazeDisplayController.canDisplayBrazeMessages
                .filter { canDisplay -> canDisplay && !adsState.brazeInAppMessage }
                .take(1)
                .collect {
                    // Added before re-queueing so the re-entrant beforeInAppMessageDisplayed call
                    // finds the approval.
                    approvedMessages.add(inAppMessage)
                    BrazeInAppMessageManager.getInstance().addInAppMessage(inAppMessage)
                    BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
                }
        }
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // Removing consumes the approval, so a later arrival of the same message goes through the
        // gate again.
        if (approvedMessages.remove(inAppMessage)) {
            return InAppMessageOperation.DISPLAY_NOW
        }
        val adsState = service.appStateRepo.snapshot().adsState
        // The flag is set only if it is not already set and no interstitial has been shown this
        // session, for example when interstitialsShownThisSession is 0.
        if (!adsState.brazeInAppMessage && adsState.interstitialsShownThisSession == 0) {
            service.scope.launch {
                service.appStateRepo.updateAdsState(adsState.copy(brazeInAppMessage = true))
            }
        }
        service.scope.launch {
            // Receives the snapshot from before the update, not the copy with the flag set.
            scheduleBrazeMessage(inAppMessage, adsState)
        }
        // On first arrival Braze does not show the message; it is queued again and a display is requested from
        // scheduleBrazeMessage once the controller allows it.
        return InAppMessageOperation.DISPLAY_LATER
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        logDebug { "onInAppMessageClicked: ${inAppMessage.extras}" }
        service.scope.launch {
            inAppMessage.logClick()
        }
        return super.onInAppMessageClicked(inAppMessage)
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        super.onInAppMessageDismissed(inAppMessage)
        service.scope.launch {
            logDebug { "onInAppMessageDismissed: $inAppMessage" }
        }
    }
}
