package com.amplitude.android.engagement

import android.content.Context
import android.content.Intent
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.events.BaseEvent

interface AmplitudeEngagement {

    /**
     * Boot the engagement SDK with the given user and options.
     */
    fun boot(options: AmplitudeBootOptions)

    /**
     * Notify the engagement SDK that a screen has been viewed.
     */
    fun screen(screenName: String)

    /**
     * Forward the event to the engagement SDK
     */
    fun forwardEvent(event: BaseEvent)

    /**
     * Set the theme mode for the engagement SDK.
     * Controls the color scheme applied to UI elements.
     *
     * @param themeMode The theme mode.
     */
    fun setThemeMode(themeMode: ThemeMode)

    /**
     * Handle an engagement deep link intent.
     *
     * @param intent The intent to handle
     * @return `true` if the intent was handled, `false` otherwise
     */
    fun handleLinkIntent(intent: Intent?): Boolean

    /**
     * Stop listening for events and clear up any resources.
     */
    fun shutdown()

    /**
     * Reposition pin nudges on screen.
     */
    fun repositionPinNudges()

    /**
     * Notify the engagement SDK of a view hierarchy mutation.
     */
    fun publishViewHierarchyMutation()

    companion object {
        // Lets callers write AmplitudeEngagement(context, apiKey, options) like a constructor. Any
        // Throwable from setup, Errors included, is caught and logged, so this never throws and
        // never returns null.
        operator fun invoke(
            context: Context,
            apiKey: String,
            options: AmplitudeInitOptions
        ): AmplitudeEngagement {
            return try {
                AmplitudeEngagementImpl(context, apiKey, options)
            } catch (t: Throwable) {
                AmplitudeEngagementImpl.logger.error(
                    "Failed to initialize AmplitudeEngagement, will return a stub implementation instead: ${t.message}"
                )
                // Same interface, but every call only logs, and handleLinkIntent returns false.
                AmplitudeEngagementNoOpStub()
            }
        }
    }
}
