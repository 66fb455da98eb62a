package com.weather.pangea.renderer

/**
 * Additional coloring settings
 */
interface PaletteColoring {
    /**
     * Palette to use for data coloring
     *
     * @param palette the coloring palette to use
     */
    fun setPalette(palette: Palette)

    /**
     * Takes the builder itself rather than a Palette produced by build().
     */
    fun setPaletteBuilder(palette: PaletteBuilder)
    /**
     * Takes several builders at once, together with the rules and extend values carried in
     * PaletteRulesWarpper.
     */
    fun setPaletteBuilderArray(palette: Array<PaletteBuilder>, rules: PaletteRulesWarpper)

    /**
     * Scalar field precision
     *
     * @param precision digit after point after rounding
     */
    fun setPrecision(precision: Int)

    /**
     * Default interpolation to use between palette entries
     *
     * @param interpolation default interpolation between palette entries
     */
    @Deprecated("Use setPaletteInterpolation")
    fun setInterpolation(interpolation: InterpolationMode) = setPaletteInterpolation(interpolation)

    /**
     * Default interpolation to use between palette entries
     *
     * @param interpolation default interpolation between palette entries
     */
    fun setPaletteInterpolation(interpolation: InterpolationMode)

    /**
     * Product interpolation
     *
     * @param productInterpolation1 first interpolation mode
     * @param productInterpolation2 second interpolation mode
     */
    fun setProductInterpolation(
        productInterpolation1: InterpolationMode,
        productInterpolation2: InterpolationMode
    )

    /**
     * Declared in an interface, so there is no backing field here; implementations supply storage
     * for both flags.
     */
    var extendedMinimum: Boolean
    var extendedMaximum: Boolean
}
