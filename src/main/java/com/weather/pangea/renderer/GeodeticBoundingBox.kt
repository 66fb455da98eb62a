/*
 * Mutable edges exchanged through each layer's getBoundingBox and setBoundingBox.
 */
package com.weather.pangea.renderer

data class GeodeticBoundingBox(var west: Double, var east: Double, var north: Double, var south: Double)
