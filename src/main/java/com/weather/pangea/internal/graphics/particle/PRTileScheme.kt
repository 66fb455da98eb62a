/*
 * Lists the TMS and WMTS tile schemes; PRTile defaults to WMTS.
 */
package com.weather.pangea.internal.graphics.particle

internal enum class PRTileScheme {
    TMS,
    WMTS,
}
