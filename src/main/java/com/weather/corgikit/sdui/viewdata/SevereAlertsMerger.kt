package com.weather.corgikit.sdui.viewdata

/** This function object merges two [SevereAlertsViewData] into one.
 * It delegates the merging operation to [toSevereAlerts].
 */
internal class SevereAlertsMerger {
    /**
     * Throws ClassCastException if either argument is not a SevereAlertsViewData.
     */
    suspend operator fun invoke(viewData1: ViewData, viewData2: ViewData) =
        toSevereAlerts(viewData1 as SevereAlertsViewData, viewData2 as SevereAlertsViewData)
}
