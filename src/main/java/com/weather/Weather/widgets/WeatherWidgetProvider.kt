package com.weather.Weather.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import com.weather.Weather.activity.SettingsActivity
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.weatherconnections.CurrentConditions
import com.weather.Weather.weatherconnections.WeatherAlerts
import com.weather.Weather.widgets.model.WidgetType
import com.weather.Weather.widgets.model.WidgetUpdateRequest
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.R
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams.ActionType
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.view.CorgiActivity
import com.weather.dal.locations.TwcLocation
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import java.time.ZoneOffset
import java.util.TimeZone
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the RemoteViews home-screen widgets (2x2, 4x1, 4x2, resizable and two-row resizable).
 * WidgetRefreshWorker broadcasts the stored weather of a widget to every class of WIDGET_CLASSES
 * with the REFRESH action (and the resizable provider the REFRESHING / REFRESH_TIMEOUT actions);
 * the provider reads the request from the extras and hands it to WeatherWidgetProviderPresenter,
 * which calls back the WidgetProviderContract.WeatherWidgetView methods for the ids this class
 * owns. A widget placed or updated by the host asks WidgetsAutoRefreshManager for fresh data; a
 * removed widget loses its refresh work and its stored row.
 */
abstract class WeatherWidgetProvider : AppWidgetProvider(), WidgetProviderContract.WeatherWidgetView, KoinComponent {

    /**
     * The context of the broadcast being handled; set before any view method runs.
     */
    protected lateinit var context: Context

    protected val resourceProvider: ResourceProvider by inject()

    private val weatherIconResourceProvider: WeatherIconResourceProvider by inject()

    abstract fun getLayoutId(): Int

    abstract fun getType(): WidgetType

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        when (intent.action) {
            ACTION_REFRESH, ACTION_REFRESHING, ACTION_REFRESH_TIMEOUT ->
                makePresenter(this).updateWidgets(WidgetUpdateRequest.fromIntent(intent, getLayoutId()))
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        this.context = context
        val layoutId = getLayoutId()
        resolveCoroutineScope().launch(Dispatchers.IO) {
            for (widgetId in appWidgetIds) {
                WidgetsAutoRefreshManager().triggerWidgetRefresh(
                    context = context,
                    appWidgetId = widgetId,
                    widgetLayoutId = layoutId,
                )
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        this.context = context
        val autoRefreshManager = WidgetsAutoRefreshManager()
        appWidgetIds.forEach { autoRefreshManager.disableWidgetAutoRefresh(context, it) }
        resolveCoroutineScope().launch(Dispatchers.IO) {
            appWidgetIds.forEach { deleteWidgetData(it) }
        }
    }

    /**
     * The fixed-size layouts (2x2, 4x1, 4x2): icon, background, temperature, place, and on the
     * wide ones the phrase and the clock; a tap opens the app. Providers with other layouts
     * override the view methods.
     */
    override fun updateWidgetNoAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val views = RemoteViews(context.packageName, getLayoutId())
        views.setViewVisibility(R.id.data_layout, View.VISIBLE)
        views.setViewVisibility(R.id.widget_bad_data_text, View.GONE)
        views.setImageViewResource(
            R.id.widget_icon,
            weatherIconResourceProvider.drawable(updateRequest.iconKey, WeatherIconResourceProvider.Style.DARK)
        )
        views.setImageViewResource(R.id.widget_background, getBackground(updateRequest.iconKey))
        views.setTextViewText(R.id.widget_temperature, updateRequest.temperatureKey?.addDegreeSymbol(resourceProvider) ?: "")
        views.setTextViewText(R.id.widget_location, updateRequest.locationName)
        val type = getType()
        if (type == WidgetType.FourByOne || type == WidgetType.FourByTwo) {
            views.setTextViewText(R.id.widget_phrase, updateRequest.phraseKey)
        }
        if (type.hasClock()) {
            views.updateClock(updateRequest.gmtOffset)
        }
        views.setOnClickPendingIntent(
            R.id.main_layout,
            getPendingIntentToLaunchApp(context, widgetId, updateRequest.locationKey, type.key)
        )
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    /**
     * The request carries no alert text for these layouts, so alerts show the weather as usual.
     */
    override fun updateWidgetMinorAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) =
        updateWidgetNoAlert(widgetId, updateRequest)

    override fun updateWidgetSevereAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) =
        updateWidgetNoAlert(widgetId, updateRequest)

