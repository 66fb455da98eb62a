/*
 * Turns a push intent into a posted Android notification for a weather alert. handleMessage parses
 * the intent's extras into an UpsxAlertMessage. The single-alert createNotification then drops
 * alerts that are out of range or expired, unless they are CUSTOM alerts. Inside a repository
 * coroutine it merges the new alert with the account's unseen stored alerts of a compatible type,
 * saves the new one and sends beacons. The list createNotification sorts the alerts and builds
 * content, tap and dismiss intents. It loads an image with a timeout, then posts the notification
 * under the primary alert's type id. The only state the object holds is the log tag and a lazily
 * injected beacon sender.
 */
package com.weather.Weather.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.SplashScreenActivity
import com.weather.Weather.beacons.NotificationBeaconSender
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.push.alertmessages.AlertMetaData
import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.push.alertmessages.UpsxAlertMessage
import com.weather.Weather.push.notifications.imageloaders.NotificationBitmapLoaders
import com.weather.Weather.share.PendingIntentShareableMessageSharer
import com.weather.Weather.share.PluralSubjectShareMessageSupport
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxRepository
import com.weather.ads2.targeting.TargetingManager
import com.weather.baselib.util.date.DateISO8601
import com.weather.dal2.locations.SavedLocation
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This is a stateless object which, given Alert info will generate a notification.
 */
object UpsxAlertHandler {

    /**
     * Log tag shared by every error and debug message in this object.
     */
    private val TAG: String = UpsxAlertHandler::class.java.simpleName

    /**
     * Filter radius in meters, because Location.distanceBetween reports meters: 30 × 1609.34 =
     * 48280.2 m.
     */
    const val alertFilterRadius = 30 * 1609.34f
    private const val milesToMeters = 1609.34f

    // Non location filtered alerts
    private val nonLocationFiltered = setOf(
        AugmentedAlertProductType.PRODUCT_RAINSNOW,
        AugmentedAlertProductType.PRODUCT_POLLEN,
        AugmentedAlertProductType.PRODUCT_BREAKINGNEWS,
        AugmentedAlertProductType.WINTER_WEATHER_NEWS
    )

    open class NotificationBeaconHolder {
        @Inject
        lateinit var notificationBeaconSender: NotificationBeaconSender
    }

    /**
     * Resolved on first access only, so FlagshipApplication.getInstance() must already be set up
     * by then; later accesses reuse the same sender.
     */
    val notificationBeaconSender: NotificationBeaconSender by lazy {
        val holder = NotificationBeaconHolder()
        FlagshipApplication.getInstance().appDiComponent.inject(holder)
        holder.notificationBeaconSender
    }

    /**
     * This will fill in the data for the main content of a notification
     */
    private fun addContent(
        builder: NotificationCompat.Builder,
        alerts: List<UpsxAlertMessage>,
        context: Context
    ) {
        // first() throws on an empty list; the public createNotification returns early on empty
        // input, so the list here is non-empty and sorted, and its head has the lowest
        // meta.priority.
        val primaryAlert = alerts.first()
        val title = primaryAlert.title ?: context.getString(primaryAlert.meta.title)
        // Fallback chain: explicit body, then the metadata description lambda, then an empty
        // string, so description is never null.
        val description = primaryAlert.body
            ?: primaryAlert.meta.description?.invoke(primaryAlert, context)
            ?: ""
        // subject is never null, because description is its fallback.
        val subject = primaryAlert.presentationName ?: description
        // Several alerts use an inbox layout with one line per alert; a single alert uses big text
        // instead.
        if (alerts.size > 1) {
            val style = NotificationCompat.InboxStyle()
            alerts.forEach {
                // Each line prefers the metadata description over the raw body from the alert
                // data.
                style.addLine(it.meta.description?.invoke(it, context) ?: it.data.body)
            }
            style.setSummaryText("")
            // The title resource gets the count as a format argument, so with 3 alerts it is
            // formatted with 3, and the badge number is also 3.
            builder
                .setContentTitle(
                    context.getString(primaryAlert.meta.title, alerts.size)
                )
                .setContentText("$subject: $title")
                .setNumber(alerts.size)
                .setStyle(style)
        } else {
            // isNullOrBlank also catches a blank presentationName, e.g. " ", and then the
            // description is shown instead.
            val contentText: String = if (subject.isNullOrBlank()) description else subject
            val style = NotificationCompat.BigTextStyle()
                .bigText(contentText)
                .setSummaryText("")
            builder
                .setContentTitle(title)
                .setContentText(contentText)
                .setStyle(style)
        }

        // The plurals resource is chosen by alerts.size, so share wording follows how many alerts
        // are grouped.
        val shareMessageSharer = PendingIntentShareableMessageSharer(
            PluralSubjectShareMessageSupport(
                AbstractTwcApplication.getRootContext(),
                primaryAlert.meta.plurals, R.string.share_twitter_prefix,
                R.string.share_chooser_title, alerts.size
            )
        )
        builder.priority = primaryAlert.priority
        // The type id is passed as the share intent's identifier, so each alert type has its own
        // share intent.
        val shareIntent = shareMessageSharer.getPendingIntent(
            primaryAlert.meta.sharableFactory(alerts),
            primaryAlert.meta.type.upsxAlertType.id
        )
        // CUSTOM alerts never get a share button, and neither does an alert when the sharer
        // returns no intent.
        if (shareIntent != null && primaryAlert.meta.type.upsxAlertType.id != UpsxAlertType.CUSTOM.id) {
            builder.addAction(
                R.drawable.ic_action_share,
                context.resources.getString(R.string.share), shareIntent
            )
        }
        builder.setChannelId(primaryAlert.channelId)
    }

