/*
 * Maps a list index to a content type by looking up the item at that index and passing it to the
 * supplied function.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
