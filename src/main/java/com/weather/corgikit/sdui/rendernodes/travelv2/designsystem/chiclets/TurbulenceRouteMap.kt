/*
 * Renders a flight route as a great-circle arc on a static map snapshot, layered over a turbulence
 * raster chosen by the filed altitude, with a three-band legend drawn over the bottom of the map.
 * Raw coordinate lists become route points, then a sampled arc whose longitudes are made
 * continuous, then a bounding box and padded viewport that feed a single map configuration. The
 * legend comes from the remote radar feature config when it has exactly three usable parts and
 * falls back to local severity colors and label keys otherwise. In preview mode, a placeholder box
 * replaces the map and no legend is fetched.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.maps.config.BoundsMapViewportConfiguration
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapConfiguration
import com.weather.corgikit.maps.config.RasterLayerConfiguration
import com.weather.corgikit.maps.config.RouteEndpointMarker
import com.weather.corgikit.maps.config.RouteLineConfiguration
import com.weather.corgikit.maps.config.RouteLineSegment
import com.weather.corgikit.maps.snapshot.MapSnapshotView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RadarFeature
import com.weather.pangea.geography.GeoPoint
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.core.context.GlobalContext

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import java.util.Locale

// Route map for the Turbulence chiclet: draws the route as a great-circle arc over the turbulence
// raster product for the filed flight level, with the legend overlaid at the bottom.
@Composable
fun TurbulenceRouteMap(
    route: ImmutableList<TurbulenceRoutePoint>,
    modifier: Modifier = Modifier,
    height: Dp = TurbulenceMapDefaultHeight,
    legend: Legend? = rememberTurbulenceLegend(),
    filedAltitudeFt: Int? = null,
) {
    // The theme's panther color is used both for the route line and for the endpoint rings, so a
    // theme change rebuilds the segments and markers through the remember keys.
    val panther = getAppColors().panther.toArgb()
    val arcSegments = remember(route, panther) { turbulenceArcSegments(route, panther) }
    val endpoints = remember(arcSegments, panther) {
        // Only the first segment's points are used, because turbulenceArcSegments returns either
        // nothing or exactly one segment.
        val coordinates = arcSegments.firstOrNull()?.points.orEmpty()
        // A start marker and an end marker are added. The size check keeps a single-point list
        // from getting two markers on the same spot, and an empty route gets no markers.
        listOfNotNull(
            coordinates.firstOrNull(),
            coordinates.takeIf { it.size > 1 }?.lastOrNull(),
        ).map { endpoint ->
            RouteEndpointMarker(
                point = endpoint,
                colorArgb = ROUTE_ENDPOINT_COLOR,
                ringColorArgb = panther,
            )
        }
    }
    // When the route yields no arc, for example an empty list or identical start and end points,
    // there are no bounds and the composable emits nothing at all. The remember calls above still
    // run first, so their call order stays the same between compositions.
    val bounds = remember(arcSegments) { arcSegments.routeBounds() } ?: return
    val basemap = if (getAppColors().useDarkSystemUI) MapBasemap.Dark else MapBasemap.Light
    val density = LocalDensity.current.density
    // At density 2.0 this gives 24 px on the left, top and right edges and (8 + 20 + 34 + 12) dp ×
    // 2 = 148 px at the bottom.
    val viewportPadding = remember(density) { routeViewportPadding(density) }
    val config = remember(
        arcSegments,
        endpoints,
        bounds,
        basemap,
        viewportPadding,
        filedAltitudeFt,
    ) {
        // The raster is listed before the route line, and the route line carries no z-index of its
        // own. The two trailing arguments are passed as null and false.
        MapConfiguration(
            BoundsMapViewportConfiguration(
                bounds.west,
                bounds.south,
                bounds.east,
                bounds.north,
                viewportPadding.edges.toDouble(),
                viewportPadding.bottom.toDouble(),
                basemap,
            ),
            listOf(
                RasterLayerConfiguration(
                    productId = turbulenceProductId(filedAltitudeFt),
                    zIndex = TurbulenceRasterZIndex,
                    productSet = TurbulenceProductSet,
                ),
                RouteLineConfiguration(
                    id = RouteLayerId,
                    segments = arcSegments,
                    endpoints = endpoints,
                ),
            ),
            null,
            false,
        )
    }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        val mapModifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(MapRadius))
            .testTagId("travelChicletTurbulenceMap")
        // Previews cannot render the snapshot map, so a sunk-colored box with the turbulence label
        // stands in at the same size, shape and test tag.
        if (LocalInspectionMode.current) {
            Box(
                modifier = mapModifier.background(chicletSunkColor()),
                contentAlignment = Alignment.Center,
            ) {
                LocalizedText(
                    text = "TravelHub:turbulence",
                    style = AppTheme.typography.captionMRegular,
                    color = getAppColors().getColorToken(
                        getAppColors().elephant60,
                        getAppColors().koala50,
                    ),
                )
            }
        } else {
            MapSnapshotView(
                key = RouteLayerId,
                configuration = config,
                modifier = mapModifier,
                hideAttribution = false,
            )
        }
        // The bottom padding of 20 + 8 dp lifts the legend above the attribution strip. This is
        // also why legendReservedHeight includes the attribution height.
        TurbulenceLegend(
            legend = legend,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = LegendInset,
                    end = LegendInset,
                    bottom = MapboxAttributionHeight + LegendInset,
                ),
        )
    }
}

@Composable
private fun TurbulenceLegend(
    legend: Legend?,
    modifier: Modifier = Modifier,
) {
    // Both lists always hold exactly three entries, because either the legend passes its size
    // checks or the three-item fallback is used. This keeps labelKeys[index] in range for every
    // band.
    val bands = turbulenceBands(legend)
    val labelKeys = turbulenceLabelKeys(legend)
    val overlayStyle = legend?.backgroundColor
    val overlayBackground = overlayStyle ?: getAppColors().koala50
    // A remote legend background gets the light-palette text color whatever the current theme is.
    // The theme's own panther color is used only with the theme's koala50 background.
    val overlayText = if (overlayStyle != null) LightColors.panther else getAppColors().panther
    val overlayShape = RoundedCornerShape(LegendRadius)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(overlayShape)
            .background(overlayBackground)
            .padding(
                horizontal = LegendPaddingHorizontal,
                vertical = LegendPaddingVertical,
            )
            .testTagId("travelChicletTurbulenceLegend"),
        horizontalArrangement = Arrangement.spacedBy(LegendItemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        bands.forEachIndexed { index, color ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(LegendBarSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LegendBarHeight)
                        .clip(RoundedCornerShape(50))
                        .background(color),
                )
                LocalizedText(
                    text = labelKeys[index],
                    style = AppTheme.typography.captionMRegular,
                    color = overlayText,
                    maxLines = 1,
                )
            }
        }
    }
}

internal val TurbulenceMapDefaultHeight = 200.dp
internal val LegendCardHeight = 34.dp
internal val LegendInset = 8.dp
internal val MapboxAttributionHeight = 20.dp

fun TurbulenceRoutePoint.geoPoint(): GeoPoint = GeoPoint(
        longitude,
        latitude,
    )

/**
 * Longitudes here come from the unwrapped arc, so a route crossing the antimeridian can give an
 * east value above 180, such as 185. The box then stays on one side instead of spanning the whole
 * globe. Null means there are no points to frame.
 */
