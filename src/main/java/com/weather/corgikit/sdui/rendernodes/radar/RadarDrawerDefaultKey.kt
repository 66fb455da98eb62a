package com.weather.corgikit.sdui.rendernodes.radar

/** Default per-item selector for drawer items; always yields null. */
internal object RadarDrawerDefaultKey : (Any?) -> Nothing? {
    /**
     * Every item gets the same null result, whatever its type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
