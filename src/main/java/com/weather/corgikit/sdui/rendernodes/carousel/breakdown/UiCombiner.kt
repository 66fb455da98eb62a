/*
 * Forwards the four optional view-data values, in the same order, to the view model's getUI and
 * returns whatever it produces.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData

internal class UiCombiner(private val model: AllergyPollenBreakdownViewModel) {
  /**
   * Nulls pass through unchanged; nothing here checks the inputs, so missing data is left to
   * getUI.
   */
  suspend operator fun invoke(
    observations: CurrentObservationsViewData?,
    fiveDay: FiveDayPollenIndexViewData?,
    pollen: PollenObservationsViewData?,
    insights: InsightsViewData?
  ) = model.getUI(observations, fiveDay, pollen, insights)
}
