/*
 * Immutable grid raster style that holds a palette plus contrast, hue, saturation, brightness,
 * elevation and interpolation settings. The checks in init run on every construction path. The
 * secondary constructors fill the trailing parameters with the primary defaults, and the options
 * constructor unpacks a GridRasterStyleOptions field by field. The lambda form of copy seeds a
 * fresh options object from this style, lets the caller edit it, and then builds a new style, so
 * validation runs again.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

public data class GridRasterStyle(
    public val palette: Palette,
    public override val contrast: Double = 0.0,
    public override val hue: Double = 0.0,
    public override val interpolation: Interpolation = Interpolation.LINEAR,
    /** Additional palettes to be applied to the layer. */
    public val palettes: PaletteStepList? = null,
    public val paletteInterpolation: Interpolation = Interpolation.LINEAR,
    public override val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    /** Elevation difference. */
    public override val elevation: Distance = 0.toMeters(),
    public override val saturation: Double = 0.0
) : GridStyle() {

    public constructor(palette: Palette) : this(palette, 0.0, 0.0, Interpolation.LINEAR)

    public constructor(palette: Palette, contrast: Double, hue: Double) : this(palette, contrast, hue, Interpolation.LINEAR)

    public constructor(
        palette: Palette,
        contrast: Double,
        hue: Double,
        interpolation: Interpolation
    ) : this(
        palette, contrast, hue, interpolation, null
    )


    /**
     * Options fields are passed by position, so their order must match the primary constructor's
     * parameter list.
     */
    constructor(palette:Palette,options:GridRasterStyleOptions):this(
        palette, options.contrast, options.hue, options.interpolation, options.palettes, options.paletteInterpolation, options.brightness, options.elevation, options.saturation)


    /**
     * Any field the update lambda leaves alone keeps this style's value, while the palette
     * argument replaces the current palette.
     */
    public fun copy(palette: Palette, update: GridRasterStyleOptions.() -> Unit): GridRasterStyle {
        val options=GridRasterStyleOptions().apply{
            contrast=this@GridRasterStyle.contrast
            hue=this@GridRasterStyle.hue
            interpolation=this@GridRasterStyle.interpolation
            palettes=this@GridRasterStyle.palettes
            paletteInterpolation=this@GridRasterStyle.paletteInterpolation
            brightness=this@GridRasterStyle.brightness
            elevation=this@GridRasterStyle.elevation
            saturation=this@GridRasterStyle.saturation
        }.apply(update)

        return GridRasterStyle(palette,options)
    }


    /**
     * Contrast and saturation must fall in GridStyle's ranges, and brightness must pass
     * validateBrightness, but hue and elevation are not checked. A value such as contrast 1.5
     * throws IllegalArgumentException.
     */
    init {
        require(contrast in CONTRAST_RANGE) { "Contrast, $contrast, must be in range -1.0 to 1.0" }
        validateBrightness(brightness)
        require(saturation in SATURATION_RANGE) {
            "Saturation, $saturation, must be in range -1.0 to 1.0"
        }
    }
}
