/*
 * Takes a banner attachment off its host and puts it back around process background transitions,
 * reporting failures under the slot name to logger adapters that accept errors. Detaching depends
 * on the process state passed in, while reattaching depends only on whether the attachment is
 * already attached.
 */
package com.weather.helios.ui

import androidx.lifecycle.Lifecycle
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Detaches the banner view while the process is backgrounded and re-attaches
 * it on resume, logging failures instead of propagating them.
 */
class AdViewLifecycleAttacher(
    private val logger: Logger,
    private val slotName: String,
) {
    fun detachForPauseIfProcessBackgrounded(
        processState: Lifecycle.State,
        attachment: BannerViewAttachment?,
    ) {
        // Detaching happens only when the process is below RESUMED, for example STARTED or
        // CREATED; a null attachment does nothing.
        if (processState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            try {
                attachment?.detach()
            } catch (npe: NullPointerException) {
                val ads = LoggingMetaTags.ads
                val adapters = logger.adapters
                if (adapters.any { it.filter.e(TAG, ads) }) {
                    val message = "[$slotName] CA-6021 NPE detaching adView for pause: ${npe.message}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e(TAG, ads)) {
                            adapter.e(TAG, ads.distinct(), null, message)
                        }
                    }
                }
            }
        }
    }

    fun reattachForResume(attachment: BannerViewAttachment?) {
        // An attachment that is already attached is skipped, so it is never attached twice; a null
        // attachment is a no-op.
        if (attachment != null && attachment.isAttached().not()) {
            try {
                attachment.attach()
            } catch (t: Exception) {
                val ads = LoggingMetaTags.ads
                val adapters = logger.adapters
                if (adapters.any { it.filter.e(TAG, ads) }) {
                    val message = "[$slotName] CA-6021 failed reattaching adView on resume: ${t.message}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e(TAG, ads)) {
                            adapter.e(TAG, ads.distinct(), null, message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AdViewModel"
    }
}
