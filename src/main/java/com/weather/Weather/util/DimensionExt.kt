package com.weather.Weather.util

import android.content.Context
import androidx.annotation.DimenRes

/**
 * The dimension resource [dimenId] (given in dp) in pixels for this context's display.
 */
fun Context.dpToPixels(@DimenRes dimenId: Int): Float = resources.getDimension(dimenId)
