package com.weather.corgikit.maps

class OverlayItemContentType(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * The lookup still throws for an out-of-range index before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Items are looked up but carry no content type.
        items[index]
        return null
    }
}
