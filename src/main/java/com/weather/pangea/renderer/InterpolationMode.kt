/*
 * Modes passed to the layers' palette, product and data interpolation setters.
 */
package com.weather.pangea.renderer

enum class InterpolationMode {
    LINEAR,
    NEAREST,
}
