/*
 * Sealed hierarchy wrapping three kinds of card data, so one list can mix them and a when over
 * ListData must cover each case.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselData

sealed class ListData {
    data class ActivityDriver(
        val data: ActivityDriverData,
    ) : ListData()

    data class TravelHubDriver(
        val data: TravelCarouselData,
    ) : ListData()

    data class WellBeing(
        val data: WellBeingCardData,
    ) : ListData()
}
