/*
 * Closes all modals without animation, then logs how many were closed.
 */
package com.weather.corgikit.sdui.designlib.globals

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

private const val TAG = "ModalExtensions"

suspend fun ApplicationModal.dismissAllModals(logger: Logger) {
    var count = 0
    // The loop ends only once dismiss makes hasModals return false.
    while (hasModals()) {
        dismiss(noAnimation)
        count++
    }

    if (count > 0) {
        val tags = LoggingMetaTags.navigation
        // Checks adapter filters first, so the message is built only when some adapter accepts it.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val msg = "Dismissed $count modal(s) before navigation"
            logger.d(TAG, tags, { msg })
        }
    }
}
