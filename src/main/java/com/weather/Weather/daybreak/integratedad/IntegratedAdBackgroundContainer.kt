/*
 * Exposes the view group that holds an integrated ad's background.
 */
package com.weather.Weather.daybreak.integratedad

import android.view.ViewGroup

interface IntegratedAdBackgroundContainer {
    val adContainer: ViewGroup
}