    /**
     * This creates a single Alert Notification passed on the current alert type
     */
    private fun createNotification(
        data: UpsxAlertMessage,
        context: Context
    ) {
        // CUSTOM alerts skip both checks; any other alert must be near a saved location and not
        // yet expired, and the location test runs first.
        if (data.typeId == UpsxAlertType.CUSTOM.id ||
            (isLocationValid(data) && isAlertTimeStillValid(data))
        ) {
            UpsxRepository.withCoroutine {
                // A null account means no history is merged and nothing is saved, but the
                // notification is still posted.
                val loggedInAccount = Upsx.getLoggedOutAccount().logInDevice()

                val oldAlerts = loggedInAccount?.alerts

                val alertsToReport: List<UpsxAlertMessage> = if (loggedInAccount == null ||
                    oldAlerts == null
                ) {
                    emptyList()
                } else {
                    // Only unseen alerts that pass alertAllowed are merged; the filter builds a
                    // new list, so the saveAlert call below cannot add the new alert to it.
                    oldAlerts
                        .filter { alertAllowed(data, it) }
                        .map { UpsxAlertMessage(it) }
                }
                loggedInAccount?.saveAlert(data.data)

                // The new alert goes first, but the callee re-sorts by priority; sortedBy is
                // stable, so this order only breaks ties.
                createNotification(
                    listOf(data) + alertsToReport,
                    context
                )

                // Beacons are sent after createNotification returns, with the same fields used for
                // the tap intent extras.
                notificationBeaconSender.sendNotificationReceivedBeacons(
                    "push",
                    "twc",
                    data.meta.type.productName,
                    "",
                    data.presentationName,
                    data.body,
                    null,
                    null,
                    data.mediaUrl
                )
                // Stores the same fields as the most recently received notification.
                notificationBeaconSender.saveLastNotificationReceived(
                    "push",
                    "twc",
                    data.meta.type.productName,
                    "",
                    data.presentationName,
                    data.body,
                    null,
                    null,
                    data.mediaUrl
                )
            }
        }
    }

