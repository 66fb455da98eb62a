package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.features.FeatureProvider
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.geoBoundsFromPoints
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject
import kotlin.math.roundToInt

/*
When available we will use the historical track points to calculate the map bounds for the map
configuration. This is done via an iterative algorithm where first a set of geo bounds are created
off all of the historical and forecast points. If the bounds have a minimum zoom level of 1, those
bounds are used for the configuration. Otherwise, the historical points are removed one at a time,
and finally the geo bounds are computed off of only the forecast points (plus the current location).
Again, the minimum zoom level of 1 is checked, and the geo bounds can be used for the configuration.
 */

/**
 * TropicalCardModule displays a map view intended for the tropical cards, making the map bounds
 * based on a set of geo points rather than just the 'map' point that is parsed during configuration.
 *
 * @param snapshotId the identifier passed on to the map snapshot
 * @param mapConfig the map configuration
 * @param point the map point, used when no bounds can be computed
 * @param forecastPoints list track points for the tropical phenomenon to display on the map
 * @param historicalPoints list of historical track points to display on the map
 */
@Composable
fun TropicalCardModule(
    snapshotId: String? = null,
    mapConfig: MapConfig,
    point: GeoPoint?,
    forecastPoints: ImmutableList<GeoPoint>,
    historicalPoints: ImmutableList<GeoPoint>,
) {
    val density = LocalDensity.current
    var sizeState by remember { mutableStateOf<IntSize?>(null) }

    // Map bounds based on the list of map points.
    val geoBounds =
    remember(point, forecastPoints, historicalPoints, mapConfig) {
      // Reads sizeState, so the bounds recompute after each layout size change and stay null until
      // the first measurement.
      derivedStateOf {
        sizeState?.let { boundsSize ->
          val padding = with(density) { 10.dp.toPx() }.toDouble() * 2
          calculateBounds(
            point,
            forecastPoints,
            historicalPoints,
            Size(
              boundsSize.width - padding,
              boundsSize.height - padding, // Account for the padding on each side
            ),
            density.density.toDouble(),
          )
        }
      }
    }.value

    //  Get the MapConfiguration state
    val mapConfigurationState =
      if (geoBounds != null) {
        // This 10.dp padding must match the amount subtracted from the measured size above.
        mapConfig.toBoundedMapConfiguration(
          featureProvider = koinInject<FeatureProvider>(),
          location =
            GeoBounds(
              geoBounds.west,
              geoBounds.south,
              geoBounds.east,
              geoBounds.north,
            ),
          10.dp,
        )
      } else {
        // With neither computed bounds nor a point, no map configuration is produced.
        point?.let {
          mapConfig.toMapConfiguration(
            featureProvider = koinInject<FeatureProvider>(),
            location = point,
          )
        }
      }

    val mapConfiguration by remember(mapConfigurationState) {
      derivedStateOf { mapConfigurationState?.value }
    }

    // onSizeChanged feeds sizeState, which drives the bounds calculation above.
    MapSnapshot(
      snapshotKey = snapshotId,
      configuration = mapConfiguration,
      modifier =
        Modifier
          .fillMaxWidth()
          .aspectRatio(1.715f)
          .onSizeChanged { sizeState = it },
    )
  }


/**
 * Returns bounds that fit at zoom 1 or higher, or null. The tile size scales with density: 256 at
 * density 2.625 rounds to 672.
 */
private fun calculateBounds(
    currentLocation: GeoPoint?,
    forecastPoints: ImmutableList<GeoPoint>,
    historicalPoints: ImmutableList<GeoPoint>,
    size: Size,
    deviceDensity: Double
): GeoBounds? {
    // iteratively remove historical points while there respect to the limits

    val zoom =
        (256 * deviceDensity)
            .roundToInt() // Round to avoid using floating point bounds.

    // Copied so points can be dropped without touching the caller's list. Each pass removes the
    // last entry.
    val pointsToTry = historicalPoints.toMutableList()
    // the actual location of the storm will change by forecast time; so it must be added to the set
    val pointsCache = if (currentLocation != null) forecastPoints + currentLocation else forecastPoints

    // Skipped entirely when there are no historical points.
    while (pointsToTry.isNotEmpty()) {
        val localGeoBounds = geoBoundsFromPoints(pointsCache + pointsToTry)
        val actualZoom =
            MercatorProjection.convertToZoom(
                localGeoBounds,
                size,
                zoom
            ) // assume no rounding of zoom

        // Accepts the first set that fits, trying the most points first and the fewest last.
        if (actualZoom >= 1.0) {
            //  Have acceptable bounds
            return localGeoBounds
        }
        //  Remove most historical point and try again
        pointsToTry.removeLastOrNull()
    }

    val localGeoBounds = geoBoundsFromPoints(pointsCache)
    val actualZoom =
        MercatorProjection.convertToZoom(
            localGeoBounds,
            size,
            zoom
        ) // assume no rounding of zoom

    if (actualZoom >= 1.0) {
        //  Have acceptable bounds
        return localGeoBounds
    }
    // Even forecast points plus the current location need a zoom below 1. The caller then uses the
    // point-based configuration, or none if point is null.
    return null
}
