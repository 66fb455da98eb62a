/*
 * Contract for a screen: its page key, display flags and child strings.
 */
package com.weather.corgikit.model

interface Screen {
    val pageKey: String
    val shouldShow: Boolean
    val resetFromBackground: Boolean
    val children: List<String>
}
