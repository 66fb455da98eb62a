/*
 * Sealed base for add-on layers, adding a nullable analytics name, a description key and an icon,
 * plus child layers that default to none.
 */
package com.weather.corgikit.maps.config

sealed class AddOnLayerConfiguration : LayerConfiguration() {
    abstract val analyticsName: String?
    open val childrenLayers: List<LayerConfiguration>
        get() = emptyList()
    abstract val descriptionTKey: String?
    abstract val icon: String?

    /** The image that stands for the add-on in the map preview, a static asset path. */
    abstract val preview: String?

    /** Where the add-on's layers stack among the add-ons; higher is drawn later. */
    abstract val zIndex: Int

    /** The id of the add-on's legend. */
    abstract val legend: String?
}
