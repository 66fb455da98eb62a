/*
 * Previews LocationPicker with a fixed title and the rain-drop drawable as both start and end
 * icon. One version renders it bare and another inside a Material Surface.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewScreenSizes

import com.weather.corgikit.R

@Preview
@Preview(name = "Large Font", fontScale = 1.5f)
@PreviewScreenSizes
@PreviewDynamicColors
@Composable
fun locationPickerPreviewContent() {
    LocationPicker(
        title = "22° Cairo",
        endIcon = R.drawable.ic_rain_drop,
        startIcon = R.drawable.ic_rain_drop,
    )
}

@Preview
@Composable
fun surfaceLocationPickerPreviewContent() {
    // The Surface gives the picker the Material theme's surface background and content colour,
    // which the bare preview lacks.
    Surface {
        LocationPicker(
            title = "22° Cairo",
            endIcon = R.drawable.ic_rain_drop,
            startIcon = R.drawable.ic_rain_drop,
        )
    }
}
