/*
 * Turns an incoming push-message Bundle into a push payload, and that payload into a stored
 * NotificationAlert. The bundle is classed as MoEngage or ALI by its push_from value, and each
 * private getter branches on that type to read or fill in the id, subscription, alert type,
 * expiry, rich-content URL, title and body. The converter also writes deeplink keys into the same
 * bundle (modal action and lat/lon), so later readers of that bundle see them. Any exception
 * raised while reading, such as a missing required ALI field, becomes an ErrorPayload and does not
 * propagate.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.navigationPageKey
import com.weather.location.validation.isValidCoordinate
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.TimeProvider
import com.weather.util.enums.EnumConverter
import java.time.ZonedDateTime
import java.util.UUID

/**
 * This function will call the appropriate converter from moengage payload
 * or map ALI data payload to the PushMessagePayload class.
 */
fun Bundle.bundleToPushMessagePayload(
    adapter: JsonAdapter<AlertAppsPayload>,
    notificationsConfig: Map<String, NotificationDefinition?>,
): PushMessagePayload {
    val bundle = this
    // Each required-value failure below goes through error(), which throws IllegalStateException,
    // and a malformed aps JSON throws from Moshi; the catch turns all of these into ErrorPayload.
    try {
        val notificationType = bundle.determineNotificationType()
        val created = TimeProvider.millis
        val expires = bundle.getExpires(notificationType)
        val alertId = bundle.getAlertId(notificationType)
        val subscriptionId = bundle.getSubscriptionId(notificationType)
        val alertType = bundle.getAlertType(notificationType)
        val articleId = bundle.getString(ARTICLE_ID)
        val richContentUrl = bundle.getRichContentUrl(notificationType)

        // LatLng
        val isLocationAssociated = isLocationAssociated(alertType)
        // Only non-news alerts keep a location. A flight-reminder lat-lon that fails parsing or
        // validation becomes null, so "abc,10" yields null and is never copied into the bundle.
        val latLng: String? =
            if (isLocationAssociated) {
                bundle.getString(PROPERTY_LATLNG).takeUnless { isIgnoredFlightReminderLatLon(alertType, it) }
            } else {
                null
            }

        val (title, body) = bundle.getTitleAndBody(adapter, notificationType)
        // The raw alert-type string is the lookup key, so a type with no entry gives null and the
        // modal check below is false.
        val notificationDef: NotificationDefinition? = notificationsConfig[alertType]

        // The bundle is modified in place: a modal definition adds the Modal action key, and a
        // non-empty latLng is copied under the deeplink lat/lon key.
        if (notificationDef?.modal == true) {
            bundle.putString(DeeplinkParams.Action.key, DeeplinkParams.ActionType.Modal.key)
        }
        if (!latLng.isNullOrEmpty()) {
            bundle.putString(DeeplinkParams.LatLon.key, latLng)
        }
        val routineId = bundle.getString(PROPERTY_ROUTINE_ID)
        val tripId = bundle.getString(DeeplinkParams.TripId.key)

        // navigationPageKey is an extension on a nullable definition, so it is called even when
        // the config has no entry for this type.
        val navigationKey =
            notificationsConfig[alertType].navigationPageKey(alertType, articleId, tripId)

        // Matching ignores case on both sides. An unmatched type falls back to the enum's default,
        // read through the first constant cast to EnumConverter.
        val notificationAlertType =
            AlertType.values().firstOrNull { it.key.lowercase() == alertType?.lowercase() }
                ?: (AlertType.values().first() as EnumConverter<AlertType>).default
        val journeyId = bundle.getString(DeeplinkParams.JourneyId.key)

        return GenericPushMessagePayload(
            title = title,
            body = body,
            created = created,
            expires = expires,
            alertId = alertId,
            subscriptionId = subscriptionId,
            alertType = notificationAlertType,
            latLng = latLng,
            articleId = articleId,
            richContentUrl = richContentUrl,
            notificationNavigationPageKey = navigationKey,
            routineId = routineId,
            tripId = tripId,
            journeyId = journeyId,
        )
    } catch (ex: Exception) {
        return ErrorPayload(ex)
    }
}

/**
 * Any value other than exactly "moengage", including a missing key, classes the bundle as ALI.
 */
private fun Bundle.determineNotificationType(): NotificationType =
    when (getString(PROPERTY_MOENGAGE_PUSH_FROM)) {
        "moengage" -> NotificationType.MOENGAGE
        else -> NotificationType.ALI
    }

/**
 * MoEngage reuses its campaign id when present. ALI gets a fresh random UUID on every call, so the
 * same ALI push converted twice has two different ids.
 */
private fun Bundle.getAlertId(type: NotificationType): String =
    when (type) {
        NotificationType.MOENGAGE -> getString(PROPERTY_MOENGAGE_CAMPAIGN_ID) ?: UUID.randomUUID().toString()
        NotificationType.ALI -> UUID.randomUUID().toString()
    }

private fun Bundle.getAlertType(type: NotificationType): String =
    when (type) {
        NotificationType.MOENGAGE -> AlertType.MOENGAGE.key
        NotificationType.ALI ->
            getString(PROPERTY_ALERT_TYPE) ?: error("Required value was null.")
    }

/**
 * MoEngage carries no expiry, so one day from now in the system zone is used. ALI must carry
 * expires-utc or the conversion fails.
 */
