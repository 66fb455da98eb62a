/*
 * Resolves a color resource to a color int, calling the two-argument getColor with no theme on API
 * 23 and later and the one-argument form before that.
 */
@file:JvmName("ColorConverterKt")

package com.weather.Weather.map.interactive.pangea.util

import android.content.res.Resources
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * The deprecation suppression is there for the pre-M branch.
 */
@ColorInt
@Suppress("DEPRECATION")
fun Resources.getIntColor(@ColorRes colorRes: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(colorRes, null) else getColor(colorRes)
