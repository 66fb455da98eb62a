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
}
