/*
 * Keeps a static overlay source in step with a stream of location snapshots and a stream of
 * compass headings. It draws markers for other locations, a current-location marker, a heading
 * arrow and a looping pulse circle. start launches two coroutines that read and write the same
 * mutable fields: selection and availability flags, the current location, the declination, the
 * heading, the cached markers and the pulse transition. The locations collector rebuilds the whole
 * overlay set on each emission and hands it to the source. The heading collector only mutates
 * marker objects already in that set. stop and destroy cancel both jobs.
 */
package com.weather.corgikit.maps.feature

import com.weather.corgikit.maps.magneticDeclinationAt
import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.PairInterpolation
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.interpolateDouble
import com.weather.sensorkit.heading.HeadingEvent
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * declinationProvider is called once per emission that has a non-null current location, and its
 * result is added to the heading before the arrow rotation is derived.
 */
class LocationLayerSource(
    private val overlaySource: StaticOverlaySource,
    private val scope: CoroutineScope,
    private val locationsStream: Flow<Locations>,
    private val headingStream: Flow<HeadingEvent>,
    private val declinationProvider: (GeoPoint) -> Double = ::magneticDeclinationAt
) {
    /**
     * Data-class equality lets distinctUntilChanged skip a snapshot whose four fields all match
     * the previous one.
     */
    data class Locations(val currentLocation: GeoPoint?, val isCurrentLocationSelected: Boolean, val isCurrentLocationAvailable: Boolean, val otherLocations: Set<MapLocation>)

    companion object {
        /**
         * Subtracted from the heading because the arrow image is not drawn pointing north.
         */
        private const val ARROW_REST_BEARING_DEGREES = 45.0
        /**
         * Added to a background marker's sort index so that its icon draws just above it, e.g. 30
         * becomes 31.
         */
        private const val ICON_SORT_INDEX_BOOST = 1.0
        const val CURRENT_LOCATION_IMAGE_ID = "current_location_map_icon"
        const val CURRENT_LOCATION_SELECTED_IMAGE_ID = "current_location_selected_map_icon"
        const val CURRENT_LOCATION_SHELL_IMAGE_ID = "current_location_shell_map_icon"
        const val GPS_ARROW_ICON_IMAGE_ID = "radar_marker_gps_arrow_icon"
        const val NO_GPS_ICON_IMAGE_ID = "radar_marker_no_gps_icon"
        /**
         * The hex literal is a Long above Int.MAX_VALUE, so toInt keeps the same 32 bits as a
         * negative Int.
         */
        private const val PULSE_COLOR = 0xFF1B4DE4.toInt()

        /**
         * Only the fill opacity changes between pulse frames; the colour stays fixed.
         */
        private fun createPulseStyle(opacity: Double) = ShapeStyle(FillStyle(PULSE_COLOR, opacity), null)

        /**
         * A selected current location sorts at 40 and an unselected one at 30, and the arrow sits
         * one above either.
         */
        internal fun currentLocationSortIndex(isSelected: Boolean) = if (isSelected) 40.0 else 30.0

        internal fun currentLocationIconSortIndex(isSelected: Boolean) = currentLocationSortIndex(isSelected) + ICON_SORT_INDEX_BOOST

        /**
         * Selection is checked first, so a selected location gets the selected image even when it
         * is unavailable.
         */
        internal fun currentLocationImageId(isSelected: Boolean, isAvailable: Boolean): String = when {
            isSelected -> CURRENT_LOCATION_SELECTED_IMAGE_ID
            isAvailable -> CURRENT_LOCATION_IMAGE_ID
            else -> CURRENT_LOCATION_SHELL_IMAGE_ID
        }

        // The arrow image is drawn at a fixed bearing, so that bearing is subtracted from the true heading.
        internal fun gpsArrowRotation(heading: Double?, magneticDeclinationDegrees: Double = 0.0) =
            heading?.plus(magneticDeclinationDegrees)?.minus(ARROW_REST_BEARING_DEGREES) ?: 0.0

        /**
         * Three cases: a selected style is bottom-anchored at 0.75 scale with no rotation, an
         * unavailable style is the plain shell image, and only an available, unselected style is
         * rotated by the heading.
         */
        internal fun currentLocationStyle(
            isSelected: Boolean,
            heading: Double?,
            isAvailable: Boolean,
            magneticDeclinationDegrees: Double = 0.0
        ): ImageStyle {
            val imageId = currentLocationImageId(isSelected, isAvailable)
            return when {
                isSelected -> ImageStyle(
                    imageId,
                    anchor = Anchor.BOTTOM,
                    offset = SELECTED_BACKGROUND_OFFSET,
                    scale = 0.75
                )
                !isAvailable -> ImageStyle(source = imageId)
                else -> ImageStyle(
                    source = imageId,
                    rotation = gpsArrowRotation(heading, magneticDeclinationDegrees)
                )
            }
        }
    }

    /**
     * Recomputed on every locations emission, and 0 when there is no current location.
     */
    private var magneticDeclination = 0.0

    /**
     * Reused across emissions so that the running transition keeps animating the same marker.
     */
    private var locationPulse: CircleMarker? = null

    /**
     * Animates a (radius, opacity) pair and writes each frame into locationPulse.
     */
    private var locationPulseTransition: Transition<Pair<Double, Double>>? = null
    private var currentLocation: GeoPoint? = null

    /**
     * Cached so that heading updates mutate the very object already handed to the overlay source.
     */
    private var currentLocationMarker: ImageMarker? = null

    private var currentLocationArrowMarker: ImageMarker? = null

    /**
     * Whole degrees, null before the first event and after stop, which makes the rotation 0.
     */
    private var heading: Double? = null

    private var locationsJobs by cancelingJob()

    private var headingJob by cancelingJob()

    /**
     * Set by start and cleared by stop; a pulse transition created while it is false is left
     * unstarted.
     */
    private var isActive = false

    private var isCurrentLocationSelected = false

    /**
     * Starts true, so a location counts as available until a snapshot says otherwise.
     */
    private var isCurrentLocationAvailable = true

    /**
     * Stops the transition before disposing of it. Nulling both references makes the next
     * available location build a new marker and a new transition.
     */
    private fun clearLocationPulse() {
        locationPulseTransition?.stop()
        locationPulseTransition?.dispose()
        locationPulseTransition = null
        locationPulse = null
    }

    /**
     * NaN is filtered out before roundToInt, which throws on NaN. Because of the rounding,
     * headings of 11.8 and 12.3 both become 12, and the second is dropped.
     */
    private suspend fun collectHeading() = headingStream
        .filter { it.degrees.isFinite() }
        .map { it.degrees.roundToInt().toDouble() }
        .distinctUntilChanged()
        .collect {
            // The return values below are discarded, so these changes reach the map only through
            // marker objects the source already holds.
            heading = it
            updateCurrentLocationMarker()
            updateCurrentLocationArrow()
        }

    private suspend fun collectLocations(locationsStream: Flow<Locations>) {
        // The finally block clears the pulse when this collection is cancelled by stop or destroy.
        try {
            locationsStream.distinctUntilChanged().collect {
                val location = it.currentLocation
                val overlays = buildSet {
                    addAll(it.otherLocations.flatMap { it.markerOverlays() })
                    // These fields are assigned before the update calls below, because those calls
                    // read them rather than taking arguments.
                    currentLocation = location
                    magneticDeclination = location?.let(declinationProvider) ?: 0.0
                    isCurrentLocationSelected = it.isCurrentLocationSelected
                    isCurrentLocationAvailable = it.isCurrentLocationAvailable
                    updateCurrentLocationMarker()?.let { overlay -> add(overlay) }
                    updateCurrentLocationArrow()?.let { overlay -> add(overlay) }
                    // The pulse appears only for an available, known location.
                    if (location != null && it.isCurrentLocationAvailable) {
                        add(updateLocationPulse(location))
                    }
                }
                // Dropping the pulse here means the location's next appearance starts a new
                // animation from the beginning.
                if (currentLocation == null || !isCurrentLocationAvailable) {
                    clearLocationPulse()
                }

                // The whole set built for this emission is handed over, including the reused
                // marker instances.
                overlaySource.change(overlays)
            }
        } finally {
            clearLocationPulse()
        }
    }

    /**
     * The marker starts at radius 13 and opacity 0.3 and reaches radius 65 and opacity 0 at 1.25
     * s. With looping on, it grows and fades again. Sort index -1.0 places it below the 30/40
     * current-location markers.
     */
    private fun createLocationPulse(currentLocation: GeoPoint): CircleMarker {
        val randomRadius = 13.0
        val startOpacity = 0.3
        val marker = CircleMarker(randomRadius, currentLocation, createPulseStyle(startOpacity), -1.0)
        val keyframes = listOf(
            KeyFrame(
                TimeSpan(seconds = 1, milliseconds = 250),
                65.0 to 0.0
            )
        )
        locationPulseTransition = Transition(
            randomRadius to startOpacity,
            keyframes,
            PairInterpolation(interpolateDouble, interpolateDouble),
            onChange = { (radius, opacity) ->
                marker.radius = radius
                marker.style = createPulseStyle(opacity)
            }
        ).apply {
            loopingEnabled = true
            autoFlip = false
            // Qualified so that it reads this class's flag rather than a member of the Transition
            // receiver.
            if (this@LocationLayerSource.isActive) {
                start()
            }
        }
        return marker
    }

    /**
     * The variant chosen from kind and isSelected supplies the background's image, anchor, offset,
     * scale and sort index, plus an optional icon drawn one index higher.
     */
    private fun MapLocation.markerOverlays(): List<Overlay> {
        val variant = RadarMarkerVariant.of(kind, isSelected)
        val marker = ImageMarker(
            geoPoint,
            ImageStyle(
                source = variant.backgroundImageId,
                anchor = variant.backgroundAnchor,
                offset = variant.backgroundOffset,
                scale = variant.backgroundScale
            ),
            variant.sortIndex
        )
        val iconMarker = variant.iconImageId?.let {
            ImageMarker(
                geoPoint,
                ImageStyle(
                    source = it,
                    offset = variant.iconOffset,
                    scale = variant.iconScale
                ),
                variant.sortIndex + ICON_SORT_INDEX_BOOST
            )
        }

        return listOfNotNull(marker, iconMarker)
    }

    /**
     * A standard 2D rotation: rotating (1, 0) by 90 degrees gives approximately (0, 1).
     */
    private fun Point.rotatedBy(degrees: Double): Point {
        val radians = Math.toRadians(degrees)
        val cosine = cos(radians)
        val sine = sin(radians)
        return Point(
            x * cosine - y * sine,
            x * sine + y * cosine
        )
    }

    /**
     * Creates the marker once and afterwards mutates it in place, returning the same instance. A
     * null location forgets the marker, so the next location creates a new one.
     */
    private fun updateCurrentLocationMarker(): Overlay? {
        val marker = currentLocationMarker
        val currentLocation = currentLocation
        return if (currentLocation != null) {
            val style = currentLocationStyle(isCurrentLocationSelected, heading, isCurrentLocationAvailable, magneticDeclination)

            val sortIndex = currentLocationSortIndex(isCurrentLocationSelected)

            if (marker == null) {
                ImageMarker(currentLocation, style, sortIndex).also {
                    currentLocationMarker = it
                }
            } else {
                marker.also {
                    marker.geometry = currentLocation
                    marker.style = style
                    marker.sortIndex = sortIndex
                }
            }
        } else {
            currentLocationMarker = null
            null
        }
    }

    private fun updateCurrentLocationArrow(): Overlay? {
        // The arrow shows only when the location is available and not selected; otherwise the
        // cached arrow is forgotten.
        val visible = isCurrentLocationAvailable && !isCurrentLocationSelected
        val location = currentLocation?.takeIf { visible }

        val arrowMarker = currentLocationArrowMarker
        return if (location != null) {
            // For example, a heading of 90 with a declination of 5 gives 90 + 5 - 45 = 50; a null
            // heading gives 0.
            val rotation = gpsArrowRotation(heading, magneticDeclination)
            val imageId = if (isCurrentLocationAvailable) {
                GPS_ARROW_ICON_IMAGE_ID
            } else {
                NO_GPS_ICON_IMAGE_ID
            }
            val style = if (isCurrentLocationSelected) {
                ImageStyle(
                    source = imageId,
                    offset = SELECTED_ICON_OFFSET.rotatedBy(-rotation),
                    rotation = rotation,
                    scale = 0.75
                )
            } else {
                ImageStyle(
                    source = imageId,
                    rotation = rotation,
                    scale = 0.5
                )
            }
            // 31 when unselected, one above the marker's 30.
            val sortIndex = currentLocationIconSortIndex(isCurrentLocationSelected)

            if (arrowMarker == null) {
                ImageMarker(location, style, sortIndex).also {
                    currentLocationArrowMarker = it
                }
            } else {
                arrowMarker.also {
                    arrowMarker.geometry = location
                    arrowMarker.style = style
                    arrowMarker.sortIndex = sortIndex
                }
            }
        } else {
            currentLocationArrowMarker = null
            null
        }
    }

    /**
     * Only moves an existing pulse, so its transition continues without restarting.
     */
    private fun updateLocationPulse(currentLocation: GeoPoint): Overlay {
        val marker = locationPulse
        return if (marker != null) {
            marker.also { marker.geometry = currentLocation }
        } else {
            createLocationPulse(currentLocation).also {
                locationPulse = it
            }
        }
    }

    /**
     * Unlike stop, this disposes of the pulse transition immediately.
     */
    fun destroy() {
        locationsJobs.cancel()
        headingJob.cancel()
        clearLocationPulse()
    }

    fun start() {
        locationsJobs = scope.launch { collectLocations(locationsStream) }
        isActive = true
        // Restarts a pulse transition that stop paused, if one is still held.
        locationPulseTransition?.start()
        headingJob = scope.launch { collectHeading() }
    }

    fun stop() {
        isActive = false
        locationsJobs.cancel()
        // Halts the animation at once. Cancelling the locations job will also clear the pulse
        // through its finally block.
        locationPulseTransition?.stop()
        headingJob.cancel()
        // The next style built uses rotation 0 until a new heading arrives.
        heading = null
    }
}
