package com.weather.corgikit.sdui.designlib.location

// Maps a list index to the content type of the item at that index.
class PlacesListContentTypeLambda2(
    private val contentType: (LocationDisplayItem) -> Any?,
    private val items: List<LocationDisplayItem>,
) : Function1<Int, Any?> {
    /**
     * Index must lie within items, otherwise IndexOutOfBoundsException is thrown.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
