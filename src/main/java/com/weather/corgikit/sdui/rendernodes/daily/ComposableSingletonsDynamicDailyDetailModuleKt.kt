/*
 * Holds a composable lambda that shows DynamicDailyDetail with a fixed title, a white background
 * and 16 dp of side padding. Its data comes from a sample state of four table cells.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.subelement.tables.CellData
import com.weather.resources.appColors

internal val dynamicDailyDetailContent: @Composable () -> Unit = {
    DynamicDailyDetail(
        "Today's Forecast Details",
        Modifier
            .background(appColors.pureWhite)
            .padding(horizontal = 16.dp),
        {
            // Each CellData gets a label, a display value and a camel-case identifier string. The
            // list is mutable, but nothing here changes it.
            DynamicDailyDetailViewModel.UI(
                "Today's Forecast Details",
                mutableListOf(
                    CellData("Precipitation", "2%", "precip"),
                    CellData("Feels Like", "62\u00b0", "feelsLike"),
                    CellData("Air Quality", "47 - Good", "airQuality"),
                    CellData("Pollen", "None\u00b0", "pollen"),
                ),
            )
        },
    )
}
