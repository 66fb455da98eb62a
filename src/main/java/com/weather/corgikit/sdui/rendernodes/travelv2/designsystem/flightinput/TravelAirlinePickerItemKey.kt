package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

/** An adapter function that calls [key] and passes it the item at [index]. */
class TravelAirlinePickerItemKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An index outside items throws rather than returning a key.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
