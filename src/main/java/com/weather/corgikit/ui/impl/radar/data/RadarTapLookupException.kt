/*
 * Defines an Exception subclass that carries only a message and no cause.
 */
package com.weather.corgikit.ui.impl.radar.data

class RadarTapLookupException(message: String) : Exception(message)