internal fun List<RouteLineSegment>.routeBounds(): RouteBounds? {
    val points = flatMap { it.points }
    if (points.isEmpty()) return null
    return RouteBounds(
        west = points.minOf { it.longitude },
        south = points.minOf { it.latitude },
        east = points.maxOf { it.longitude },
        north = points.maxOf { it.latitude },
    )
}

// Converts the dp insets to pixels with the given density; the bottom also reserves the legend's space.
internal fun routeViewportPadding(densityScale: Float): RouteViewportPadding = RouteViewportPadding(
        edges = (RouteInset.value * densityScale).toDouble(),
        bottom = ((legendReservedHeight + RouteInset).value * densityScale).toDouble(),
    )

// Builds a single route segment along the great circle from the first to the last route point.
fun turbulenceArcSegments(
    route: List<TurbulenceRoutePoint>,
    colorArgb: Int,
    samples: Int = ARC_SAMPLES,
): List<RouteLineSegment> {
    // Only the endpoints are used, and intermediate route points do not shape the arc. A one-point
    // route has the same point as both from and to, so it produces a zero-length arc and ends up
    // empty.
    val from = route.firstOrNull() ?: return emptyList()
    val to = route.lastOrNull() ?: return emptyList()
    val points = greatCircleArc(from, to, samples).unwrapAcrossAntimeridian()
    // A degenerate arc comes back from greatCircleArc as a single point, and it is dropped here so
    // that callers never see a segment that cannot be drawn as a line.
    if (points.size < 2) return emptyList()
    return listOf(RouteLineSegment(points, colorArgb))
}

