/*
 * Sealed base for view data types, each carrying a string key.
 */
package com.weather.corgikit.sdui.viewdata

sealed interface ViewData {
    val key: String
}
