/*
 * Tracks onboarding analytics by keeping a stack of viewed screens and copying the latest screen
 * and the stack depth into the shared context provider. It then logs screen and interaction events
 * through the analytics logger. Interaction events read the screen and number back from that
 * provider, so they carry no screen until trackScreenViewed has run. Both public interaction
 * methods pass through logInteraction and differ only in the source module object they store.
 * clearSourceContext resets the source fields that logInteraction writes.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.OnboardingScreenEvent
import com.weather.corgikit.analytics.analytics.model.OnboardingScreenInteractionEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.context.provider.AnalyticsOnboardingScreenContextProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.collections.ArrayDeque

class MainAnalyticsOnboardingLogger(
    private val analyticsLogger: AnalyticsLogger,
    private val contextProvider: AnalyticsOnboardingScreenContextProvider
) : AnalyticsOnboardingLogger {

    /**
     * Ordered oldest to newest; its size is reported as the screen number.
     */
    private var stack: ArrayDeque<OnboardingScreen> = ArrayDeque()

    override fun trackScreenViewed(screen: OnboardingScreen) {
        // If the screen is already on the stack, pop back to it
        stack.apply {
            if (contains(screen)) {
                // Revisiting a screen drops every screen pushed after it: with [A, B, C], viewing
                // B leaves [A, B] and number 2, while viewing D gives [A, B, C, D] and number 4.
                removeUntil(this) { it == screen }
            } else {
                addLast(screen)
            }
        }

        contextProvider.apply {
            lastScreenViewed = screen
            // This is the current stack depth, not a running total of views, so going back lowers
            // it.
            screenViewedCount = stack.size
        }

        analyticsLogger.logEvent(
            OnboardingScreenEvent(
                screen,
                stack.size
            )
        )
    }

    override fun trackInteraction(
        moduleId: String,
        interactionElement: String,
        linkCta: String?,
        destination: OnboardingScreen?,
        userSelection: List<String>?
    ) {
        logInteraction(
            sourceModule = ViewDataProvider.NodeId(moduleId),
            interactionElement = interactionElement,
            linkCta = linkCta,
            destination = destination,
            userSelection = userSelection
        )
    }

    override fun trackNativeInteraction(
        moduleId: String,
        interactionElement: String,
        destination: OnboardingScreen?,
        userSelection: List<String>?,
        linkCta: String?
    ) {
        logInteraction(
            sourceModule = AnalyticsNode(moduleId, parentId = moduleId),
            interactionElement = interactionElement,
            linkCta = linkCta,
            destination = destination,
            userSelection = userSelection
        )
    }

    override fun trackLocationSaved(
        location: AppState.Location,
        locationSource: LocationSavedEvent.SavedLocationSource,
        locationNameFilled: String?
    ) {
        analyticsLogger.logLocationSavedEvent(
            location,
            locationSource,
            locationNameFilled
        )
    }

    override fun clearSourceContext() {
        contextProvider.apply {
            sourceModule = null
            sourceElement = null
        }
    }

    /**
     * The source module is typed as Any so both node kinds can be stored in the provider
     * unchanged.
     */
    private fun logInteraction(
        sourceModule: Any,
        interactionElement: String,
        linkCta: String?,
        destination: OnboardingScreen?,
        userSelection: List<String>?
    ) {
        contextProvider.apply {
            // Set before logging so the provider's source fields match this event until
            // clearSourceContext or the next interaction.
            this.sourceModule = sourceModule
            sourceElement = interactionElement
        }

        analyticsLogger.logEvent(
            OnboardingScreenInteractionEvent(
                interactionElement = interactionElement,
                linkCta = linkCta,
                destination = destination,
                userSelection = userSelection,
                screenViewed = contextProvider.lastScreenViewed?.value,
                screenNumber = contextProvider.screenViewedCount
            )
        )
    }

    private fun <T> removeUntil(deque: ArrayDeque<T>, condition: (T) -> Boolean) {
        // Pops from the newest end until the last element matches, keeping the match itself; with
        // no match the deque is emptied.
        while (deque.isNotEmpty() && !condition(deque.last())) {
            deque.removeLast()
        }
    }
}
