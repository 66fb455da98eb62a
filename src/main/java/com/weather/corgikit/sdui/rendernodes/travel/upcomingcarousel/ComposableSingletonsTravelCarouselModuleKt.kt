/*
 * Renders one sample trip card for preview, giving CardItem a fixed TripItem and a click handler
 * that does nothing.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import androidx.compose.runtime.Composable
import com.weather.corgikit.context.NavigationParam

@Composable
fun renderPreview() {
    // Only countDown is set on AlmanacData, so its titles stay empty and its values null; the
    // route lists nine airport codes, with no risk levels or navigation params.
    CardItem(
        item =
            TravelCarouselData.TripItem(
                false,
                true,
                "ic_airplane",
                "ONE-WAY TRIP",
                "OUTBOUND",
                null,
                null,
                "",
                listOf("JFK", "LAX", "SFO", "SCJ", "HND", "NRT", "PEK", "PVG", "ICN"),
                null,
                null,
                "SEP 19, 2024",
                "",
                null,
                AlmanacData(
                    countDown = "IN 21 DAYS",
                ),
                emptyList<RiskLevelInfo>(),
                emptyMap<NavigationParam, String>(),
            ),
        onItemClick = {
        },
    )

}