private fun Bundle.getExpires(type: NotificationType): String =
    when (type) {
        NotificationType.MOENGAGE -> ZonedDateTime.now().plusDays(1).toString()
        NotificationType.ALI -> getString(PROPERTY_EXPIRES) ?: error("Required value was null.")
    }

private fun Bundle.getRichContentUrl(type: NotificationType): String? =
    when (type) {
        NotificationType.MOENGAGE -> getString(PROPERTY_MOENGAGE_DEEP_LINK)
        NotificationType.ALI -> getString(DeeplinkParams.MediaUrl.key)
    }

/**
 * Every MoEngage push shares the constant subscription id "moengage".
 */
private fun Bundle.getSubscriptionId(type: NotificationType): String =
    when (type) {
        NotificationType.MOENGAGE -> "moengage"
        NotificationType.ALI ->
            getString(PROPERTY_SUBSCRIPTION_ID) ?: error("Required value was null.")
    }

/**
 * An aps JSON string takes precedence over the flat keys for either type. If aps is present but
 * null or unparseable, the exception ends the whole conversion as ErrorPayload.
 */
private fun Bundle.getTitleAndBody(
    jsonAdapter: JsonAdapter<AlertAppsPayload>,
    type: NotificationType,
): Pair<String, String> =
    if (containsKey(PROPERTY_APPS)) {
        val appsJson = getString(PROPERTY_APPS) ?: error("Required value was null.")
        val payload = jsonAdapter.fromJson(appsJson) ?: error("Required value was null.")
        payload.alert.title to payload.alert.body
    } else {
        val title =
            when (type) {
                // MoEngage title and body fall back to empty strings, while ALI requires both.
                NotificationType.MOENGAGE -> getString(PROPERTY_MOENGAGE_TITLE) ?: ""
                NotificationType.ALI -> getString(TITLE) ?: error("Required value was null.")
            }
        val body =
            when (type) {
                NotificationType.MOENGAGE -> getString(PROPERTY_MOENGAGE_MESSAGE) ?: ""
                NotificationType.ALI -> getString(BODY) ?: error("Required value was null.")
            }
        title to body
    }

/**
 * Logic to ignore Flight Reminder notifications that have erroneous lat/lon values
 * @param alertType Type of notification
 * @param latLon comma separated lat and lon values
 */
fun isIgnoredFlightReminderLatLon(
    alertType: String?,
    latLon: String?,
): Boolean {
    // Only flight reminders with a value are checked; every other case returns false, so its
    // lat-lon is kept.
    if (alertType == AlertType.FLIGHTREMINDER.key && latLon != null) {
        val latLonValues = latLon.split(",").map { it.trim().toDoubleOrNull() }
        val lat = latLonValues.getOrNull(0)
        val lon = latLonValues.getOrNull(1)

        // "40.7,-74.0" splits to two doubles and is ignored only if isValidCoordinate rejects
        // them. "40.7" (size 1), "40.7,-74.0,5" (size 3) and "x,1" (lat null) are all ignored.
        if (latLonValues.size != 2 || lat == null || lon == null || !isValidCoordinate(lat, lon)) {
            return true
        }
    }
    return false
}

/** Logic to determine if the PushMessage is location tied. */
fun isLocationAssociated(alertType: String): Boolean = alertType != AlertType.NEWS.key

fun GenericPushMessagePayload.toNotificationAlert(): NotificationAlert {
    // An expires string that ZonedDateTime cannot parse falls back to twelve hours from now, which
    // differs from the one-day default already given to MoEngage payloads.
    val expiresISO8601 =
        try {
            DateISO8601(ZonedDateTime.parse(expires))
        } catch (ex: Exception) {
            DateISO8601(ZonedDateTime.now().plusHours(12))
        }
    return NotificationAlert(
        alertId,
        subscriptionId,
        title,
        body,
        created,
        "",
        false,
        false,
        expiresISO8601,
        alertType,
        latLng = latLng,
        articleId = articleId,
        richContentUrl = richContentUrl,
        notificationNavigationPageKey = notificationNavigationPageKey,
        routineId = routineId,
        tripId = tripId,
        journeyId = journeyId,
    )
}

/**
 * MoEngage payload keys.
 */
private const val PROPERTY_MOENGAGE_PUSH_FROM = "push_from"

/**
 * These flat MoEngage keys are read only when the bundle has no aps JSON.
 */
private const val PROPERTY_MOENGAGE_MESSAGE = "gcm_alert"
private const val PROPERTY_MOENGAGE_TITLE = "gcm_title"
private const val PROPERTY_MOENGAGE_CAMPAIGN_ID = "gcm_campaign_id"
private const val PROPERTY_MOENGAGE_DEEP_LINK = "gcm_webUrl"

/**
 * title and body are the flat ALI keys; article-id is read for both types.
 */
private const val TITLE = "title"
private const val BODY = "body"
private const val ARTICLE_ID = "article-id"

/** ALI payload keys. */
private const val PROPERTY_APPS = "aps"
private const val PROPERTY_ALERT_TYPE = "alert-type"
private const val PROPERTY_LATLNG = "lat-lon"
private const val PROPERTY_EXPIRES = "expires-utc"
private const val PROPERTY_SUBSCRIPTION_ID = "subscription-id"
/**
 * routine-id is read for both types despite sitting under the ALI heading.
 */
private const val PROPERTY_ROUTINE_ID = "routine-id"
