/*
 * Dismiss-method wire strings; AUTO_DISMISS makes interaction events wrap their contract.
 */
package com.weather.corgikit.analytics.analytics.model

object PrivacyNoticeDismissMethod {
    const val X_BUTTON = "x-button"
    const val AUTO_DISMISS = "auto-dismiss"
}
