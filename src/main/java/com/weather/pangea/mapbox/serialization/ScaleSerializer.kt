/*
 * Holds a shared DoubleLiteral constant of 1.0 for this package.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleLiteral

internal val ONE: DoubleLiteral = DoubleLiteral(1.0)
