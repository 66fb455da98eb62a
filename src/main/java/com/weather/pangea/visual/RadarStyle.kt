package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Base type for all radar styles.
 */
@ExperimentalPangeaApi
sealed class RadarStyle {

}
