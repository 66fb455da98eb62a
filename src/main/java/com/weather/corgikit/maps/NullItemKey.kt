/*
 * Key function returning null for every item, whatever its value.
 */
package com.weather.corgikit.maps

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
