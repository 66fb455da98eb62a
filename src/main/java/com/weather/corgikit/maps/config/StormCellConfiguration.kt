/*
 * Configures the storm cell add-on layer from one product id, handing all of its layer add and
 * remove callbacks to a shared StormCellConfigurer.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.stormcell.StormCellConfigurer

/**
 * Because of Kotlin delegation, every instance forwards to the same StormCellConfigurer, which
 * never receives productId.
 */
class StormCellConfiguration(
    val productId: String,
    override val id: String = "storm_cells",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null
) : AddOnLayerConfiguration(), LayerLifecycleObserver by StormCellConfigurer
