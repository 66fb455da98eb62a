package com.weather.corgikit.staticassets.features

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType

/**
 * Returns the page key to navigate to for the given notification, or null if the receiver is null.
 *
 * Priority order:
 * 1. [AlertType.NEWS] + articleId present -> [NotificationDefinition.articlePage]
 * 2. tripId present + [NotificationDefinition.tripPage] non-null -> [NotificationDefinition.tripPage]
 * 3. [NotificationDefinition.pageKey]
 *
 * @param alertType alert type key, compared against the key of [AlertType.NEWS].
 * @param articleId ID of the associated article, if any.
 * @param tripId ID of the associated trip, if any.
 */
public fun NotificationDefinition?.navigationPageKey(alertType: String, articleId: String?, tripId: String?): String? {
    val notificationDefinition = this ?: return null
    return when {
        // A blank or null articleId drops NEWS alerts to the trip and pageKey checks.
        alertType == AlertType.NEWS.key && !articleId.isNullOrBlank() -> {
            // May yield null: a NEWS alert with an article never falls back to tripPage or
            // pageKey.
            notificationDefinition.articlePage
        }
        // A null tripPage falls through to pageKey.
        !tripId.isNullOrBlank() && notificationDefinition.tripPage != null -> {
            notificationDefinition.tripPage
        }
        else -> notificationDefinition.pageKey
    }
}