    /**
     * This takes a set of the alerts that have been determined to be relevant.
     * The alerts are sorted by priority; the first one is the main notification content.
     * Subsequent alerts would be displayed in a larger tray.
     */
    fun createNotification(
        alerts: List<UpsxAlertMessage>,
        context: Context
    ) {
        // Lower meta.priority sorts first and becomes the primary alert that drives the title,
        // icon, color, channel and id.
        val sortedAlerts = alerts.sortedBy { it.meta.priority }
        val primaryAlert = sortedAlerts.firstOrNull()
        // An empty list is logged and produces no notification.
        if (primaryAlert == null) {
            LogUtil.e(
                TAG, LoggingMetaTags.TWC_NOTIFICATIONS,
                "Primary alert is null??  No notification to create with no alerts provided."
            )
            return
        }

        val builder = NotificationCompat.Builder(context, primaryAlert.channelId)
        // Both intents use the type id as their request code, which is also the notification id,
        // so each alert type reuses one slot for its intents.
        val contentIntent = getPendingIntent(context, primaryAlert, primaryAlert.meta.type.upsxAlertType.id)
        val dismissedIntent = getDismissedIntent(context, primaryAlert, primaryAlert.meta.type.upsxAlertType.id)

        builder.setContentIntent(contentIntent)
        builder.setDeleteIntent(dismissedIntent)

        builder.setContentInfo(context.getString(R.string.flagship_app_name))
        // Auto-cancel removes the notification from the tray once the user taps it.
        builder.setAutoCancel(true)
        builder.setColor(ContextCompat.getColor(context, primaryAlert.meta.color))

        builder.setSmallIcon(primaryAlert.meta.smallIcon(primaryAlert))
        addContent(builder, sortedAlerts, context)

        // onErrorReturnItem turns a load failure or the 15-second timeout into success with the
        // builder as it stands, so a missing image never stops the notification from being posted.
        NotificationBitmapLoaders.get(primaryAlert).into(context, builder)
            .timeout(15L, TimeUnit.SECONDS)
            .onErrorReturnItem(builder)
            .subscribe(object : SingleObserver<NotificationCompat.Builder> {
                override fun onSubscribe(d: Disposable) {
                    /* no-op */
                }

                // Errors that still reach onError are logged and the notification is posted
                // anyway.
                override fun onError(e: Throwable) {
                    LogUtil.d(
                        TAG, LoggingMetaTags.TWC_NOTIFICATIONS, e,
                        "error trying to fetch bitmap resource"
                    )
                    finishNotification(builder, context, primaryAlert)
                }

                override fun onSuccess(result: NotificationCompat.Builder) {
                    // Posts the builder captured above rather than the emitted result.
                    finishNotification(builder, context, primaryAlert)
                }
            })
    }

    private fun finishNotification(
        builder: NotificationCompat.Builder,
        context: Context,
        primaryAlert: UpsxAlertMessage
    ) {
        val notification = builder.build()
        // Posting with the type id as the id means a later alert of the same type replaces the
        // earlier notification in the tray.
        NotificationManagerCompat.from(context).notify(primaryAlert.meta.type.upsxAlertType.id, notification)
    }