// Samples points along the great circle between two points (haversine distance, spherical interpolation).
private fun greatCircleArc(
    from: TurbulenceRoutePoint,
    to: TurbulenceRoutePoint,
    samples: Int,
): List<GeoPoint> {
    val fromLat = Math.toRadians(from.latitude)
    val fromLon = Math.toRadians(from.longitude)
    val toLat = Math.toRadians(to.latitude)
    val toLon = Math.toRadians(to.longitude)
    val haversine = sin((toLat - fromLat) / 2).pow(2) +
        cos(fromLat) * cos(toLat) * sin((toLon - fromLon) / 2).pow(2)
    // Rounding can push sqrt(haversine) slightly past 1 for far-apart points, and asin would then
    // return NaN. The clamp keeps the angle at π or below.
    val angle = 2 * asin(min(1.0, sqrt(haversine)))
    // Points closer than about 1e-9 rad are treated as identical. This avoids dividing by
    // sin(angle) ≈ 0 in the interpolation weights.
    if (angle < MIN_ARC_RADIANS) return listOf(from.geoPoint())
    // With the default 64 samples, the interior fractions are index / 63. For example, index 21
    // gives 1/3 of the way along the arc.
    val count = samples.coerceAtLeast(2)
    return (0 until count).map { index ->
        when (index) {
            // The first and last samples reuse the input points exactly rather than interpolating,
            // so the arc's ends match the route endpoints with no rounding drift.
            0 -> from.geoPoint()
            count - 1 -> to.geoPoint()
            else -> {
                val fraction = index.toDouble() / (count - 1)
                val fromWeight = sin((1 - fraction) * angle) / sin(angle)
                val toWeight = sin(fraction * angle) / sin(angle)
                // The weights blend the two endpoints' unit vectors in 3D. atan2(y, x) then gives
                // the longitude and atan2(z, horizontal length) gives the latitude, both in the
                // -180..180 and -90..90 ranges.
                val x = fromWeight * cos(fromLat) * cos(fromLon) + toWeight * cos(toLat) * cos(toLon)
                val y = fromWeight * cos(fromLat) * sin(fromLon) + toWeight * cos(toLat) * sin(toLon)
                val z = fromWeight * sin(fromLat) + toWeight * sin(toLat)
                GeoPoint(
                    Math.toDegrees(atan2(y, x)),
                    Math.toDegrees(atan2(z, sqrt(x * x + y * y))),
                )
            }
        }
    }
}

// Shifts longitudes by whole turns so consecutive points never jump more than half a turn apart.
fun List<GeoPoint>.unwrapAcrossAntimeridian(): List<GeoPoint> {
    if (isEmpty()) return this
    val unwrapped = ArrayList<GeoPoint>(size)
    unwrapped.add(first())
    for (index in 1 until size) {
        val point = this[index]
        // Each point is compared with the already-adjusted previous longitude, so a shift carries
        // forward along the whole arc. For example, 170 followed by -175 differs by -345, which is
        // below -180, so the second point becomes 185.
        val previousLongitude = unwrapped[index - 1].longitude
        var longitude = point.longitude
        while (longitude - previousLongitude > HALF_TURN_DEGREES) longitude -= FULL_TURN_DEGREES
        while (longitude - previousLongitude < -HALF_TURN_DEGREES) longitude += FULL_TURN_DEGREES
        // Unchanged points are reused as they are, and only shifted ones are rebuilt with the new
        // longitude.
        unwrapped.add(if (longitude != point.longitude) GeoPoint(longitude, point.latitude) else point)
    }
    return unwrapped
}

/**
 * Each entry is read as [longitude, latitude]. Entries that are null, too short, non-finite or
 * outside ±90° latitude are skipped, while longitude has no range check.
 */
fun turbulenceRoutePoints(
    coordinates: List<List<Double>?>?,
    turbulenceIndices: List<Int>?,
): List<TurbulenceRoutePoint> = coordinates.orEmpty().mapIndexedNotNull { index, coordinate ->
    val longitude = coordinate?.getOrNull(0) ?: return@mapIndexedNotNull null
    val latitude = coordinate.getOrNull(1) ?: return@mapIndexedNotNull null
    if (!longitude.isFinite() || !latitude.isFinite() || latitude !in MIN_LATITUDE..MAX_LATITUDE) {
        return@mapIndexedNotNull null
    }
    // The turbulence index is looked up by the entry's original position, so it stays paired with
    // its own coordinate even when earlier entries were dropped. A missing index gives null.
    TurbulenceRoutePoint(longitude, latitude, turbulenceIndices?.getOrNull(index))
}

// Rounds the filed altitude to the nearest flight level; missing or non-positive altitudes use the default level.
fun turbulenceProductId(filedAltitudeFt: Int?): String {
    // Integer division rounds half up to a multiple of 10. For example, 36,000 ft gives (36,500 /
    // 1000) × 10 = 360, and 34,499 ft gives 340. Small positive altitudes such as 300 ft round to
    // 0 and are raised to 10, and anything past 50,499 ft is capped at 500.
    val flightLevel = filedAltitudeFt
        ?.takeIf { it > 0 }
        ?.let {
            ((it + FEET_PER_HALF_STEP) / FEET_PER_FLIGHT_LEVEL_STEP * FLIGHT_LEVEL_STEP)
                .coerceIn(MIN_FLIGHT_LEVEL, MAX_FLIGHT_LEVEL)
        }
        ?: DEFAULT_FLIGHT_LEVEL
    // The %03d pad keeps three digits, so level 10 becomes "GTG-FL010" and the default becomes
    // "GTG-FL350". Locale.ROOT keeps the digits ASCII whatever the device locale is.
    return String.format(Locale.ROOT, "$TURBULENCE_PRODUCT_PREFIX%03d", flightLevel)
}

