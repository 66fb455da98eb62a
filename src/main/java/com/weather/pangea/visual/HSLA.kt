/*
 * HSLA validates hue, saturation, lightness and alpha on construction, and toColor converts them
 * with the HSL-to-RGB formula. It derives chroma from lightness and saturation, picks a 60-degree
 * hue sector to place chroma and the secondary component, and adds a lightness offset to each
 * channel. The channels are then scaled to 0..255 and packed with alpha by colorOfRgba.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Represent a color by Hue, Saturation, Lightness and Alpha.
 *
 * @property hue Hue between 0 and 360.
 * @property saturation Saturation a percentage between 0 and 100.
 * @property lightness Lightness a percentage between 0 and 100.
 * @property alpha Alpha is from 0.0 to 1.0.
 */
data class HSLA(val hue: Int, val saturation: Int, val lightness: Int,
                val alpha: Double) {
    
    /**
     * Alpha defaults to 1.0, fully opaque.
     */
    constructor(hue: Int, saturation: Int, lightness: Int) : this(hue, saturation, lightness, 1.0)
    
    init {
        requireColorDegree(hue, "hue")
        requirePercentRange(saturation, "saturation")
        requirePercentRange(lightness, "lightness")
        // require throws IllegalArgumentException with this message when alpha is outside
        // ALPHA_RANGE.
        require(alpha in ALPHA_RANGE) { "alpha, $alpha, must be in range $ALPHA_RANGE" }
    }
    
    /** Return this color as an integer and suitable for the rendering surface. */
    fun toColor(): Int {
        val lightnessDouble = lightness / 100.0
        val saturationDouble = saturation / 100.0
        
        // Chroma peaks at lightness 50; lightness 50 and saturation 100 give chroma 1.0.
        val chroma = (1 - abs(2 * lightnessDouble - 1)) * saturationDouble
        val hPrime = hue / 60.0
        // x is the secondary channel; hue 90 gives hPrime 1.5, so x = chroma * 0.5.
        val x = chroma * (1 - abs((hPrime % 2) - 1))
        
        var red: Double
        var green: Double
        var blue: Double
        
        // Thresholds are tested from highest down, so each branch covers one 60-degree sector; hue
        // 90 falls to the 60 branch.
        when {
            hue >= 300 -> {
                red = chroma
                green = 0.0
                blue = x
            }
            
            hue >= 240 -> {
                red = x
                green = 0.0
                blue = chroma
            }
            
            hue >= 180 -> {
                red = 0.0
                green = x
                blue = chroma
            }
            
            hue >= 120 -> {
                red = 0.0
                green = chroma
                blue = x
            }
            
            hue >= 60 -> {
                red = x
                green = chroma
                blue = 0.0
            }
            
            else -> {
                red = chroma
                green = x
                blue = 0.0
            }
        }
        
        // With lightness 0.5 and chroma 1.0, m is 0, so hue 90 yields red 128, green 255, blue 0.
        val m = lightnessDouble - (chroma / 2)
        
        red += m
        green += m
        blue += m
        
        val redInt = (red * 255).roundToInt()
        val greenInt = (green * 255).roundToInt()
        val blueInt = (blue * 255).roundToInt()
        
        return colorOfRgba(red = redInt, green = greenInt, blue = blueInt, alpha = this.alpha)
    }
}

private val ALPHA_RANGE = DoubleRange(0.0, 1.0)
