/*
 * Turns a server-driven UILook into a UI snapshot for a breakdown screen with up to five tabs. The
 * constructor builds the first snapshot, and onDataChanged stores new data and rebuilds it.
 * Compose readers get the snapshot through uiState, which is backed by mutable state. Each hex
 * color string becomes a Color, with a theme or fixed color used when the string is empty.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import android.graphics.Color as AColor
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.resources.resolveThemeColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

class BreakdownViewModel(
    data: com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModelData,
    private val appColors: AppColors
) : SduiViewModel<com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModelData>(
    data
) {
    /**
     * Each entry's index equals its declaration position, so it names a tab regardless of where
     * that tab lands in the filtered tabs list.
     */
    enum class Tab(val index: Int) {
        AirQuality(0),
        Pollen(1),
        Weather(2),
        FluStrainA(3),
        FluStrainB(4);

        /**
         * Every entry maps to a fixed string, so the when needs no else branch.
         */
        val title: String
            get() = when (this) {
                Tab.AirQuality -> "Weather:airQuality"
                Tab.Pollen -> "Weather:pollen"
                Tab.Weather -> "WellBeing:weather"
                Tab.FluStrainA -> "wellbeing:flustraina"
                Tab.FluStrainB -> "wellbeing:flustrainb"
            }

        val analyticsName: String
            get() = when (this) {
                Tab.AirQuality -> "air quality"
                Tab.Pollen -> "pollen"
                Tab.Weather -> "weather"
                Tab.FluStrainA -> "flu strain a"
                Tab.FluStrainB -> "flu strain b"
            }
    }

    /**
     * An immutable snapshot that is replaced as a whole, so a change to any field reaches state
     * readers as one new value.
     */
    data class UI(
        val tabs: ImmutableList<Tab>,
        val graphsTitle: String,
        val airQualityChartTitle: String,
        val graphsTitleColor: Color,
        val graphsBackgroundColor: Color,
        val dialBackgroundColor: Color,
        val dialProgressColor: Color,
        val textColor: Color,
        val linesColor: Color,
        val sourceTextColor: Color,
        val weatherLineColor: Color,
    )

    /**
     * Built from the data present at construction and rebuilt whenever the data changes.
     */
    private val uiStateHolder = mutableStateOf(getUI())

    /**
     * Reading this inside a composable subscribes to uiStateHolder, so each replaced snapshot
     * triggers recomposition.
     */
    val uiState: UI get() = uiStateHolder.value

    /**
     * data must be assigned before getUI runs, because getUI reads this.data; swapping the two
     * steps would rebuild from the old values.
     */
    override fun onDataChanged(data: com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModelData) {
        this.data = data
        setUiState(getUI())
    }

    override fun onCleanup() {
    }

    /**
     * Keeps the fixed order AirQuality, Pollen, Weather, FluStrainA, FluStrainB and adds a tab
     * only when its sub-tab is non-null, so the list is empty when none are present. For example,
     * with only pollen and weather set, the result is [Pollen, Weather], which puts Pollen at
     * position 0 although its index is 1.
     */
    private fun availableTabs(): ImmutableList<Tab> {
        val uiLook = data.uiLook
        val tabs = mutableListOf<Tab>()

        if (uiLook.subTabs.airQuality != null) {
            tabs.add(Tab.AirQuality)
        }

        if (uiLook.subTabs.pollen != null) {
            tabs.add(Tab.Pollen)
        }

        if (uiLook.subTabs.weather != null) {
            tabs.add(Tab.Weather)
        }

        if (uiLook.subTabs.fluStrainA != null) {
            tabs.add(Tab.FluStrainA)
        }

        if (uiLook.subTabs.fluStrainB != null) {
            tabs.add(Tab.FluStrainB)
        }

        return tabs.toPersistentList()
    }

    private fun getUI(): UI {
        val uiLook = data.uiLook

        val tabs = availableTabs()

        val graphsTitle = data.uiLook.title

        // Empty when there is no air quality sub-tab, so the field is never null.
        val airQualityChartTitle = uiLook.subTabs.airQuality?.chartTitle ?: ""

        // Only this color and the weather line color go through resolveThemeColor; the other
        // parsed colors are used as given. A non-empty string that parseColor cannot read throws
        // IllegalArgumentException, here and in each branch below.
        val graphsTitleColor = if (uiLook.titleColor.isNotEmpty()) {
            appColors.resolveThemeColor(Color(AColor.parseColor(uiLook.titleColor)))
        } else {
            appColors.panther
        }

        val graphsBackgroundColor = if (uiLook.backgroundColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.backgroundColor))
        } else {
            appColors.jellyFish
        }

        val dialBackgroundColor = if (uiLook.dialBackgroundColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.dialBackgroundColor))
        } else {
            appColors.koala20_9
        }

        val dialProgressColor = if (uiLook.dialProgressColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.dialProgressColor))
        } else {
            appColors.flamingo30
        }

        // Text, lines and source text all default to the same fixed white instead of a theme
        // color.
        val textColor = if (uiLook.textColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.textColor))
        } else {
            LightColors.pureWhite
        }

        val linesColor = if (uiLook.linesColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.linesColor))
        } else {
            LightColors.pureWhite
        }

        val sourceTextColor = if (uiLook.sourcTextColor.isNotEmpty()) {
            Color(AColor.parseColor(uiLook.sourcTextColor))
        } else {
            LightColors.pureWhite
        }

        val weatherLineColor = weatherLineColor()

        return UI(
            tabs = tabs,
            graphsTitle = graphsTitle,
            airQualityChartTitle = airQualityChartTitle,
            graphsTitleColor = graphsTitleColor,
            graphsBackgroundColor = graphsBackgroundColor,
            dialBackgroundColor = dialBackgroundColor,
            dialProgressColor = dialProgressColor,
            textColor = textColor,
            linesColor = linesColor,
            sourceTextColor = sourceTextColor,
            weatherLineColor = weatherLineColor
        )
    }

    private fun setUiState(ui: UI) {
        uiStateHolder.value = ui
    }

    // Falls back to the theme's violet when the weather tab has no usable line color.
    private fun weatherLineColor(): Color =
        data.uiLook.subTabs.weather?.lineColor?.let {
            // The fields above fall back only on an empty string, but here a blank line color,
            // such as only spaces, also falls back.
            if (it.isNotBlank()) appColors.resolveThemeColor(
                Color(AColor.parseColor(data.uiLook.subTabs.weather!!.lineColor))
            ) else null
        } ?: appColors.urchinViolet30
}
