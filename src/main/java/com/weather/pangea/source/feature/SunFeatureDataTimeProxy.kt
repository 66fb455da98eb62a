/*
 * Defers building a DataTime until a Validity is known, keeping the raw time string.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity

interface SunFeatureDataTimeProxy {
    fun build(validity: Validity): DataTime

    val timeString: String
}
