/*
 * Mutable builder for GridRasterStyle settings, consumed by the options constructor and by the
 * copy lambda. Each with* method assigns one property and returns the same instance, so calls
 * chain on shared state. The defaults mirror GridRasterStyle's primary constructor.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

public class GridRasterStyleOptions {

    /**
     * This call mutates this instance rather than making a new one, so a chained builder that is
     * reused carries earlier settings forward.
     */
    public fun withContrast(contrast: Double):GridRasterStyleOptions{
        this.contrast=contrast
        return this
    }
    public fun withHue(hue: Double):GridRasterStyleOptions{
        this.hue=hue
        return this
    }
    public fun withInterpolation(interpolation: Interpolation):GridRasterStyleOptions{
        this.interpolation=interpolation
        return this
    }
    public fun withPalettes(palettes: PaletteStepList?):GridRasterStyleOptions{
        this.palettes=palettes
        return this
    }
    public fun withPaletteInterpolation(interpolation: Interpolation):GridRasterStyleOptions{
        this.paletteInterpolation=interpolation
        return this
    }
    public fun withBrightness(brightness: DoubleRange):GridRasterStyleOptions{
        this.brightness=brightness
        return this
    }
    public fun withElevation(elevation: Distance):GridRasterStyleOptions{
        this.elevation=elevation
        return this
    }
    public fun withSaturation(saturation: Double):GridRasterStyleOptions{
        this.saturation=saturation
        return this
    }
    /**
     * The block given to the delegate applies the same contrast range check as GridRasterStyle's
     * init, starting from 0.0.
     */
    public var contrast: Double by PropertyDelegates.precondition(0.0) {
        require(it in GridStyle.CONTRAST_RANGE) { "Contrast, $it, must be in range -1.0 to 1.0" }
    }
    /**
     * Hue, interpolation, palettes, palette interpolation and elevation have no checks attached
     * and accept any value.
     */
    public var hue: Double=0.0
    public var interpolation: Interpolation=Interpolation.LINEAR
    /** Additional palettes to be applied to the layer. */
    public var palettes: PaletteStepList?=null
    public var paletteInterpolation: Interpolation=Interpolation.LINEAR
    /**
     * Brightness is checked by GridStyle.validateBrightness, the rule GridRasterStyle's init also
     * uses, and defaults to 0.0 through 1.0.
     */
    public var brightness: DoubleRange by PropertyDelegates.precondition(DoubleRange(0.0,1.0)) {
        GridStyle.validateBrightness(it)
    }
    /** Elevation difference. */
    public var elevation: Distance =0.toMeters()
    /**
     * Saturation uses the same -1.0 to 1.0 check as contrast.
     */
    public var saturation: Double  by PropertyDelegates.precondition(0.0) {
        require(it in GridStyle.SATURATION_RANGE) { "Saturation, $it, must be in range -1.0 to 1.0" }
    }
}
