/*
 * Lists the two slant choices a Font can take, upright or italic.
 */
package com.weather.pangea.visual

public enum class FontStyle {
    NORMAL, ITALIC
}
