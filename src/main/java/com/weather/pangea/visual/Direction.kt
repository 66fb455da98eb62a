/*
 * Enumerates four choices: none, horizontal, vertical, or both.
 */
package com.weather.pangea.visual

enum class Direction {
    NONE, HORIZONTAL, VERTICAL, BOTH
}
