/*
 * Fallback AmplitudeEngagement that does no work: each method only writes a debug line naming the
 * call and its arguments through the supplied logger, and handleLinkIntent always returns false,
 * so callers treat every intent as unhandled.
 */
package com.amplitude.android.engagement

import android.content.Intent
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.events.BaseEvent

class AmplitudeEngagementNoOpStub(
    private val logger: AmplitudeLogger = DefaultLogger(),
) : AmplitudeEngagement {
    /**
     * Prefixes every log line so calls that reach this fallback stand out from normal output.
     */
    private val tag = "AmplitudeEngagementNoOpStub[error!]"

    override fun boot(options: AmplitudeBootOptions) {
        logger.debug("$tag.boot(options=$options)")
    }

    override fun screen(screenName: String) {
        logger.debug("$tag.screen(screenName=$screenName)")
    }

    override fun forwardEvent(event: BaseEvent) {
        logger.debug("$tag.forwardEvent(event=$event)")
    }

    override fun setThemeMode(themeMode: ThemeMode) {
        logger.debug("$tag.setThemeMode(themeMode=$themeMode)")
    }

    override fun handleLinkIntent(intent: Intent?): Boolean {
        logger.debug("$tag.handleLinkIntent(intent=$intent)")
        return false
    }

    override fun shutdown() {
        logger.debug("$tag.shutdown()")
    }

    override fun repositionPinNudges() {
        logger.debug("$tag.repositionPinNudges()")
    }

    override fun publishViewHierarchyMutation() {
        logger.debug("$tag.publishViewHierarchyMutation()")
    }
}
