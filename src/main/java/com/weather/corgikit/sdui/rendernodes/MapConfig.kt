/*
 * Turns a JSON-decoded map description (title, zoom, layer names, time) into a MapConfiguration
 * whose viewport either fits geographic bounds or centers on a point. The non-composable builders
 * do the work directly from a RadarConfiguration. The composable overloads get that configuration
 * from a FeatureProvider inside a coroutine and return a State that stays null until it is set.
 * Layer names become layer configurations through the radar configuration. The basemap is either
 * the caller's fixed value or the one read from app state radar settings.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.config.radarBasemap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.radarConfigurationNow
import com.weather.corgikit.maps.config.BoundsMapViewportConfiguration
import com.weather.corgikit.maps.config.CenterMapViewportConfiguration
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint

import java.time.Instant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates the adapter, and time is marked transient, so it is never read from JSON and
 * defaults to the instant the object is constructed.
 */
@JsonClass(generateAdapter = true)
data class MapConfig(
    /**
     * A title that should overlay the map.
     */
    val overlayTitle: String?,

    /**
     * The zoom level to set the map to.
     */
    val zoomLevel: Double = 7.0,

    /**
     * The list of layers to configure the map with, applied in order.
     */
    val layers: ImmutableList<String> = persistentListOf(),

    /**
     * A timestamp to reference the base time to set this.
     */
    @Transient
    val time: Instant = Instant.now(),
) {
    /**
     * Order is kept and names that findLayer cannot resolve are dropped, so layers ["a",
     * "unknown"] give one configuration when only "a" exists.
     */
    private fun layerConfigurations(radarConfig: RadarConfiguration): List<LayerConfiguration> =
        layers.mapNotNull { radarConfig.findLayer(it) }

    /**
     * A null basemap means the value follows the radar's basemap in app state (radarBasemap); otherwise
     * the given basemap is held in remembered state.
     */
    @Composable
    private fun rememberBasemap(basemap: MapBasemap?): State<MapBasemap> =
        if (basemap == null) rememberAppStateValue { radarBasemap(this) }
        else remember { mutableStateOf(basemap) }

    /**
     * Create a MapConfiguration bound to the provided [location].
     */
    fun toBoundedMapConfiguration(
        radarConfig: RadarConfiguration,
        location: GeoBounds,
        paddingPixels: Double,
        basemap: MapBasemap,
    ) = MapConfiguration(
        BoundsMapViewportConfiguration(
            location.west,
            location.south,
            location.east,
            location.north,
            paddingPixels,
            basemap = basemap
        ),
        layerConfigurations(radarConfig),
        time
    )

    /**
     * Create a MapConfiguration bound to the provided [location]. The configuration is set
     * asynchronously, once the radar configuration has been fetched.
     */
    @Composable
    fun toBoundedMapConfiguration(
        featureProvider: FeatureProvider,
        location: GeoBounds,
        applyPadding: Dp,
        basemap: MapBasemap? = null,
    ): State<MapConfiguration?> {
        // Callers see null until the effect below has computed the configuration.
        val boundedMapConfiguration = remember { mutableStateOf<MapConfiguration?>(null) }
        val basemapState = rememberBasemap(basemap)
        // Converts the Dp padding to pixels with the current screen density, so 16.dp at density
        // 2.0 becomes 32.0 pixels.
        val paddingPx = with(LocalDensity.current) {
            applyPadding.toPx().toDouble()
        }

        // The effect restarts, cancelling any run in progress, when the location, the basemap
        // argument, the resolved basemap or the pixel padding changes; the radar configuration is
        // requested inside the effect's coroutine.
        LaunchedEffect(location, basemap, basemapState.value, paddingPx) {
            boundedMapConfiguration.value = toBoundedMapConfiguration(
                featureProvider.radarConfigurationNow(),
                location,
                paddingPx,
                basemapState.value
            )
        }

        // The same state object is returned on every recomposition, and the effect fills in its
        // value later.
        return boundedMapConfiguration
    }

    /**
     * Centers on the point at this object's zoomLevel and passes showRoads through unchanged.
     */
    private fun toMapConfiguration(
        radarConfig: RadarConfiguration,
        location: GeoPoint,
        basemap: MapBasemap,
        showRoads: Boolean = false,
    ) = MapConfiguration(
        CenterMapViewportConfiguration(
            location.latitude,
            location.longitude,
            zoomLevel,
            basemap
        ),
        layerConfigurations(radarConfig),
        time,
        showRoads
    )

    /**
     * Create a MapConfiguration centered on [location]. If the [basemap] is not provided,
     * defaults to the basemap in radar settings. The configuration is set asynchronously,
     * once the radar configuration has been fetched.
     */
    @Composable
    fun toMapConfiguration(
        featureProvider: FeatureProvider,
        location: GeoPoint,
        basemap: MapBasemap? = null,
        showRoads: Boolean = false,
    ): State<MapConfiguration?> {
        val basemapState = rememberBasemap(basemap)

        // Keying on basemapState.value re-runs the producer when the settings basemap changes; the
        // state starts as null.
        return produceState(initialValue = null, location, basemapState.value, showRoads) {
            value = toMapConfiguration(
                featureProvider.radarConfigurationNow(),
                location,
                basemapState.value,
                showRoads
            )
        }
    }
}
