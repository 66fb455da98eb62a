/*
 * Builds and posts a single ongoing weather notification from an OngoingNotificationData snapshot,
 * and can remove it again. createOngoingNotification puts together a collapsed and an expanded
 * RemoteViews layout, a small icon drawn from the temperature text, a large condition icon,
 * colored CTA actions and a content intent. It then creates the channel and posts under a fixed
 * id. Both layouts share populateCollapsedRemoteViews, and the expanded builder overrides some of
 * its visibility choices afterwards, so that call must run first. The severity number picks the
 * alert icon and the accent color used for text, actions and the notification itself.
 */
package com.weather.corgikit.notifications.ongoing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.IconCompat

import com.weather.corgikit.R
import com.weather.corgikit.context.LaunchSource
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.MainDeepLinkConverter
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature
import com.weather.corgikit.view.CorgiActivity
import com.weather.util.ui.ResourceProvider

import kotlinx.collections.immutable.ImmutableList

/**
 * Fixed id, so each post replaces the previous ongoing notification and removeOngoingNotification
 * can cancel it.
 */
private const val ONGOING_NOTIFICATION_ID = 1
/**
 * All intents here target the same activity, so two with the same request code would resolve to
 * one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its extras; this code keeps the
 * content intent apart from the CTA intents.
 */
private const val ONGOING_TEMP_NOTIFICATION_PENDING_INTENT_REQUEST_CODE = 2000000111

/**
 * Channel id, name and importance all come from the ONGOING_TEMP channel info; the same id is used
 * by the builder and by createOngoingNotificationChannel.
 */
private val channelId: String = ChannelInfo.ONGOING_TEMP.group.id
private val channelName: String = ChannelInfo.ONGOING_TEMP.id
private val channelImportance: Int = ChannelInfo.ONGOING_TEMP.importance

/**
 * Merged into every CTA's navigation params so the launched activity receives this notification as
 * its launch source.
 */
private val ongoingLaunchSource = mapOf(
    LocalNavigationParam.LaunchSource.key to LaunchSource.OngoingNotification.key,
)

private fun getMainLocationTempAndCondition(
    context: Context,
    data: OngoingNotificationData,
): String {
    // A null temperature shows as "--"; for example 72 becomes "72°" before being formatted with
    // the condition text.
    val temp: String = data.temperature?.let { "${it}\u00B0" } ?: "--"
    return context.getString(R.string.notification_weather_collapsed_desc, data.conditionText, temp)
}

/**
 * Severities 1 and 2 share severe_2 and 3 gets severe_3; any other value, including 0 or negative
 * numbers, falls back to severe_1.
 */
private fun getSeverityIcon(severityNum: Int): Int {
    return when (severityNum) {
        1, 2 -> R.drawable.severe_2
        3 -> R.drawable.severe_3
        else -> R.drawable.severe_1
    }
}

/**
 * 0 means no alert; 1 and 2 use the very-likely color; every other value, such as 3 or 4, uses the
 * possible color.
 */
private fun getDecoratorColorBySeverity(context: Context, severityNum: Int): Int {
    return when (severityNum) {
        0 -> {
            ContextCompat.getColor(context, R.color.notification_no_severity)
        }

        1, 2 -> {
            ContextCompat.getColor(context, R.color.notification_severity_verylikely)
        }

        else -> {
            ContextCompat.getColor(context, R.color.notification_severity_possible)
        }
    }
}

private fun populateCollapsedRemoteViews(
    context: Context,
    data: OngoingNotificationData,
    remoteViews: RemoteViews,
) {
    // Runs only on API 31 (S) and later, setting the root view's background through RemoteViews'
    // method-name call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        remoteViews.setInt(remoteViews.viewId, "setBackgroundColor", ContextCompat.getColor(context, R.color.Dove))
    }
    // default state is the forecast
    remoteViews.setViewVisibility(R.id.forecast_details, View.VISIBLE)
    remoteViews.setTextViewText(R.id.custom_notification_location, "${data.locationName} ")
    remoteViews.setTextViewText(R.id.custom_notification_location_plus_weather, getMainLocationTempAndCondition(context, data))
    // Both the normal and big detail views get the headline, so the expanded layout can switch
    // between them by visibility alone.
    remoteViews.setTextViewText(R.id.custom_notification_forecast_details, data.alertHeadline)
    remoteViews.setTextViewText(R.id.custom_notification_forecast_details_big, data.alertHeadline)
    val severityNum = data.alertSeverity
    val decoratorColor = getDecoratorColorBySeverity(context, severityNum)
    // The alert state needs both a nonzero severity and at least one headline; a nonzero severity
    // with an empty list keeps the forecast state set above.
    if (severityNum != 0) {
        if (data.alertHeadlineList.isNotEmpty()) {
            // Counts alerts beyond the first: 3 headlines give "+2", while 1 headline gives 0 and
            // the count view is not shown.
            val additionalAlertsCount = data.alertHeadlineList.run { if (size > 1) size - 1 else 0 }
            if (additionalAlertsCount > 0) {
                remoteViews.setViewVisibility(R.id.custom_notification_more_alerts_text2, View.VISIBLE)
                remoteViews.setTextViewText(R.id.custom_notification_more_alerts_text2, "+$additionalAlertsCount")
                remoteViews.setTextColor(R.id.custom_notification_more_alerts_text2, decoratorColor)
            } else {
                remoteViews.setViewVisibility(R.id.custom_notification_more_alerts_text, View.GONE)
            }
            // alerts state
            remoteViews.setViewVisibility(R.id.alert_details, View.VISIBLE)
            // Swaps forecast for alert details; the title shows only the first headline, and the
            // rest appear only as the +N count.
            remoteViews.setViewVisibility(R.id.forecast_details, View.GONE)
            val severityIcon = getSeverityIcon(severityNum)
            remoteViews.setImageViewResource(R.id.alert_icon, severityIcon)
            remoteViews.setTextViewText(R.id.alert_title, data.alertHeadlineList.first())
        }
    } else {
        remoteViews.setViewVisibility(R.id.alert_details, View.GONE)
        remoteViews.setViewVisibility(R.id.custom_notification_more_alerts_text, View.GONE)
    }
}

