package com.weather.pangea.visual

/**
 * Method used to generate colors for in-between steps.
 */
enum class StepListInterpolation {

    /**
     * High precision using discrete steps without interpolating colors.
     */
    NONE,

    /**
     * Linear interpolation between the neighboring steps.
     */
    LINEAR
}
