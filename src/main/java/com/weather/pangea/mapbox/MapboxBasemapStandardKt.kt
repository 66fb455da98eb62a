/*
 * Checks that a density lies in 1..5, else throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox

internal fun requireValidDensity(density: Int) = require(density in 1..5) {
    "density must be in range 1..5 but was $density"
}
