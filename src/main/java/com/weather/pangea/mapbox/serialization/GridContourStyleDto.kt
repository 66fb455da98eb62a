/*
 * Deserializes the "GridContourStyle" variant of GridStyleDto and converts it to a
 * GridContourStyle through its options.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.GridContourStyle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GridContourStyle")
class GridContourStyleDto(
    private val options: GridContourStyleOptionsDto = GridContourStyleOptionsDto(),
) : GridStyleDto() {
    /**
     * Builds a new GridContourStyle from freshly converted options on each call.
     */
    override fun toStyle(): GridContourStyle {
        return GridContourStyle(options.toOptions())
    }
}
