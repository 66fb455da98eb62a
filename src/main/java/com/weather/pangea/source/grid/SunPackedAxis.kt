package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Axis along which the entries of a sun packed grid are packed.
 */
@ExperimentalPangeaApi
public enum class SunPackedAxis { TIME, PRODUCT }
