/*
 * Turns an index into function(list[index]); an index outside the list throws.
 */
package com.weather.corgikit.maps

class SettingsMenuItemKey(
    private val function: (Any) -> Any,
    private val list: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = function(list[index])
}
