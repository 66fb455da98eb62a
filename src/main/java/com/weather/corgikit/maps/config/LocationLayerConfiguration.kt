/*
 * Shows location markers on a map layer and ties their data source to the layer's lifecycle
 * callbacks. When a layer is added, it registers the marker images on the viewport and wraps the
 * layer's static overlay source in a LocationLayerSource. Activation starts that source and
 * deactivation stops it. Removal destroys the source and unregisters the images. All sources share
 * one coroutine scope and one locations flow, both created with the configuration, and close
 * cancels the scope.
 */
package com.weather.corgikit.maps.config

import android.content.Context
import com.weather.corgikit.R
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.corgikit.maps.feature.LocationLayerSource
import com.weather.corgikit.maps.feature.addImage
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.sensorkit.heading.HeadingEvent
import com.weather.sensorkit.location.LocationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

/**
 * @param headingStream Provides updates on the heading of the user
 */

class LocationLayerConfiguration(
    appStateRepository: AppStateRepository,
    currentLocationStream: Flow<LocationEvent>,
    private val headingStream: Flow<HeadingEvent>,
    locationAvailabilityStream: Flow<Boolean>,
) : LayerConfiguration(), LayerLifecycleObserver {

    /**
     * Every LocationLayerSource created here gets this same scope. It is cancelled only by close.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Only layers that passed the StaticOverlaySource check in onLayerAdded have an entry.
     * Lifecycle calls for any other layer find nothing and do nothing here.
     */
    private val sourceMap: MutableMap<Layer, LocationLayerSource> = mutableMapOf()

    /**
     * Built once from the app state, current location and availability streams, then handed to
     * every source this configuration creates.
     */
    private val locationsFlow: Flow<LocationLayerSource.Locations> =
        createLocationsFlow(appStateRepository = appStateRepository, currentLocationStream = currentLocationStream, locationAvailabilityStream = locationAvailabilityStream)

    override val id: String = "twc_locations"

    override fun onLayerActivated(
        layer: Layer,
        viewport: MapViewport,
        context: Context
    ) {
        // The inherited behaviour runs before the source starts.
        super<LayerLifecycleObserver>.onLayerActivated(layer, viewport, context)
        sourceMap[layer]?.start()
    }

    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        super<LayerLifecycleObserver>.onLayerAdded(layer, viewport, context)
        // A layer that is not an OverlayLayer with a StaticOverlaySource returns here. It gets no
        // images and no sourceMap entry.
        val source = (layer as? OverlayLayer)?.source as? StaticOverlaySource ?: return

        // The images are registered under these names before the source exists. onLayerRemoved
        // removes exactly the same names, so the two lists must be kept in step.
        viewport.addImage("current_location_map_icon", context, R.drawable.ic_current_location_map)
        viewport.addImage("current_location_selected_map_icon", context, R.drawable.ic_current_location_selected_map)
        viewport.addImage("radar_marker_gps_arrow_icon", context, R.drawable.ic_radar_marker_gps_arrow_icon)
        viewport.addImage("current_location_shell_map_icon", context, R.drawable.ic_current_location_shell_map)
        viewport.addImage("radar_marker_no_gps_icon", context, R.drawable.ic_radar_marker_no_gps_icon)
        viewport.addImage("radar_marker_pin_shell_dark", context, R.drawable.ic_radar_marker_pin_shell_dark)
        viewport.addImage("radar_marker_dot_shell", context, R.drawable.ic_radar_marker_dot_shell)
        viewport.addImage("radar_marker_star_icon", context, R.drawable.ic_radar_marker_star_icon)
        viewport.addImage("radar_marker_dot_icon", context, R.drawable.ic_radar_marker_dot_icon)

        // This entry is what the later activate, deactivate and remove callbacks look up.
        sourceMap[layer] = LocationLayerSource(source, scope, locationsFlow, headingStream)
    }

    override fun onLayerDeactivated(layer: Layer, viewport: MapViewport, context: Context) {
        // Stopping happens before the inherited behaviour, which is the reverse of the order used
        // on activation.
        sourceMap[layer]?.stop()
        super<LayerLifecycleObserver>.onLayerDeactivated(layer, viewport, context)
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        // The entry is taken out of the map, and then its source is destroyed. The images below
        // are removed even for layers that never got a source.
        sourceMap.remove(layer)?.destroy()

        viewport.images.remove("current_location_map_icon")
        viewport.images.remove("current_location_selected_map_icon")
        viewport.images.remove("radar_marker_gps_arrow_icon")
        viewport.images.remove("current_location_shell_map_icon")
        viewport.images.remove("radar_marker_no_gps_icon")
        viewport.images.remove("radar_marker_pin_shell_dark")
        viewport.images.remove("radar_marker_dot_shell")
        viewport.images.remove("radar_marker_star_icon")
        viewport.images.remove("radar_marker_dot_icon")

        super<LayerLifecycleObserver>.onLayerRemoved(layer, viewport, context)
    }

    /**
     * The owner must call this to end the shared scope. The lifecycle callbacks never cancel it.
     */
    fun close() {
        scope.cancel()
    }
}
