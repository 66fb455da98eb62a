/*
 * Holds two string keys and one non-null value of any type.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

data class SnowfallAccumulationData(
        val timePeriodKey: String,
        val valueKey: String,
        val value: Any,
)
