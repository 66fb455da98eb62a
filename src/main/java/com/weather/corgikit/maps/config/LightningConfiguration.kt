/*
 * Configures an add-on lightning layer whose lifecycle callbacks are all handled by
 * LightningConfigurer, with a radius layer attached as its only child.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.LightningConfigurer

class LightningConfiguration(
    val productId: String,
    override val id: String = "lightning",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null
) : AddOnLayerConfiguration(), LayerLifecycleObserver by LightningConfigurer {
    /**
     * The child id is built from this layer's id, so the default id gives "lightning_radius".
     */
    override val childrenLayers: List<LayerConfiguration> =
        listOf(LightningRadiusConfiguration(id + "_radius"))
}
