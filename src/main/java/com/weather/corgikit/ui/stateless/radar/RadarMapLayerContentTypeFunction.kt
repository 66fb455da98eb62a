/*
 * Maps a list index to the content type of the item id at that index.
 */
package com.weather.corgikit.ui.stateless.radar

class RadarMapLayerContentTypeFunction(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
