/*
 * One forecast row: display time, icon code, drawable and phrase.
 */
package com.weather.Weather.snapshot.precipcard

import android.graphics.drawable.Drawable

data class PrecipHourItem(val time: String, val iconCode: Int, val drawable: Drawable, val phrase: String)
