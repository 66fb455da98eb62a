/*
 * Models the severe bento card as either a failure that carries the thrown error or a
 * ready-to-bind result. A result holds header text and flags, the source shown in the info dialog,
 * sharing data, a click callback and a list of per-box states.
 */
package com.weather.Weather.daybreak.feed.cards.severebento

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.weather.dal2.weatherdata.SevereSource

sealed class SevereBentoCardViewState {

    data class Error(val error: Throwable) : SevereBentoCardViewState()

    /**
     * onCardClicked is a lambda, so two Results are equal only when they hold the very same
     * callback instance.
     */
    data class Results(
        val title: String,
        val subtitle: String,
        @ColorRes val subtitleColorRes: Int,
        val isHeaderIconVisible: Boolean,
        val isBentoListVisible: Boolean,
        val isBentoDialViews: Boolean,
        val boxDataListState: List<BoxState>,
        val bentoInfoDialogSource: SevereSource,
        val onCardClicked: () -> Unit,
        val latLong: String?,
        val locName: String?,
        val shareTextId: Int,
        val isShareable: Boolean
    ) : SevereBentoCardViewState(){
        /**
         * Label and value arrive already formatted; gradientColors and gradientPosition are array
         * resource ids, not colour values.
         */
        data class BoxState(
            val labelText: String,
            val valueText: String,
            val animateProgress: Float,
            @ArrayRes val gradientColors: Int,
            @ArrayRes val gradientPosition: Int,
            @DrawableRes val iconDrawableRes: Int,
            @ColorRes val iconColorRes: Int
        )
    }

}
