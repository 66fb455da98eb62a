/*
 * Supplies table colors per element and per selected state. The open base class sets the defaults,
 * and the DailyHeader and DailyForecast objects override every getter. In the base class, only the
 * background and day-text colors depend on selected, and the other getters ignore it.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

open class HourlyDailyTableStyles {

    /**
     * Unselected rows get a transparent background, so whatever is drawn behind them shows
     * through.
     */
    open fun getBackgroundColor(selected: Boolean): Color = if (selected) LightColors.elephant30 else LightColors.transparent

    open fun getWeekDayTextColor(selected: Boolean): Color = LightColors.panther

    open fun getDayTextColor(selected: Boolean): Color = if (selected) LightColors.panther else LightColors.koala50

    open fun getHighTempTextColor(selected: Boolean): Color = LightColors.panther

    open fun getLowTempTextColor(selected: Boolean): Color = LightColors.panther

    open fun getPrecipTextColor(selected: Boolean): Color = LightColors.panther

    /**
     * In this header variant only the background reacts to selection. Its text is white, the low
     * temperature uses the translucent pureWhite70, and the day uses whale2.
     */
    object DailyHeader : HourlyDailyTableStyles() {

        override fun getBackgroundColor(selected: Boolean): Color = if (selected) LightColors.whale15 else LightColors.transparent

        override fun getWeekDayTextColor(selected: Boolean): Color = LightColors.pureWhite

        override fun getDayTextColor(selected: Boolean): Color = LightColors.whale2

        override fun getHighTempTextColor(selected: Boolean): Color = LightColors.pureWhite

        override fun getLowTempTextColor(selected: Boolean): Color = LightColors.pureWhite70

        override fun getPrecipTextColor(selected: Boolean): Color = LightColors.pureWhite
    }

    /**
     * Each override returns the same color as the base class, so this style matches a plain
     * HourlyDailyTableStyles instance.
     */
    object DailyForecast : HourlyDailyTableStyles() {

        override fun getBackgroundColor(selected: Boolean): Color = if (selected) LightColors.elephant30 else LightColors.transparent

        override fun getWeekDayTextColor(selected: Boolean): Color = LightColors.panther

        override fun getDayTextColor(selected: Boolean): Color = if (selected) LightColors.panther else LightColors.koala50

        override fun getHighTempTextColor(selected: Boolean): Color = LightColors.panther

        override fun getLowTempTextColor(selected: Boolean): Color = LightColors.panther

        override fun getPrecipTextColor(selected: Boolean): Color = LightColors.panther
    }
}
