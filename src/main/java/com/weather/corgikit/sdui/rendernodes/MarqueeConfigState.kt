package com.weather.corgikit.sdui.rendernodes

import com.weather.helios.config.MarqueeConfigData

/**
 * The marquee config the ad configs gave; a state holding a null config means the ad configs
 * loaded without one.
 */
internal data class MarqueeConfigState(val config: MarqueeConfigData?)
