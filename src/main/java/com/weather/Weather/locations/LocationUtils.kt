package com.weather.Weather.locations

import android.content.Intent
import android.net.Uri

/**
 * Location helpers for the intents that open the app.
 */
object LocationUtils {

    /**
     * The link a view intent (a shared or typed link to a place's forecast) opens, null for any
     * other intent.
     */
    @JvmStatic
    fun getViewIntentUri(intent: Intent): Uri? =
        if (intent.action == Intent.ACTION_VIEW) intent.data else null
}
