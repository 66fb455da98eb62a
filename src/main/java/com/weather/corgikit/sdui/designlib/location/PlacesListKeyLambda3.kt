package com.weather.corgikit.sdui.designlib.location

// Maps a list index to the key of the item at that index.
class PlacesListKeyLambda3(
    private val key: (LocationDisplayItem) -> Any?,
    private val items: List<LocationDisplayItem>,
) : Function1<Int, Any?> {
    /**
     * The key is taken from the item, so it follows the item rather than its position.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