    /**
     * Shows the layout's no-data text instead of the weather; a tap still opens the app.
     */
    override fun updateWidgetDataNotAvailable(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val views = RemoteViews(context.packageName, getLayoutId())
        views.setViewVisibility(R.id.data_layout, View.GONE)
        views.setViewVisibility(R.id.widget_bad_data_text, View.VISIBLE)
        views.setOnClickPendingIntent(
            R.id.main_layout,
            getPendingIntentToLaunchApp(context, widgetId, updateRequest.locationKey, getType().key)
        )
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    /**
     * The fixed-size layouts have no refresh indicator.
     */
    override fun showWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    override fun hideWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    /**
     * A presenter for the widgets of this provider class that the host has placed.
     */
    fun makePresenter(view: WidgetProviderContract.WeatherWidgetView): WeatherWidgetProviderPresenter {
        val validWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, javaClass))
            .toList()
        return WeatherWidgetProviderPresenter(view, validWidgetIds)
    }

    /**
     * The widget background for a weather icon code: thunder and severe codes, clear or partly
     * cloudy by day or by night, the rest (rain, snow, cloud, fog); no data gives the plain one.
     */
    @DrawableRes
    fun getBackground(iconCode: Int?): Int = when (iconCode) {
        null, NO_DATA_ICON -> R.drawable.widget_bg_0
        0, 1, 2, 3, 4, 37, 38, 45, 47 -> R.drawable.widget_severe_gradient
        30, 32, 34, 36 -> R.drawable.widget_clear_partial_gradient
        29, 31, 33 -> R.drawable.widget_clear_partial_night
        else -> R.drawable.widget_precip_cloudy_gradient
    }

    /**
     * Shows the clock of the widget in the place's time zone, given as a UTC offset ("+05:30");
     * without a readable offset the clock keeps the device's zone.
     */
    protected fun RemoteViews.updateClock(gmtOffset: String?) {
        val offset = gmtOffset?.let { runCatching { ZoneOffset.of(it) }.getOrNull() } ?: return
        setString(R.id.widget_time, "setTimeZone", TimeZone.getTimeZone(offset).id)
    }

    companion object {
        const val ACTION_REFRESH = "com.weather.Weather.widgets.action.REFRESH"
        const val ACTION_REFRESHING = "com.weather.Weather.widgets.action.REFRESHING"
        const val ACTION_REFRESH_TIMEOUT = "com.weather.Weather.widgets.action.REFRESH_TIMEOUT"

        private const val NO_DATA_ICON = 44

        /**
         * The provider classes that WidgetRefreshWorker sends the stored widget data to.
         */
        @JvmField
        val WIDGET_CLASSES: Array<Class<out WeatherWidgetProvider>> = arrayOf(
            WeatherWidgetProvider2x2::class.java,
            WeatherWidgetProvider4x1::class.java,
            WeatherWidgetProvider4x2::class.java,
            WeatherWidgetProviderResizable::class.java,
            WeatherWidgetProviderTwoRowsResizable::class.java,
        )

        /**
         * Opens the app on the landing page for the widget's place, as the 1x1 Glance widget does;
         * the action (widget type and id) keeps the PendingIntent of each widget apart.
         */
        @JvmStatic
        fun getPendingIntentToLaunchApp(context: Context, widgetId: Int, locationKey: String?, widgetTypeKey: String): PendingIntent {
            val intent = Intent(context, CorgiActivity::class.java).apply {
                action = "${widgetTypeKey}_$widgetId"
                putExtras(
                    Bundle().apply {
                        putString(DeeplinkParams.Action.key, ActionType.Push.key)
                        putString(DeeplinkParams.PageKey.key, "Landing Page")
                        putString(DeeplinkParams.PlaceId.key, locationKey)
                        putString(DeeplinkParams.WidgetId.key, widgetId.toString())
                        putString(DeeplinkParams.AnalyticsLaunchSource.key, "widget")
                    }
                )
            }
            return PendingIntent.getActivity(
                context,
                widgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The gen-2 widget service's drawing (WeatherWidgetService): it draws the widgets of the
        // 1x1, 2x2 and 4x1 providers from its own weather request, through their getLayout(),
        // updateWidget and updateFollowMeStatus statics.

        /** Opens the app's main screen. */
        @JvmStatic
        fun getAppIntent(context: Context): PendingIntent = activityIntent(context, Intent(context, CorgiActivity::class.java))

        /** Opens the gen-2 settings (units, use of the device location). */
        @JvmStatic
        fun getWeatherSettingsIntent(context: Context): PendingIntent =
            activityIntent(context, Intent(context, SettingsActivity::class.java))

        /** Opens the system's location settings. */
        @JvmStatic
        fun getLocationIntent(context: Context): PendingIntent =
            activityIntent(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

        private fun activityIntent(context: Context, intent: Intent): PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        /**
         * Shows the alert mark of [views]: widget_alert_1 when the most serious alert has severity 1
         * (severe), widget_alert_2 for any other alert, neither without alerts.
         */
        @JvmStatic
        fun setSevereWeatherAlert(views: RemoteViews, alertCount: Int, lowestSeverity: Int) {
            val severe = alertCount > 0 && lowestSeverity == 1
            views.setViewVisibility(R.id.widget_alert_1, if (severe) View.VISIBLE else View.GONE)
            views.setViewVisibility(R.id.widget_alert_2, if (alertCount > 0 && !severe) View.VISIBLE else View.GONE)
        }

        /**
         * Draws the current conditions of [location] in [layout]: icon, temperature in [unit], place,
         * the phrase where [showPhrase], and the alert mark; a tap opens the app.
         */
        @JvmStatic
        fun updateWidget(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            layout: Int,
            location: TwcLocation,
            unit: UnitType,
            currentConditions: CurrentConditions,
            weatherAlerts: WeatherAlerts,
            showPhrase: Boolean,
        ) {
            val views = RemoteViews(context.packageName, layout)
            views.setViewVisibility(R.id.data_layout, View.VISIBLE)
            views.setViewVisibility(R.id.widget_bad_data_text, View.GONE)
            views.setImageViewResource(R.id.widget_icon, currentConditions.wxIcon.getFormatted(WxIconItem.NO_DATA).iconResId)
            views.setTextViewText(R.id.widget_temperature, currentConditions.temperature.getFormattedAsString(unit, "-"))
            views.setTextViewText(R.id.widget_location, location.name)
            if (showPhrase) {
                views.setTextViewText(R.id.widget_phrase, currentConditions.text.getFormatted("-"))
            }
            setSevereWeatherAlert(views, weatherAlerts.size(), weatherAlerts.lowestSeverity)
            views.setOnClickPendingIntent(R.id.main_layout, getAppIntent(context))
            manager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Shows [statusString] (no data, location off or unavailable) in [layout] instead of the
         * weather; a tap sends [intent].
         */
        @JvmStatic
        fun updateFollowMeStatus(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            statusString: String,
            intent: PendingIntent,
            layout: Int,
        ) {
            val views = RemoteViews(context.packageName, layout)
            views.setViewVisibility(R.id.data_layout, View.GONE)
            views.setViewVisibility(R.id.widget_bad_data_text, View.VISIBLE)
            views.setTextViewText(R.id.widget_bad_data_text, statusString)
            views.setOnClickPendingIntent(R.id.main_layout, intent)
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}

/**
 * The widget database, looked up in Koin.
 */
internal val WeatherWidgetProvider.widgetDB: WidgetDatabase
    get() = resolveWidgetDatabase()

/**
 * Formats a temperature string with the localized degree unit and returns the string
 */
fun String.addDegreeSymbol(resourceProvider: ResourceProvider): String =
    resourceProvider.string("UnitOfMeasure:degreesUnit", persistentMapOf("value" to this))

/**
 * Formats a percent string with the localized percentage unit and returns the string
 */
fun String.addPercentSymbol(resourceProvider: ResourceProvider): String =
    resourceProvider.string("UnitOfMeasure:percentageUnit", persistentMapOf("value" to this))

/**
 * Treats this string as a time in milliseconds and returns the localized "as of" text for it
 */
fun String.getAsOf(resourceProvider: ResourceProvider): String =
    resourceProvider.string(
        "LandingExperience:asOf",
        persistentMapOf("time" to DateFormatters.Localized.formatHourMinute(this.toLong()))
    )
