/*
 * Color as hue in degrees with saturation and brightness in percent, checked in init and converted
 * to an Int color through colorOfRgba using HSV-to-RGB math.
 */
package com.weather.pangea.visual

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * @param hue degrees
 * @param saturation percent
 * @param brightness percent
 */
public data class HSB(val hue: Int, val saturation: Int, val brightness: Int) {

    init {
        requireColorDegree(hue, "hue")
        requirePercentRange(saturation, "saturation")
        requirePercentRange(brightness, "brightness")
    }
    /**
     * @return color in RGB with full opacity
     */
    public fun toColor(): Int = toColor(1.0)

    /**
     * Chroma c is brightness times saturation, x is the middle component, m lifts all channels,
     * and the 60-degree sector places c and x. For example, hue 30 at 100% saturation and 50%
     * brightness gives c 0.5, x 0.25 and m 0, which rounds to RGB 128, 64, 0.
     */
    public fun toColor(alpha: Double): Int {
        val b = brightness / 100.0
        val c = b * (saturation / 100.0)
        val x = c * (1.0 - abs(hue / 60.0 % 2 - 1.0))
        val m = b - c


        val (red, green, blue) = when {

            hue >= 300 -> Triple(c,0.0,x)
            hue >= 240 -> Triple(x,0.0,c)
            hue >= 180 -> Triple(0.0,x,c)
            hue >= 120 -> Triple(0.0,c,x)
            hue >= 60 -> Triple(x,c,0.0)
            else -> Triple(c,x,0.0)
        }

        val r255 = ((red + m) * 255).roundToInt()
        val g255 = ((green + m) * 255).roundToInt()
        val b255 = ((blue + m) * 255).roundToInt()
        return colorOfRgba(r255, g255, b255, alpha)
    }

}
