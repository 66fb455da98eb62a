/*
 * Holds the cached state of one home-screen weather widget: its location, current conditions,
 * hourly and daily lists, and display flags. The class is both a Room table row and a Moshi JSON
 * type. Every field except widgetId has a default, so a row can be built from the widget id alone.
 */
package com.weather.Weather.widgets.repository

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem

/**
 * Each row in widget_data is keyed by widgetId, so a widget has at most one stored record.
 */
@Entity(tableName = "widget_data")
@JsonClass(generateAdapter = true)
data class WidgetData(
    @PrimaryKey val widgetId: Int,
    val latlng: String? = null,
    val isCurrent: Boolean = false,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val placeId: String? = null,
    val cityName: String? = null,
    val temp: String? = null,
    val phrase: String? = null,
    val dayTemp: String? = null,
    val nightTemp: String? = null,
    val iconCode: Int? = null,
    val hourlyList: List<WidgetHourlyListItem> = emptyList(),
    val dailyList: List<WidgetDailyListItem> = emptyList(),
    val overAllType: Int? = null,
    val eventDescription: String? = null,
    val mapPath: String? = null,
    val refreshText: Int? = null,
    val timeOffset: String? = null,
    val upgradeIssue: Boolean = false
    )
