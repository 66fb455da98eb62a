/*
 * Parses a string such as "320x50" into AdSize(320, 50), returning AdSize.INVALID when there is no
 * 'x' after the first character or either number fails to parse.
 */
package com.weather.helios.config

import com.google.android.gms.ads.AdSize

internal fun String.parseAdSize(): AdSize {
    var adSize = AdSize.INVALID
    indexOf('x').takeIf { it > 0 }?.let { index ->
        try {
            val width: Int = substring(0, index).toInt()
            val height: Int = substring(index + 1).toInt()
            adSize = AdSize(width, height)
        } catch (_: NumberFormatException) {
        }
    }
    return adSize
}
