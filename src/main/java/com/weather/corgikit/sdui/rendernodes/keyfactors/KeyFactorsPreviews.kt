/*
 * Defines two Compose previews that render the historical data column and the key factors column.
 * Each uses fixed sample values and a white background.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R

@Preview
@Composable
fun historicalDataPreview() {
    val header = "HISTORICAL DATA"
    // flightDate is left at its null default, so the preview shows only the three title and value
    // pairs.
    val data = HistoricalData(
        averageHighTempTitle = "Avg. High",
        averageHighTemp = "80°",
        averageLowTempTitle = "Avg. Low",
        averageLowTemp = "60°",
        averagePrecipitationTitle = "Rainfall",
        averagePrecipitation = "0.05 in"
    )

    // The white background is applied through the modifier passed to the column.
    HistoricalDataColumn(modifier = Modifier.background(color = Color.White),
        header = header,
        data = data)
}

@Preview
@Composable
fun keyFactorsPreview() {
    val header = "KEY FACTORS"
    // Each item pairs a label with a drawable resource id from the module's R class.
    val data = KeyFactorData(
        keyFactors = listOf(
            KeyFactorItem("Visibility", R.drawable.ic_visibility),
            KeyFactorItem("Heavy Rain", R.drawable.ic_heavy_rain_drop),
            KeyFactorItem("T'Storms", R.drawable.ic_thunderstorm)
        )
    )

    // The fourth argument is passed by position as an empty list.
    KeyFactorDataColumn(modifier = Modifier.background(color = Color.White),
        header = header,
        data = data,
        listOf())
}
