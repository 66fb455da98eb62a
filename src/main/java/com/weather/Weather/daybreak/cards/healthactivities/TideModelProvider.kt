/*
 * Maps how far the current tide cycle has run, and whether the next tide is low, to a tide label,
 * a dial level and string resources. getTideModel picks the case once and stores it in a
 * TidePresentationModel, whose getters turn that stored state into display values.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.Weather.boat.hero.BoatAndBeachHeroPresenter.TideLabel
import com.weather.Weather.boat.hero.BoatAndBeachHeroPresenter.TideLevel
import javax.inject.Inject

open class TideModelProvider @Inject constructor() {

    open fun getTideModel(timePassed: Float, isNextTideLow: Boolean): TidePresentationModel {
        // Up to 0.4, negatives included, the level is the tide just passed (HIGH when the next is
        // low), labelled CURRENTLY only up to 0.1; above 0.4 up to 0.7 gives MID; above 0.7 gives
        // the next tide's level, so 0.8 with isNextTideLow true gives APPROACHING, LOW and a dial
        // ratio of 0.2.
        return if (timePassed <= 0.1f) {
            // 0 - .1 is going to be Currently
            TidePresentationModel(isNextTideLow, TideLabel.CURRENTLY, if (isNextTideLow) TideLevel.HIGH else TideLevel.LOW)
        } else if (timePassed > .1f && timePassed <= .4f) {
            // .1 - .4 Approaching Side A
            TidePresentationModel(isNextTideLow, TideLabel.APPROACHING, if (isNextTideLow) TideLevel.HIGH else TideLevel.LOW)
        } else if (timePassed > .4f && timePassed <= .7f) {
            // .4 - .7
            TidePresentationModel(isNextTideLow, TideLabel.APPROACHING, TideLevel.MID)
        } else {
            TidePresentationModel(isNextTideLow, TideLabel.APPROACHING, if (isNextTideLow) TideLevel.LOW else TideLevel.HIGH)
        }
    }

    class TidePresentationModel(private val isNextTideLow: Boolean, private val label: TideLabel, private val level: TideLevel) {
        @StringRes
        fun getDescFormat(): Int{
            return labelToRes()
        }
        @StringRes
        fun getDescValue() : Int {
            return nextTideToRes()
        }
        fun getDialRatio(): Float{
            return levelToRatio()
        }

        @StringRes
        fun labelToRes(): Int {
            return when(label){
                TideLabel.CURRENTLY -> R.string.combo_currently_tide
                TideLabel.APPROACHING -> R.string.combo_approaching_tide
            }
        }


        fun levelToRatio(): Float {
            return when (level) {
                TideLevel.LOW -> 0.2f
                TideLevel.MID -> 0.5f
                TideLevel.HIGH -> 0.8f
            }
        }

        @StringRes
        fun nextTideToRes(): Int {
            // Depends only on the stored direction, so label and level never change this text.
            return if(isNextTideLow) R.string.bb_approaching_low_tide else R.string.bb_approaching_high_tide
        }
    }
}
