/*
 * Names three origins an SDUI data value can be labeled with: CACHE, STALE and NETWORK.
 */
package com.weather.sdui.kit

public enum class SduiDataSource {
    CACHE,
    STALE,
    NETWORK,
}
