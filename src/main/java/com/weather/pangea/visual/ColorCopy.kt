package com.weather.pangea.visual

/**
 * This color with its alpha replaced; [alpha] runs from 0 (transparent) to 1 (opaque).
 */
fun Color.copy(alpha: Double): Color = colorOfRgba(r, g, b, alpha)
