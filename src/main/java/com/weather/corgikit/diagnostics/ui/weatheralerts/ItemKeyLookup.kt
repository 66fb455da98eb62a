/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
