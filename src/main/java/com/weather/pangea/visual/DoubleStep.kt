/*
 * Pairs a step value with a number; both are plain doubles.
 */
package com.weather.pangea.visual

data class DoubleStep(val value: Double, val number: Double)
