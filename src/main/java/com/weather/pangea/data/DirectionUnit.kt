/*
 * Converts angle values between radians and degrees. Each constant's convert takes a value
 * expressed in sourceUnit and asks sourceUnit to express it in the receiving constant's unit. For
 * example, RADIANS.convert(180.0, DEGREES) calls DEGREES.toRadians. Converting a unit to itself
 * returns the value unchanged.
 */
package com.weather.pangea.data

import com.weather.pangea.core.convertToDegrees
import com.weather.pangea.core.convertToRadians

enum class DirectionUnit {
    RADIANS {
        override fun convert(value: Double, sourceUnit: DirectionUnit) = sourceUnit.toRadians(value)

        override fun toDegrees(value: Double) = convertToDegrees(value)

        override fun toRadians(value: Double) = value
    },

    DEGREES {
        override fun convert(value: Double, sourceUnit: DirectionUnit) = sourceUnit.toDegrees(value)

        override fun toDegrees(value: Double) = value

        override fun toRadians(value: Double) = convertToRadians(value)
    };

    abstract fun convert(value: Double, sourceUnit: DirectionUnit): Double

    abstract fun toDegrees(value: Double): Double

    abstract fun toRadians(value: Double): Double
}
