/*
 * Models each hourly list row as an ad slot, a section header or an hour item, and every variant
 * carries a header string. Only Item rows hold hourly and expanded data.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

sealed class HourlyRowViewData {
    abstract val header: String

    data class Ad(
        val slotName: String,
        override val header: String
    ) : HourlyRowViewData()

    data class Header(
        override val header: String
    ) : HourlyRowViewData()

    data class Item(
        override val header: String,
        val hourlyData: HourlyData,
        val expandedData: ExpandedData,
        val hourKey: String? = null,
    ) : HourlyRowViewData()
}
