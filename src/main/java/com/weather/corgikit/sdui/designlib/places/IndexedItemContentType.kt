package com.weather.corgikit.sdui.designlib.places

/**
 * Content type of a lazy list item, wrapped into a class that implements (Int) -> Any?.
 * The items have no content type.
 */
internal class IndexedItemContentType(
    private val items: List<PlaceCardData>
) : (Int) -> Any? {
    /**
     * Every valid index maps to null, so all items share one content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is still looked up, so an invalid index fails here.
        items[index]
        return null
    }
}
