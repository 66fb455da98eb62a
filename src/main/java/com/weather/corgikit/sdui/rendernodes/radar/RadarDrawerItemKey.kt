package com.weather.corgikit.sdui.rendernodes.radar

/** Maps an item index to the key of the item at that index. */
internal class RadarDrawerItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * index must lie within items, or the list access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = key(items[index])
}
