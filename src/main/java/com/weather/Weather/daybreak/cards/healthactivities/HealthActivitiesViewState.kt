/*
 * Models the card's three exclusive states as a sealed hierarchy, so a `when` over them can cover
 * Loading, Results and Error without an else branch. Results carries the ad configuration plus one
 * IndexViewState for each dial to draw.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.weather.Weather.daybreak.model.ViewAdConfig
import kotlin.Pair

sealed class HealthActivitiesViewState {
    object Loading : HealthActivitiesViewState()
    data class Results(
        val adConfig: ViewAdConfig,
        val indexList: List<IndexViewState>
    ) : HealthActivitiesViewState() {
        /**
         * Describes one dial; intentExtras and analyticsString default to null and an empty
         * string, so callers may leave them out.
         */
        data class IndexViewState(
            val dialRatio: Float,
            @ColorInt val dialColor : Int,
            @DrawableRes val dialIcon : Int,
            @Dimension val dialIconSize : Int,
            val title: String?,
            val description: String?,
            val detailActivity: Class<out Activity>?,
            val intentExtras: Pair<String, Int>? = null,
            @IdRes val viewId: Int,
            val analyticsString: String = ""
        )
    }

    data class Error(private val error: Throwable) : HealthActivitiesViewState()
}
