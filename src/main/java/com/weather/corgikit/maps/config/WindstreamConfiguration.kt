/*
 * Configures the windstream add-on layer from separate direction and speed products, and
 * implements no layer lifecycle callbacks.
 */
package com.weather.corgikit.maps.config

class WindstreamConfiguration(
    val directionProduct: String,
    val speedProduct: String,
    override val id: String = "windstream",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null,
) : AddOnLayerConfiguration()
