/*
 * Renders a design-time preview of SunMoonGraph inside a content-sized Box. It wraps a SunMoonData
 * of fixed Long times and preformatted time text in ChartData. The Logger is resolved from Koin
 * with get, so rendering it needs a Koin context that defines a Logger.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.SunMoonData
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

@Preview(name = "Sun & Moon Graph", showBackground = true)
@Composable
private fun renderSunMoonGraphPreview() {
    Box(modifier = Modifier.wrapContentSize()) {
        // moduleID is empty. The unnamed empty string fills the parameter that directly follows
        // logger in SunMoonGraph's signature. blueHourMornStarTime and moonRiseTime share one
        // value, as do blueHourMornEndTime and moonSetTime.
        SunMoonGraph(moduleID = "",
            modifier = Modifier,
            graphData = ChartData(data = SunMoonData(sunRiseTime = 1_681_231_520L,
                sunRiseTimeText = "7:12am",
                sunSetTimeText = "8:05pm",
                blueHourMornStarTime = 1_681_211_520L,
                blueHourMornEndTime = 1_681_257_926L,
                moonMorningRiseTimeText = "10:23pm",
                moonEveningSetTimeText = "10:48am",
                moonRiseTime = 1_681_211_520L,
                moonSetTime = 1_681_257_926L,
                moonPhaseText = "Waning Gibbous",
                iconCode = "WXG",),),
            logger = get<Logger>(),
            "",
            selectedIndex = 0,)
    }
}
