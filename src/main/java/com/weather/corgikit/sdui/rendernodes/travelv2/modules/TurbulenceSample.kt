package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import java.time.Duration

/**
 * One turbulence sample along a route.
 *
 * @property offset Time offset of the sample.
 * @property index Index of the sample.
 */
internal data class TurbulenceSample(val offset: Duration, val index: Int)
