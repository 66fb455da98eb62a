package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

/** Returns null for every item. */
internal object TravelRecentAirlinesNullKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item shares one null result.
     */
    override fun invoke(p1: Any?) = null
}
