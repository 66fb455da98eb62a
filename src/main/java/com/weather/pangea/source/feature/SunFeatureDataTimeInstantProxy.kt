/*
 * Holds a parsed instant with an optional runtime and iteration, and builds a DataTimeInstant from
 * them once the validity is supplied.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant

class SunFeatureDataTimeInstantProxy(
    override val timeString: String,
    private val instant: Instant,
    private val runtime: Instant?,
    private val iteration: Int?
) : SunFeatureDataTimeProxy {
    override fun build(validity: Validity): DataTimeInstant =
        DataTimeInstant(instant, validity, runtime, iteration)
}
