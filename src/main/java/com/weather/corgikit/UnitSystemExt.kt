/*
 * Turns a unit system into a lookup key for each unit category; the when blocks have no else
 * branch, so these three values must cover the type, and adding a value breaks compilation until
 * every function handles it.
 */
package com.weather.corgikit

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppState.UnitSystem.Hybrid
import com.weather.corgikit.context.AppState.UnitSystem.Imperial
import com.weather.corgikit.context.AppState.UnitSystem.Metric

/**
 * Keys differ only by the letter after the colon: e for Imperial, h for Hybrid, m for Metric, so
 * Metric gives "UnitOfMeasure:mDistanceUnit".
 */
fun AppState.UnitSystem.distanceUnit(): String =
    when (this) {
        Imperial -> "UnitOfMeasure:eDistanceUnit"
        Hybrid -> "UnitOfMeasure:hDistanceUnit"
        Metric -> "UnitOfMeasure:mDistanceUnit"
    }

fun AppState.UnitSystem.lengthUnit(): String =
    when (this) {
        Imperial -> "UnitOfMeasure:eLengthUnit"
        Hybrid -> "UnitOfMeasure:hLengthUnit"
        Metric -> "UnitOfMeasure:mLengthUnit"
    }

fun AppState.UnitSystem.pressureUnit(): String =
    when (this) {
        Imperial -> "UnitOfMeasure:ePressureUnit"
        Hybrid -> "UnitOfMeasure:hPressureUnit"
        Metric -> "UnitOfMeasure:mPressureUnit"
    }

fun AppState.UnitSystem.unitPerHour(): String =
    when (this) {
        Imperial -> "UnitOfMeasure:eUnitPerHour"
        Hybrid -> "UnitOfMeasure:hUnitPerHour"
        Metric -> "UnitOfMeasure:mUnitPerHour"
    }
