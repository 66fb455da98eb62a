package com.weather.pangea.layer.choropleth

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Defines a zoom range and [AdministrativeStyle] associated with the range.
 * 
 */
@ExperimentalPangeaApi
public data class BoundaryRule(
    /** [DoubleRange] of zoom levels during which the corresponding style will be active. */
    val zoomRange:DoubleRange,
    /** [AdministrativeStyle] to be activated within the zoom levels specified by [zoomRange].  */
    val style: AdministrativeStyle
)
