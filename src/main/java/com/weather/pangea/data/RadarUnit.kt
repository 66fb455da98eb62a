/*
 * Lists four radar value unit kinds and carries no behaviour.
 */
package com.weather.pangea.data

public enum class RadarUnit
{
    DBZ,
    COMBINED,
    PACKED,
    TYPED_REFLECTIVITY
}
