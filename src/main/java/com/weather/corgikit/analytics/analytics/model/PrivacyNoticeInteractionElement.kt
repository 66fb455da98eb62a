/*
 * Wire string naming the privacy notice element a user interacted with.
 */
package com.weather.corgikit.analytics.analytics.model

object PrivacyNoticeInteractionElement {
    const val BODY = "body"
}
