/*
 * Maps a list index to the key of the item id at that index.
 */
package com.weather.corgikit.ui.stateless.radar

class RadarMapLayerKeyFunction(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
