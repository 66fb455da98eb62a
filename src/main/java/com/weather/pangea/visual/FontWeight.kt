/*
 * Lists the weights a Font can take: NORMAL and BOLD, plus numeric steps W100 through W900.
 */
package com.weather.pangea.visual

public enum class FontWeight {
    NORMAL, BOLD, W100, W200, W300, W400, W500, W600, W700, W800, W900
}
