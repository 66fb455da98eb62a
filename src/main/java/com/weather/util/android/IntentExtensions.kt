/*
 * Detects widget-configure intents and copies a Bundle's entries into a map.
 */
package com.weather.util.android

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

fun Intent.isForWidgetConfiguration() =
    action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

fun Bundle?.toMap(): Map<String, Any?> {
    // A null bundle yields an empty map.
    return this?.keySet()?.associateWith { this[it] } ?: emptyMap()
}
