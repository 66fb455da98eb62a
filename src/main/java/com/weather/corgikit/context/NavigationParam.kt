/*
 * Contract for navigation parameters that identify themselves by a string key.
 */
package com.weather.corgikit.context

interface NavigationParam {
    val key: String
}
