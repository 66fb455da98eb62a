/*
 * Models the card's UI as a closed set of states: Results with the ad config and one dial state
 * per index, a Loading singleton, or an Error wrapping a Throwable.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.weather.Weather.daybreak.model.ViewAdConfig
import kotlin.Pair

sealed class HealthActivitiesViewState {
    data class Results(val adConfig: ViewAdConfig, val indexList: List<IndexViewState>): HealthActivitiesViewState() {
        /**
         * intentExtras defaults to null and analyticsString to an empty string, so callers can
         * leave them out and pass the rest by name.
         */
        data class IndexViewState(val dialRatio: Float, @ColorInt val dialColor: Int,
                                  @DrawableRes val dialIcon: Int, @Dimension val dialIconSize: Int,
                                  val title: String?, val description: String?, val detailActivity: Class<out Activity>?,
                                  val intentExtras: Pair<String, Int>? = null, @IdRes val viewId: Int,
                                  val analyticsString: String = "")
    }
    object Loading: HealthActivitiesViewState()
    data class Error(private val error: Throwable): HealthActivitiesViewState()
}
