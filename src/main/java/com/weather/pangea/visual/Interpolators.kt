/*
 * Supplies one blending lambda per value type, each taking two values and a fraction and handing
 * the arithmetic to the core lerp. Composite types are blended field by field: color per RGBA
 * channel, points and circle origins per coordinate, sizes per dimension, bounds per edge, and
 * distances and radii in meters. interpolateInt is the blend IntStepList uses for its linear mode.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.lerp
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters

// Interpolation functions between two values by a fraction.

public val interpolateInt: (Int, Int, Double) -> Int =
    { value1, value2, fraction -> lerp(value1, value2, fraction) }

/**
 * Widens both Floats to Double, blends, then narrows the result back to Float.
 */
public val interpolateFloat: (Float, Float, Double) -> Float =
    { value1, value2, fraction -> lerp(value1.toDouble(), value2.toDouble(), fraction).toFloat() }

public val interpolateDouble: (Double, Double, Double) -> Double =
    { value1, value2, fraction -> lerp(value1, value2, fraction) }

/**
 * Runs in Double and converts back with toLong, which truncates toward zero, so a blended 1.5
 * becomes 1; Longs beyond Double's 53-bit precision lose low digits when widened.
 */
public val interpolateLong: (Long, Long, Double) -> Long =
    { value1, value2, fraction -> lerp(value1.toDouble(), value2.toDouble(), fraction).toLong() }

// Interpolates each RGBA channel separately.
public val interpolateColor: (Int, Int, Double) -> Int =
    { value1, value2, fraction ->
        colorOfRgba(
            lerp(value1.r, value2.r, fraction),
            lerp(value1.g, value2.g, fraction),
            lerp(value1.b, value2.b, fraction),
            lerp(value1.a, value2.a, fraction)
        )
    }

/**
 * Longitude and latitude are blended independently as plain numbers, and the GeoPoint constructor
 * takes longitude first.
 */
public val interpolateGeoPoint: (GeoPoint, GeoPoint, Double) -> GeoPoint =
    { value1, value2, fraction ->
        GeoPoint(
            lerp(value1.longitude, value2.longitude, fraction),
            lerp(value1.latitude, value2.latitude, fraction)
        )
    }

public val interpolatePoint: (Point, Point, Double) -> Point =
    { value1, value2, fraction ->
        Point(lerp(value1.x, value2.x, fraction), lerp(value1.y, value2.y, fraction))
    }

public val interpolateSize: (Size, Size, Double) -> Size =
    { value1, value2, fraction ->
        Size(lerp(value1.width, value2.width, fraction), lerp(value1.height, value2.height, fraction))
    }

/**
 * Blends the meter values and builds the result with toMeters.
 */
public val interpolateDistance: (Distance, Distance, Double) -> Distance =
    { value1, value2, fraction -> lerp(value1.meters, value2.meters, fraction).toMeters() }

public val interpolateGeoCircle: (GeoCircle, GeoCircle, Double) -> GeoCircle =
    { value1, value2, fraction ->
        GeoCircle(
            GeoPoint(
                lerp(value1.origin.longitude, value2.origin.longitude, fraction),
                lerp(value1.origin.latitude, value2.origin.latitude, fraction)
            ),
            lerp(value1.radius.meters, value2.radius.meters, fraction).toMeters()
        )
    }

/**
 * Each edge is blended on its own and passed in west, south, east, north order.
 */
public val interpolateGeoBounds: (GeoBounds, GeoBounds, Double) -> GeoBounds =
    { value1, value2, fraction ->
        GeoBounds(
            lerp(value1.west, value2.west, fraction),
            lerp(value1.south, value2.south, fraction),
            lerp(value1.east, value2.east, fraction),
            lerp(value1.north, value2.north, fraction)
        )
    }
