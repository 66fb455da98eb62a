/*
 * Maps a list index to the content type of the item at that index.
 */
package com.weather.corgikit.maps

class SettingsMenuItemContentType(
    private val contentType: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = contentType(items[index])
}
