/*
 * Renders a full-width row of one or two weather data points, followed by an optional 1 dp
 * divider. The first column is always shown. The second column is shown only when both its name
 * and value are non-null. Icon name strings are turned into drawables through the current
 * LocalResourceProvider before they reach WeatherDataPoint.
 */
package com.weather.corgikit.sdui.designlib.subelement.tables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.WeatherDataPoint
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors

@Composable
fun HourlyDailyWXTable(
    column1Name : String,
    column1Value : String,
    column1IconRes : String,
    column1Tint : Int? = null,
    column2Name : String?,
    column2Value : String?,
    column2IconRes : String?,
    column2Badge : String? = null,
    hideDivider : Boolean = false,
    noTopPadding: Boolean = false,
    noBottomPadding: Boolean = false,
) {

    // Top and bottom padding are each 16 dp unless the matching flag sets them to 0. For example,
    // noTopPadding = true gives 0 dp on top and 16 dp on the bottom.
    Row(
        modifier = Modifier.padding(top = if(noTopPadding) 0.dp else 16.dp, bottom = if(noBottomPadding) 0.dp else 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // column1Tint is passed straight through as the secondary icon with no drawable lookup,
        // unlike column2Badge below.
        WeatherDataPoint(
            modifier = Modifier.weight(1f),
            name = column1Name,
            value = column1Value,
            iconRes = LocalResourceProvider.current.drawable(column1IconRes),
            secondaryIconRes = column1Tint
        )


        // If either the name or the value is null, the second column is skipped, and the first
        // column's weight lets it fill the whole row.
        if (column2Name != null && column2Value != null) {
            WeatherDataPoint(
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                name = column2Name,
                value = column2Value,
                iconRes = LocalResourceProvider.current.drawable(column2IconRes),
                secondaryIconRes = column2Badge?.let { LocalResourceProvider.current.drawable(it) }
            )
        }
    }
    // The divider is emitted as a sibling after the Row, not inside it, so the caller's layout
    // decides where it is placed.
    if(!hideDivider) {
        HorizontalDivider(modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(appColors.panther10))
    }
}
