/*
 * Supplies the view group that holds an ad background, or null when there is none.
 */
package com.weather.Weather.daybreak

import android.view.ViewGroup

interface IntegratedAdBackgroundContainer {

    fun getAdContainer(): ViewGroup?
}
