/*
 * Chooses the page to open when a notification is tapped by checking the alert type and IDs
 * against one notification definition, with a null definition giving null.
 */
@file:JvmName("NotificationsConfigKt")

package com.weather.corgikit.features.config

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType

/**
 * Extension function to get page to navigate to when a notification is tapped.
 * Order of preference:
 * 1. articlePage for news alerts with an article ID
 * 2. tripPage when a trip ID is given and a trip page is configured
 * 3. General pageKey as fallback
 *
 * @param alertType The notification category (e.g., AlertType.NEWS.key)
 * @param articleId The article ID for news notifications
 * @param tripId The trip ID for trip notifications
 * @return The appropriate page key for navigation
 */
fun NotificationDefinition?.navigationPageKey(
    alertType: String,
    articleId: String?,
    tripId: String?,
): String? {
    if (this == null) return null

    // Prefer specific page types based on alert type and IDs
    if (alertType == AlertType.NEWS.key && articleId != null && !articleId.isBlank()) {
        // Returned even when articlePage is null, so a news alert with a non-blank article ID
        // never falls through to tripPage or pageKey.
        return this.articlePage
    }
    // A trip ID that is empty or only spaces is ignored; for example, tripId " " with tripPage set
    // still yields pageKey.
    if (tripId != null && !tripId.isBlank() && this.tripPage != null) {
        return this.tripPage
    }

    // Fall back to general pageKey
    return this.pageKey
}
