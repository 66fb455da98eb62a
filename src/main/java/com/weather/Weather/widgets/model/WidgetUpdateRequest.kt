package com.weather.Weather.widgets.model

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem

/**
 * What a widget provider shows for one broadcast: the widget ids, the action and layout of the
 * intent, and the weather that WidgetRefreshWorker puts in its extras (the same keys it writes).
 */
data class WidgetUpdateRequest(
    val action: String? = null,
    val widgetIdList: List<Int> = emptyList(),
    val layoutId: Int = 0,
    val locationKey: String? = null,
    val locationName: String? = null,
    val temperatureKey: String? = null,
    val phraseKey: String? = null,
    val tersePhrase: String? = null,
    val iconKey: Int? = null,
    val dayTemp: String? = null,
    val nightTemp: String? = null,
    val hourlyList: List<WidgetHourlyListItem> = emptyList(),
    val dailyList: List<WidgetDailyListItem> = emptyList(),
    val overallType: Int? = null,
    val eventDescription: String? = null,
    val mapUrl: String? = null,
    val refreshText: String? = null,
    val gmtOffset: String? = null,
    val isFollowMe: Boolean = false,
    val isOldData: Boolean = false,
) {
    companion object {
        const val LOCATION_NAME_KEY = "com.weather.corgikit.widgets.LOCATION_NAME_KEY"
        const val LOCATION_KEY = "com.weather.corgikit.widgets.LOCATION_KEY"
        const val TEMPERATURE_KEY = "com.weather.corgikit.widgets.TEMPERATURE_KEY"
        const val PHRASE_KEY = "com.weather.corgikit.widgets.PHRASE_KEY"
        const val ICON_KEY = "com.weather.corgikit.widgets.ICON_KEY"
        const val DAY_TEMP = "com.weather.corgikit.widgets.DAY_TEMP"
        const val NIGHT_TEMP = "com.weather.corgikit.widgets.NIGHT_TEMP"
        const val HOURLY_LIST = "com.weather.corgikit.widgets.HOURLY_LIST"
        const val DAILY_LIST = "com.weather.corgikit.widgets.DAILY_LIST"
        const val OVERALL_KEY = "com.weather.corgikit.widgets.OVERALL_KEY"
        const val EVENT_DESCRIPTION_KEY = "com.weather.corgikit.widgets.EVENT_DESCRIPTION_KEY"
        const val MAP_PATH = "com.weather.corgikit.widgets.MAP_PATH"
        const val REFRESH_TEXT = "com.weather.corgikit.widgets.REFRESH_TEXT"
        const val LAYOUT_ID = "com.weather.corgikit.widgets.LAYOUT_ID"
        const val TIME_OFFSET = "TIME_OFFSET"

        /**
         * Reads the request from a broadcast to a provider; a key that is not there keeps its
         * default, and the layout falls back to the provider's own.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromIntent(intent: Intent, defaultLayoutId: Int): WidgetUpdateRequest {
            val extras: Bundle = intent.extras ?: Bundle()
            return WidgetUpdateRequest(
                action = intent.action,
                widgetIdList = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.toList() ?: emptyList(),
                layoutId = extras.getInt(LAYOUT_ID, defaultLayoutId),
                locationKey = extras.getString(LOCATION_KEY),
                locationName = extras.getString(LOCATION_NAME_KEY),
                temperatureKey = extras.getString(TEMPERATURE_KEY),
                phraseKey = extras.getString(PHRASE_KEY),
                iconKey = extras.get(ICON_KEY) as? Int,
                dayTemp = extras.getString(DAY_TEMP),
                nightTemp = extras.getString(NIGHT_TEMP),
                hourlyList = extras.getSerializable(HOURLY_LIST) as? List<WidgetHourlyListItem> ?: emptyList(),
                dailyList = extras.getSerializable(DAILY_LIST) as? List<WidgetDailyListItem> ?: emptyList(),
                overallType = extras.get(OVERALL_KEY) as? Int,
                eventDescription = extras.getString(EVENT_DESCRIPTION_KEY),
                mapUrl = extras.getString(MAP_PATH),
                refreshText = extras.get(REFRESH_TEXT)?.toString(),
                gmtOffset = extras.getString(TIME_OFFSET),
            )
        }
    }
}
