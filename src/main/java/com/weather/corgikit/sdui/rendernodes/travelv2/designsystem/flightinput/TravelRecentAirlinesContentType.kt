/*
 * Adapts a per-item content-type function into an index lookup by reading items[index].
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

class TravelRecentAirlinesContentType(
    private val contentType: (key: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