/**
 * Inflates the collapsed layout and fills it through the shared populate step.
 */
private fun getCollapsedRemoteViews(context: Context, data: OngoingNotificationData): RemoteViews {
    val collapsedView = RemoteViews(
        context.packageName,
        R.layout.ongoing_notification_collapsed,
    )
    populateCollapsedRemoteViews(context, data, collapsedView)
    return collapsedView
}

/**
 * Builds the expanded layout, which always shows the big forecast details and, for alerts, a
 * separate big alert block in place of the collapsed alert row.
 */
private fun getExpandedRemoteViews(context: Context, data: OngoingNotificationData): RemoteViews {
    val expandedView = RemoteViews(
        context.packageName,
        R.layout.ongoing_notification_expanded,
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        expandedView.setInt(expandedView.viewId, "setBackgroundColor", ContextCompat.getColor(context, R.color.Dove))
    }
    // Must come before the block below, because that block resets alert_details and
    // forecast_details, which the populate step may have toggled.
    populateCollapsedRemoteViews(context, data, expandedView)
    // set up the expanded views
    expandedView.run {
        // set this again since we want to differentiate between expanded and big expanded state
        setViewVisibility(R.id.custom_notification_forecast_details_big, View.VISIBLE)
        setViewVisibility(R.id.custom_notification_forecast_details, View.GONE)
        setViewVisibility(R.id.alert_details, View.GONE)
        setViewVisibility(R.id.forecast_details, View.VISIBLE)
        setViewVisibility(R.id.video_line_container, View.GONE)
        val severityNum = data.alertSeverity
        val decoratorColor = getDecoratorColorBySeverity(context, severityNum)
        if (severityNum != 0) {
            if (data.alertHeadlineList.isNotEmpty()) {
                // Holds the total count and subtracts one only when displayed: 3 headlines show
                // "+2", and with a single headline the +N view is left untouched.
                val additionalAlertsCount = data.alertHeadlineList.size
                setViewVisibility(R.id.alert_list, View.VISIBLE)
                setViewVisibility(R.id.big_alert_details, View.VISIBLE)
                setViewVisibility(R.id.alert_divider, View.VISIBLE)
                setViewVisibility(R.id.alert_divider1, View.VISIBLE)
                var severityIcon = getSeverityIcon(severityNum)
                setImageViewResource(R.id.big_alert_icon, severityIcon)
                setTextViewText(R.id.big_alert_title, data.alertHeadlineList.first())
                // Both headline texts are cleared, and only the fixed-size variant is made visible
                // below.
                setTextViewText(R.id.big_alert_headline, "")
                setTextViewText(R.id.big_alert_headline_fixed_size, "")
                val moreAlertsTextViewId = R.id.big_custom_notification_more_alerts_text
                setViewVisibility(R.id.big_alert_headline_fixed_size, View.VISIBLE)
                setViewVisibility(R.id.big_alert_headline, View.GONE)
                if (additionalAlertsCount > 1) {
                    setViewVisibility(moreAlertsTextViewId, View.VISIBLE)
                    setTextViewText(moreAlertsTextViewId, "+${additionalAlertsCount - 1}")
                    setTextColor(moreAlertsTextViewId, decoratorColor)
                }
            }
        } else {
            setViewVisibility(R.id.alert_details, View.GONE)
            setViewVisibility(R.id.custom_notification_more_alerts_text, View.GONE)
        }
    }
    return expandedView
}

/**
 * Draws the temperature text into a bitmap used as the notification's small icon.
 */