    /**
     * Returns a pending intent that will occur when the original intent is triggered.
     */
    private fun getPendingIntent(
        context: Context,
        alert: UpsxAlertMessage,
        notificationId: Int
    ): PendingIntent {
        val intent = getContentIntent(context, alert)
        // The parent stack declared for the handling activity goes in first, so Back from the deep
        // link goes to those parents instead of leaving the app.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(alert.meta.handlingActivity)
        stackBuilder.addNextIntent(intent)
        return stackBuilder
            .getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    /**
     * Builds a broadcast to NotificationDismissReceiver that fires when the user swipes the
     * notification away, carrying the product name and the type id.
     */
    private fun getDismissedIntent(
        context: Context,
        alert: UpsxAlertMessage,
        notificationId: Int
    ): PendingIntent {
        val dismissIntent = Intent(context, NotificationDismissReceiver::class.java)
        val bundle = Bundle().apply {
            putString(
                AlertResponseField.PRODUCT.getFieldName(),
                alert.meta.type.productName
            )
            putInt("UpsxAlertId", alert.typeId)
        }
        dismissIntent.putExtras(bundle)

        // FLAG_CANCEL_CURRENT drops any earlier dismiss intent with the same request code, so only
        // the newest alert's extras are delivered.
        return PendingIntent.getBroadcast(
            context.applicationContext,
            notificationId,
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    /**
     * Given the context of the current app and an alert, create an intent that will deep-link to
     * the proper location in the app for the alert that just occurred
     */
    private fun getContentIntent(context: Context, alert: UpsxAlertMessage): Intent {
        val notifIntent = Intent(context, alert.meta.handlingActivity)
        val bundle = Bundle()

        bundle.putString(
            AlertResponseField.PRODUCT.getFieldName(),
            alert.meta.type.productName
        )

        // CUSTOM alerts also search recent locations; other types only use follow-me and fixed
        // locations.
        val locationKey: SavedLocation? = getNearestLocation(
            alert,
            AugmentedAlertProductType.CUSTOM.productName == alert.meta.type.productName
        )

        // With no saved location, both location extras are left out of the bundle.
        if (locationKey != null) {
            // The location key is stored under two different extras
            bundle.putString(
                AlertResponseField.LOCATION_CODE.getFieldName(),
                locationKey.locationKey
            )
            bundle.putString("com.weather.Weather.ui.LOCATION_KEY", locationKey.locationKey)
        }
        bundle.putString(AlertResponseField.ARTICLE_ID.getFieldName(), alert.articleId)
        // The type name comes from the raw data type id, which can differ from meta.type for
        // government alerts mapped to SevereWeather.
        bundle.putString(
            AlertResponseField.ALERT_TYPE.getFieldName(),
            UpsxAlertType.fromId(alert.data.typeId).typeName
        )
        // These extras describe the notification to the handling activity; the entries set to null
        // or "" are stored as is.
        bundle.putString("source", alert.meta.type.productName)
        bundle.putString("notificationType", "push")
        bundle.putString("system", "twc")
        bundle.putString("twcAlertType", alert.meta.type.productName)
        bundle.putString("title", "")
        bundle.putString("subtitle", alert.presentationName)
        bundle.putString("body", alert.body)
        bundle.putString("deeplinkUrl", null)
        bundle.putString("localyticsCampaignId", null)
        bundle.putString("richContentUrl", alert.mediaUrl)

        // Set alert specific targeting
        TargetingManager.setAlertParam(alert.meta.adSlots, alert.meta.adTargeting)
        // Copying into a HashMap gives the extras a Serializable map.
        bundle.putSerializable(
            "com.weather.extraAdTargeting",
            HashMap(alert.meta.adTargeting)
        )
        notifIntent.putExtras(bundle)
        notifIntent.action = "com.weather.Weather.PUSH"
        // Wraps the deep-link intent so the launch goes through SplashScreenActivity.
        return SplashScreenActivity.makeIntentForPushNotification(context, notifIntent)
    }

    /**
     * This is the go/no go function.  Given an alert, should we pass it along to the user
     */
    private fun isAlertTimeStillValid(data: UpsxAlertMessage): Boolean {
        // expirationGmt is compared in epoch milliseconds; an alert is invalid at its exact expiry
        // instant.
        val currentTime = System.currentTimeMillis()
        return currentTime < data.expirationGmt
    }

    /**
     * Based on the location of the alert, should we allow it to show a notification
     */
    private fun isLocationValid(data: UpsxAlertMessage): Boolean {
        // Product types in nonLocationFiltered skip the distance check entirely.
        val isValid = nonLocationFiltered.contains(data.meta.type)
        if (isValid) {
            return true
        }

        // go through all the possible saved locations and see which ones are within the filter radius
        val results = FloatArray(3) { 0f }
        val pushPreferencesLocations =
            LocationManager.getInstance().followMeAndFixedLocations
        val distances = mutableListOf<Pair<Float, String>>()
        for (location in pushPreferencesLocations) {
            Location.distanceBetween(
                data.lat, data.lon,
                location.lat, location.lng, results
            )
            distances.add(Pair(results[0], location.idName))
        }

        // Without any saved locations the alert is rejected. Example: a fixed location about 20
        // miles away gives roughly 32187 m, which is under 48280.2 m, so the alert is allowed.
        return if (distances.isNotEmpty()) {
            distances.any { (distance, _) ->
                distance < alertFilterRadius
            }
        } else {
            false
        }
    }

    /**
     * This is a helper function to support joining GOV alerts.  Other alert types only
     * match an existing alert of exactly the same type.
     *
     * Government alerts can overwrite/be overwritten by any government alert.
     */
    private fun alertAllowed(
        requestAlert: UpsxAlertMessage,
        responseAlert: BaseAlertMessage
    ): Boolean {
        // A government alert merges with any unseen government alert; any other type merges only
        // with an unseen alert of the same id.
        return if (UpsxAlertType.GOVERNMENT_ALERT_IDS.contains(requestAlert.typeId)) {
            UpsxAlertType.GOVERNMENT_ALERT_IDS.contains(responseAlert.typeId) && !responseAlert.seen
        } else {
            responseAlert.typeId == requestAlert.typeId && !responseAlert.seen
        }
    }

    /**
     * If you have the data already and are just trying to reconstruct the basic structure, this
     * will construct a meta data type specific alert based on what was passed in the
     * intents
     */
    fun createNotificationDataFromIntent(intent: Intent): UpsxAlertMessage? {
        // Expects "lat,lon", e.g. "33.7,-84.4", which gives two parts; "33.7" gives one part and
        // the alert is rejected.
        val locationString = intent.getStringExtra("lat-lon")
        val latLon = locationString?.split(",")
        if (latLon == null || latLon.size != 2) {
            LogUtil.e(
                TAG,
                LoggingMetaTags.TWC_NOTIFICATIONS,
                "Invalid lat/lon string '$locationString' passed to notification"
            )
            return null
        }
        val latitude = latLon[0].toDoubleOrNull()
        val longitude = latLon[1].toDoubleOrNull()
        if (latitude == null || longitude == null) {
            LogUtil.e(
                TAG,
                LoggingMetaTags.TWC_NOTIFICATIONS,
                "Latitude or Longitude cannot be parsed as a double $locationString $latitude $longitude"
            )
            return null
        }

        // alert-type may arrive as an Int or a String; a missing or unparsable value becomes -1.
        val intentId: Int = when (val id = intent.extras?.get("alert-type")) {
            is Int -> id
            is String -> id.toIntOrNull() ?: -1
            else -> -1
        }

        // An exact type match is tried first, and only then are government ids mapped to
        // SevereWeather metadata.
        val metaData = AlertMetaData.values().firstOrNull {
            it.type.upsxAlertType.id == intentId
        } ?: if (UpsxAlertType.GOVERNMENT_ALERTS.map { it.id }.contains(intentId)
        ) {
            // all new government alerts are just "government alert", use the same data
            AlertMetaData.SevereWeather
        } else {
            null
        }

        val requestId: String? = intent.getStringExtra("alert-id")

        // A missing article-id becomes an empty string instead of null.
        val articleId: String? = intent.getStringExtra("article-id") ?: ""

        val videoUrl: String? = intent.getStringExtra("video-url")

        val mediaUrl: String? = intent.getStringExtra("media-url")

        val expiration: String? = intent.getStringExtra("expires-utc")

        val subscriptionId: String? = intent.getStringExtra("subscription-id") ?: ""

        // A blank body becomes null so that addContent falls back to the metadata description.
        val body: String? = if (intent.getStringExtra("body").isNullOrBlank()) {
            null
        } else {
            intent.getStringExtra("body")
        }

        // A null result from the ISO-8601 parse rejects the alert at the check below.
        val gmtExpiration: Long? = DateISO8601(expiration).dateInMS

        val title: String? = if (intent.getStringExtra("title").isNullOrBlank()) {
            null
        } else {
            intent.getStringExtra("title")
        }

        // The g8-phenomena extra takes precedence over gov-phenomena.
        val govPhenomena: String? =
            intent.getStringExtra("g8-phenomena") ?: intent.getStringExtra("gov-phenomena")

        // Metadata, alert-id and a parsed expiration are required; title, body and the URLs are
        // optional.
        if (metaData == null || requestId == null || gmtExpiration == null) {
            LogUtil.e(
                TAG,
                LoggingMetaTags.TWC_NOTIFICATIONS,
                "Invalid notification, missing data: $metaData - $requestId - $gmtExpiration - $intentId"
            )
            return null
        }
        // Positional arguments; the literal values fill fields that the push intent does not
        // carry.
        return UpsxAlertMessage(
            BaseAlertMessage(
                intentId,
                requestId, subscriptionId ?: "", title,
                body, videoUrl, mediaUrl, gmtExpiration, latitude, longitude, "", articleId, null,
                false, false, 0,
                govPhenomena
            )
        )
    }

    /**
     * This will get the closest saved location to a particular alert.
     */
    fun getNearestLocation(
        data: UpsxAlertMessage,
        useRecentLocations: Boolean = false
    ): SavedLocation? {
        // measure the distance from the alert to every saved location
        val results = FloatArray(3) { 0f }
        // Recent locations are only included when the caller asks for them, as getContentIntent
        // does for CUSTOM alerts.
        val pushPreferencesLocations = if (useRecentLocations) {
            LocationManager.getInstance().followMeAndFixedAndRecentLocations
        } else {
            LocationManager.getInstance().followMeAndFixedLocations
        }

        val distances = mutableListOf<Pair<Float, SavedLocation>>()
        for (location in pushPreferencesLocations) {
            Location.distanceBetween(
                data.lat, data.lon,
                location.lat, location.lng, results
            )
            distances.add(Pair(results[0], location))
        }

        // Returns the closest location, the first one on a tie, or null when there are no saved
        // locations.
        return distances.minByOrNull {
            it.first
        }?.second
    }

    /**
     * This will take the raw intent from a push notification and process it into
     * an actual alert that can be displayed to the user.
     */
    fun handleMessage(
        context: Context,
        intent: Intent
    ) {
        val params = createNotificationDataFromIntent(intent)
        if (params == null) {
            // Logs every extra as key-value pairs so the rejected payload can be inspected.
            LogUtil.e(
                TAG, LoggingMetaTags.TWC_NOTIFICATIONS,
                "Invalid notification data passed to handleMessage() ${
                    intent.extras?.keySet()?.map {
                        it to intent.extras?.get(it)
                    }?.joinToString(",")
                }"
            )
            return
        }
        // Resolves to the private single-alert overload, which applies the location and expiry
        // filters.
        createNotification(params, context)
    }
}
