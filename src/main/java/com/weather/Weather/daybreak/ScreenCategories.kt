/*
 * Names the home screen size categories, each with a display-name string resource. getDeviceType
 * resolves the current category by matching the screenCategory resource string against each
 * constant's name string.
 */
package com.weather.Weather.daybreak

import android.content.Context

import com.weather.Weather.R

enum class ScreenCategories constructor(private val stringResId: Int) {
    MILLI(R.string.screenCategory_milli),
    REGULAR(R.string.screenCategory_regular),
    KILO(R.string.screenCategory_kilo),
    MEGA(R.string.screenCategory_mega),
    GIGA_P(R.string.screenCategory_giga_p),
    GIGA_L(R.string.screenCategory_giga_l);

    fun getName(context: Context): String {
        return context.getString(stringResId)
    }

    companion object {
        fun getDeviceType(activityContext: Context): ScreenCategories {
            val screenCategory = activityContext.getString(R.string.screenCategory)
            for (each in ScreenCategories.values()) {
                // Case-insensitive match, checked in declaration order; the first equal name wins.
                if (activityContext.getString(each.stringResId).equals(screenCategory, true)) {
                    return each
                }
            }

            // Thrown when the screenCategory string matches no constant's name.
            throw RuntimeException("Daybreak screen category not found in resources")
        }
    }
}
