// Stand-in for the Amplitude Engagement SDK's entry point (served by no registry; the tree's own copy
// of the SDK is kept out, its nudge UI being incomplete), with only the members the app calls. No
// nudge is ever shown: the instance takes the calls and keeps nothing.
package com.amplitude.android.engagement

import android.content.Context
import android.content.Intent
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.events.BaseEvent

interface AmplitudeEngagement {

    fun boot(options: AmplitudeBootOptions)

    fun screen(screenName: String)

    fun forwardEvent(event: BaseEvent)

    fun setThemeMode(themeMode: ThemeMode)

    /**
     * Returns whether the intent was an engagement link that the SDK handled: never here.
     */
    fun handleLinkIntent(intent: Intent?): Boolean

    fun shutdown()

    fun repositionPinNudges()

    fun publishViewHierarchyMutation()

    companion object {
        /**
         * Lets callers write AmplitudeEngagement(context, apiKey, options) like a constructor; the init options
         * are not read.
         */
        operator fun invoke(context: Context, apiKey: String, options: Any): AmplitudeEngagement = NoNudges
    }

    private object NoNudges : AmplitudeEngagement {
        override fun boot(options: AmplitudeBootOptions) = Unit
        override fun screen(screenName: String) = Unit
        override fun forwardEvent(event: BaseEvent) = Unit
        override fun setThemeMode(themeMode: ThemeMode) = Unit
        override fun handleLinkIntent(intent: Intent?): Boolean = false
        override fun shutdown() = Unit
        override fun repositionPinNudges() = Unit
        override fun publishViewHierarchyMutation() = Unit
    }
}
