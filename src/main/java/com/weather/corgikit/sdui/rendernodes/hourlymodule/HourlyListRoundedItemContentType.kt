package com.weather.corgikit.sdui.rendernodes.hourlymodule

@Suppress("LambdaToExtendsFunctionType")
class HourlyListRoundedItemContentType(
    private val items: List<HourlyRowViewData>,
) : Function1<Int, Any?> {
    /**
     * Every row shares the single null content type.
     */
    override fun invoke(index: Int): Any? {
        items[index] // only the bounds check of the lookup matters here
        return null
    }
}
