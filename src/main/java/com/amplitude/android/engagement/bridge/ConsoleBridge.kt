package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.QuickJSContext

/**
 * ConsoleBridge
 *
 * Exposes console logging functions from JavaScript to the native logger.
 * Maps console.log, console.warn, console.error, etc. to the Amplitude logger.
 */
class ConsoleBridge : QuickJSContext.Console {
    /**
     * Kotlin's toString on a null String yields the text "null", so a null message is still
     * logged.
     */
    override fun log(info: String?) {
        AmplitudeEngagementImpl.logger.log(info.toString())
    }

    /**
     * Info messages go through the same logger call as log.
     */
    override fun info(info: String?) {
        AmplitudeEngagementImpl.logger.log(info.toString())
    }

    override fun warn(info: String?) {
        AmplitudeEngagementImpl.logger.warn(info.toString())
    }

    override fun error(info: String?) {
        AmplitudeEngagementImpl.logger.error(info.toString())
    }

    override fun debug(info: String?) {
        AmplitudeEngagementImpl.logger.debug(info.toString())
    }
}
