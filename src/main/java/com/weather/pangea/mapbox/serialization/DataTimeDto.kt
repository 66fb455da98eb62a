/*
 * Serializable sealed base for time DTOs, each converting itself into DataTime.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import kotlinx.serialization.Serializable

@Serializable
internal sealed class DataTimeDto {
    internal abstract fun toDataTime(): DataTime
}
