/*
 * Adds color lookup, hex color parsing and resource-id lookup by name and type to string and
 * integer lookups.
 */
package com.weather.Weather.daybreak.util

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

interface ResourceLookupUtil : StringLookupUtil, IntegerLookupUtil {

    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int

    fun getResId(resourceName: String, resType: String): Int

    @ColorInt
    fun parseColor(hexValue: String): Int
}
