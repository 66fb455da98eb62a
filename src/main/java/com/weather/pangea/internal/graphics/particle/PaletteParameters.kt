/*
 * Groups a palette texture handle, size, step range and flags for extending past either end.
 */
package com.weather.pangea.internal.graphics.particle

internal class PaletteParameters(
    internal var paletteTexture: Int,
    internal val paletteSize: Int,
    internal val paletteMinStep: Float,
    internal var paletteMaxStep: Float,
    internal val extendMin: Boolean,
    internal val extendMax: Boolean
)
