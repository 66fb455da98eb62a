/*
 * Maps each widget location to the text sent as its value.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Location of widget
 */
enum class WidgetLocation(val wire: String) {
    CurrentLocation("current location"),
    SavedLocation("saved location"),
}