private fun getTemperatureAsIcon(context: Context, temperature: Int?): IconCompat {
    // Same formatting as the content text: "--" when the temperature is null.
    val temp: String = temperature?.let { "${temperature}\u00B0" } ?: "--"
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.LEFT
        textSize = context.resources.getDimension(R.dimen.notifications_icon_size)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    // ascent() is negative, so negating it gives the distance from the top to the baseline, which
    // puts the top of the text at y = 0.
    val baselineForText = -paint.ascent()
    // Width and height round to the nearest pixel, so a measured width of 41.6 px gives 42; the
    // height is taken from the text size.
    val width = (paint.measureText(temp) + 0.5f).toInt()
    val height = (paint.textSize + 0.5f).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawText(temp, 0f, baselineForText, paint)
    // White text on a transparent ARGB_8888 bitmap suits small icons, which the system draws from
    // the alpha channel.
    return IconCompat.createWithBitmap(bitmap)
}

private fun createAction(
    context: Context,
    action: OnGoingNotificationCtasFeature.OngoingNotificationCta,
    resourceProvider: ResourceProvider,
    severity: Int,
): NotificationCompat.Action {
    // Each CTA uses its own request code, and its nav params are merged with the launch-source
    // entry; on a duplicate key the launch-source value wins, because it is the right operand of
    // +.
    val pIntent = getPendingIntentWithBundle(
        context,
        action.requestCode,
        action.navParams + ongoingLaunchSource,
    )
    val decoratorColor = getDecoratorColorBySeverity(context, severity)
    // An icon id of 0 means the action has no icon; the title is tinted with the severity color.
    return NotificationCompat.Action.Builder(
        0,
        getActionTextWithColor(resourceProvider.string(action.title), decoratorColor),
        pIntent,
    ).build()
}

private fun getActionTextWithColor(text: String, color: Int): Spannable =
    SpannableString(text).apply {
        // The span runs from 0 to length, so it colors the whole title.
        setSpan(ForegroundColorSpan(color), 0, length, 0)
    }

fun createOngoingNotification(
    context: Context,
    data: OngoingNotificationData,
    iconProvider: WeatherIconResourceProvider,
    resourceProvider: ResourceProvider,
    ctaData: ImmutableList<OnGoingNotificationCtasFeature.OngoingNotificationCta>,
) {
    val severityNum = data.alertSeverity
    val notificationBuilder = NotificationCompat
        .Builder(context, channelId)
        .setSmallIcon(getTemperatureAsIcon(context, data.temperature))
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomContentView(getCollapsedRemoteViews(context, data))
        .setCustomBigContentView(getExpandedRemoteViews(context, data))
        .setOngoing(true)
    // Adds one action per CTA in list order; an empty list adds none.
    for (cta in ctaData) {
        notificationBuilder.addAction(createAction(context, cta, resourceProvider, severityNum))
    }
    notificationBuilder
        .setContentIntent(getPendingIntentWithBundle(context, ONGOING_TEMP_NOTIFICATION_PENDING_INTENT_REQUEST_CODE, emptyMap()))
        .setChannelId(channelId)
    // The condition drawable is rendered at 200x200 px; if getDrawable returns null, no large icon
    // is set.
    ContextCompat.getDrawable(context, iconProvider.drawable(data.conditionIcon))?.toBitmap(200, 200)?.let {
        notificationBuilder.setLargeIcon(it)
    }
    notificationBuilder.setColor(getDecoratorColorBySeverity(context, severityNum))
    // have to set this up in order to create the channel needed below
    createOngoingNotificationChannel(context)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Always uses the same id, so this replaces any earlier ongoing notification.
    notificationManager.notify(ONGOING_NOTIFICATION_ID, notificationBuilder.build())
}

/**
 * Public, so callers can create the channel before posting; NotificationChannel needs API 26.
 */
fun createOngoingNotificationChannel(context: Context) {
    val notificationChannel = NotificationChannel(
        channelId,
        channelName,
        channelImportance,
    )
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(notificationChannel)
}

private fun getPendingIntentWithBundle(
    context: Context,
    requestCode: Int,
    navParams: Map<String, String>,
): PendingIntent {
    val intent = Intent(context, CorgiActivity::class.java).apply {
        navParams.forEach { (key, value) -> putExtra(key, value) }
        // Put after the nav params, so it overrides any nav param with the same key.
        putExtra(MainDeepLinkConverter.DeeplinkParams.AnalyticsLaunchSource.key, "ongoing notification")
    }
    // The mutability flag is stated explicitly, as API 31 and later require; FLAG_UPDATE_CURRENT
    // refreshes the extras of a matching existing PendingIntent.
    val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    return PendingIntent.getActivity(context, requestCode, intent, flag)
}

/**
 * Cancels by the fixed id; nothing happens if no such notification is showing.
 */
fun removeOngoingNotification(context: Context) {
    // get the notification manager from the system
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // cancel the notification and remove the notification from the tray
    manager.cancel(ONGOING_NOTIFICATION_ID)
}
