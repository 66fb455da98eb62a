/*
 * Shows SkinHealthForecastCard in Compose previews using fixed data. Each preview passes a title,
 * day labels and dayRows. dayRows holds one inner list of factor rows per day, built with
 * previewRow or the shared PREVIEW_FULL_ROWS list. The three cases are a mixed UV and AQI day,
 * three repeated full days, and a placeholder state made of dashes.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthFactor
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthSeverity

@Preview
@Composable
private fun previewUvAndAqi() {
    // The AQI row passes an empty string as its value, and its label text carries the reading.
    // Both rows use High severity.
    SkinHealthForecastCard(
        title = "Daytime Forecast",
        dayLabels = listOf("Tomorrow", "Saturday", "Sunday"),
        dayRows =
            listOf(
                listOf(
                    previewRow(
                        SkinHealthFactor.Uv,
                        "UV Index",
                        "8",
                        "Very High",
                        SkinHealthSeverity.High
                    ),
                    previewRow(
                        SkinHealthFactor.Aqi,
                        "AQI",
                        "",
                        "Unhealthy for Sensitive Groups",
                        SkinHealthSeverity.High
                    )
                )
            )
    )
}

@Preview
@Composable
private fun previewFullRows() {
    // The same PREVIEW_FULL_ROWS list is passed once for each of the three day labels.
    SkinHealthForecastCard(
        title = "Daytime Forecast",
        dayLabels = listOf("Tomorrow", "Saturday", "Sunday"),
        dayRows =
            listOf(
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS
            )
    )
}

@Preview
@Composable
private fun previewDashPlaceholders() {
    // Every text field shows an em dash with severity None, except the AQI value, which stays
    // empty as in the first preview.
    SkinHealthForecastCard(
        title = "Daytime Forecast",
        dayLabels = listOf("—"),
        dayRows =
            listOf(
                listOf(
                    previewRow(SkinHealthFactor.Uv, "UV Index", "—", "—", SkinHealthSeverity.None),
                    previewRow(SkinHealthFactor.DewPoint, "Dew Point", "—", "—", SkinHealthSeverity.None),
                    previewRow(SkinHealthFactor.WindSpeed, "Wind Speed", "—", "—", SkinHealthSeverity.None),
                    previewRow(SkinHealthFactor.Aqi, "AQI", "", "—", SkinHealthSeverity.None)
                )
            )
    )
}
