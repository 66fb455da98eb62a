package com.weather.corgikit.sdui.designlib.places

/**
 * Wraps the item key selector of a lazy list into a class that implements (Int) -> Any,
 * looking up the item at the given index.
 */
internal class IndexedItemKey(
    private val key: (index: Int, placeCard: PlaceCardData) -> Any,
    private val items: List<PlaceCardData>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, before the key selector runs.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
