/*
 * A singleton function that ignores its argument and always returns null.
 */
package com.weather.corgikit.maps

object SettingsMenuContentTypeDefault : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
