/*
 * Interaction type wire strings, matched against the generated InteractionType entries.
 */
package com.weather.corgikit.analytics.analytics.model

object PrivacyNoticeInteractionType {
    const val LINK_CLICKED = "link-clicked"
    const val DISMISSED = "dismissed"
}