private val RouteInset = 12.dp

private const val RouteLayerId = "travelTurbulenceRoute"
private const val TurbulenceProductSet = "aviation"
private const val TurbulenceRasterZIndex = 1
private const val ROUTE_ENDPOINT_COLOR = -11612037
private const val ARC_SAMPLES = 64
private const val MIN_ARC_RADIANS = 1e-9
private const val HALF_TURN_DEGREES = 180.0
private const val FULL_TURN_DEGREES = 360.0
private const val MIN_LATITUDE = -90.0
private const val MAX_LATITUDE = 90.0
private const val TURBULENCE_PRODUCT_PREFIX = "GTG-FL"
private const val DEFAULT_FLIGHT_LEVEL = 350
private const val MIN_FLIGHT_LEVEL = 10
private const val MAX_FLIGHT_LEVEL = 500
private const val FLIGHT_LEVEL_STEP = 10
private const val FEET_PER_FLIGHT_LEVEL_STEP = 1000
private const val FEET_PER_HALF_STEP = 500
private val MapRadius = 16.dp
private val LegendRadius = 8.dp
private val LegendPaddingHorizontal = 12.dp
private val LegendPaddingVertical = 4.dp
private val LegendBarHeight = 6.dp
private val LegendBarSpacing = 2.dp
private val LegendItemSpacing = 16.dp

// Height kept clear at the bottom of the viewport so the route is not framed under the legend card.
private val legendReservedHeight: Dp
    get() = LegendInset + MapboxAttributionHeight + LegendCardHeight

// Uses the legend's band colors when it has exactly three usable parts, else the severity colors.
private fun turbulenceBands(legend: Legend?): List<Color> = legend
        ?.parts
        ?.takeIf { it.size == TURBULENCE_BANDS }
        ?.mapNotNull { part -> part.colors.firstOrNull()?.color }
        ?.takeIf { it.size == TURBULENCE_BANDS }
        ?: listOf(
            turbulenceMapColor(severity = ChicletSeverity.Low),
            turbulenceMapColor(severity = ChicletSeverity.Med),
            turbulenceMapColor(severity = ChicletSeverity.High),
        )

private fun turbulenceLabelKeys(legend: Legend?): List<String> {
    // Each part contributes the first of its raw labels with a null argument. As with the colors,
    // all three parts must supply one, or the local translation keys are used.
    val partsWithLabels = legend
        ?.parts
        ?.takeIf { it.size == TURBULENCE_BANDS }
        ?.mapNotNull { part -> part.rawLabels(null)?.firstOrNull() }
        ?.takeIf { it.size == TURBULENCE_BANDS }
    return partsWithLabels ?: listOf(
        "TravelHub:light",
        "TravelHub:moderate",
        "TravelHub:heavy",
    )
}

/**
 * The light palette is used in both themes, so the fallback bands keep the same colors in dark
 * mode.
 */
private fun turbulenceMapColor(severity: ChicletSeverity): Color = when (severity) {
        ChicletSeverity.Low -> LightColors.canary40
        ChicletSeverity.Med -> LightColors.possible
        ChicletSeverity.High -> LightColors.veryLikely
    }

@Composable
internal fun rememberTurbulenceLegend(): Legend? {
    // Previews get no legend and make no dependency lookup, so the legend falls back to the local
    // bands.
    if (LocalInspectionMode.current) return null
    // The repository is resolved from the global dependency container once and kept for the life
    // of this composition.
    val featuresRepository: FeaturesRepository = remember { GlobalContext.get().get<FeaturesRepository>() }
    var legend by remember { mutableStateOf<Legend?>(null) }
    // The legend starts as null, so the fallback bands show until the feature config finishes
    // loading. Any exception during the load leaves it as null.
    LaunchedEffect(featuresRepository) {
        legend = runCatching {
            featuresRepository.feature<RadarFeature, RadarFeature.Config>()
                .getConfigOrDefault { RadarFeature.Config() }
                .legends[TURBULENCE_LEGEND_KEY]
        }.getOrNull()
    }
    return legend
}

private const val TURBULENCE_LEGEND_KEY = "turbulence"
private const val TURBULENCE_BANDS = 3
