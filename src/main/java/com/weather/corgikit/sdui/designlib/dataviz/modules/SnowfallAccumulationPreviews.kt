/*
 * Provides two design-time previews of SnowfallAccumulation. Each wraps it in a content-sized Box
 * and caps its width at 344 dp. Each SnowfallAccumulationData is built positionally from a period
 * label, a formatted amount with units and a bare numeric string, in that order.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(name = "Next Hours Snow", showBackground = true)
@Composable
private fun renderNextHoursSnowPreview() {
    Box(modifier = Modifier.wrapContentSize()) {
        SnowfallAccumulation(
            oneHrData = SnowfallAccumulationData("NEXT 1 HOUR", "0.3 in", "0.3"),
            sixHrData = SnowfallAccumulationData("NEXT 6 HRS", "1.3 in", "1.3"),
            twelveHrData = SnowfallAccumulationData("NEXT 12 HRS", "2.6 in", "2.6"),
            modifier = Modifier.widthIn(max = 344.dp),
        )
    }
}

/**
 * Here oneHrData holds a past-24-hour amount and sixHrData a one-hour amount, so the same three
 * slots show a mix of past and upcoming periods.
 */
@Preview(name = "Past and Next Hours Snow", showBackground = true)
@Composable
private fun renderPastAndNextSnowPreview() {
    Box(modifier = Modifier.wrapContentSize()) {
        SnowfallAccumulation(
            oneHrData = SnowfallAccumulationData("PAST 24 HRS", "3.5 in", "3.5"),
            sixHrData = SnowfallAccumulationData("NEXT 1 HOUR", "0.3 in", "0.3"),
            twelveHrData = SnowfallAccumulationData("NEXT 12 HRS", "1.6 in", "1.6"),
            modifier = Modifier.widthIn(max = 344.dp),
        )
    }
}
