/*
 * Holds the settings for a Mapbox standard basemap style. A few top-level values (font, light
 * preset, source, theme) are nullable, and each feature group has its own nested options object.
 * Each nested object starts as a default instance, so callers can set its fields directly. Every
 * with-method sets one property and returns this through apply, so calls can be chained. The
 * deprecated flat properties and builders keep no state of their own; they read and write through
 * to the nested objects, so the two views always agree.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.Font

class MapboxBasemapStandardOptions {
    @ExperimentalPangeaApi
    var font: Font? = null
    var lightPreset: LightPreset? = null
    var source: String? = null
    @ExperimentalPangeaApi
    var theme: String? = null
    /**
     * Nested groups are never null, which lets the deprecated accessors below dereference them
     * without null checks.
     */
    var placeLabels: PlaceLabelsOptions = PlaceLabelsOptions()
    @ExperimentalPangeaApi
    var pointsOfInterest: PointsOfInterestOptions = PointsOfInterestOptions()
    var roads: RoadsOptions = RoadsOptions()
    var transit: TransitOptions = TransitOptions()
    @ExperimentalPangeaApi
    var landmarks: LandmarksOptions = LandmarksOptions()
    @ExperimentalPangeaApi
    var adminBoundaries: AdminBoundariesOptions = AdminBoundariesOptions()
    @ExperimentalPangeaApi
    var threeDimensional: ThreeDimensionalOptions = ThreeDimensionalOptions()
    @ExperimentalPangeaApi
    var naturalFeatures: NaturalFeaturesOptions = NaturalFeaturesOptions()
    @ExperimentalPangeaApi
    var zoneColors: ZoneColorsOptions = ZoneColorsOptions()

    @ExperimentalPangeaApi
    fun withAdminBoundaries(adminBoundaries: AdminBoundariesOptions) = apply { this.adminBoundaries = adminBoundaries }

    @ExperimentalPangeaApi
    fun withFont(font: Font?) = apply { this.font = font }

    @ExperimentalPangeaApi
    fun withLandmarks(landmarks: LandmarksOptions) = apply { this.landmarks = landmarks }

    fun withLightPreset(lightPreset: LightPreset?) = apply { this.lightPreset = lightPreset }

    @ExperimentalPangeaApi
    fun withNaturalFeatures(naturalFeatures: NaturalFeaturesOptions) = apply { this.naturalFeatures = naturalFeatures }

    /**
     * Replacing a nested group swaps the whole object, so values set earlier through the old
     * instance or a deprecated accessor are lost; call this before any per-field edits.
     */
    fun withPlaceLabels(placeLabels: PlaceLabelsOptions) = apply { this.placeLabels = placeLabels }

    @ExperimentalPangeaApi
    fun withPointsOfInterest(pointsOfInterest: PointsOfInterestOptions) = apply {
        this.pointsOfInterest = pointsOfInterest
    }

    fun withRoads(roads: RoadsOptions) = apply { this.roads = roads }

    fun withSource(source: String?) = apply { this.source = source }

    @ExperimentalPangeaApi
    fun withTheme(theme: String?) = apply { this.theme = theme }

    @ExperimentalPangeaApi
    fun withThreeDimensional(threeDimensional: ThreeDimensionalOptions) = apply { this.threeDimensional = threeDimensional }

    fun withTransit(transit: TransitOptions) = apply { this.transit = transit }

    @ExperimentalPangeaApi
    fun withZoneColors(zoneColors: ZoneColorsOptions) = apply { this.zoneColors = zoneColors }

    // region Deprecations

    @Deprecated("use `placeLabels.color`")
    var placeLabelColor: Int?
        get() = placeLabels.color
        set(placeLabelColor) {
            placeLabels.color = placeLabelColor
        }

    /**
     * Passes null straight through to roads.color, so clearing the old property also clears the
     * new one.
     */
    @Deprecated("use `roads.color`")
    var roadLabelColor: Int?
        get() = roads.color
        set(roadLabelColor) {
            roads.color = roadLabelColor
        }

    /**
     * If threeDimensional.show is unset (null), this getter reports true; setting it always stores
     * an explicit value.
     */
    @Deprecated("use `threeDimensional.show`")
    var show3dObjects: Boolean
        get() = threeDimensional.show ?: true
        set(show3dObjects) {
            threeDimensional.show = show3dObjects
        }

    /**
     * An unset placeLabels.show reads as true, the same default as the 3D getter.
     */
    @Deprecated("use `placeLabels.show`")
    var showPlaceLabels: Boolean
        get() = placeLabels.show ?: true
        set(showPlaceLabels) {
            placeLabels.show = showPlaceLabels
        }

    /**
     * Unlike the place-label and 3D getters, an unset pointsOfInterest.show reads as false.
     */
    @Deprecated("use `pointsOfInterest.show`")
    var showPointOfInterest: Boolean
        get() = pointsOfInterest.show ?: false
        set(showPointOfInterest) {
            pointsOfInterest.show = showPointOfInterest
        }

    /**
     * This property and showRoadsLabel both map to roads.showLabels, so writing either one changes
     * what both return.
     */
    @Deprecated("use `roads.showLabels`")
    var showRoadLabel: Boolean
        get() = roads.showLabels ?: false
        set(showRoadLabel) {
            roads.showLabels = showRoadLabel
        }

    @Deprecated("use `roads.showLabels`")
    var showRoadsLabel: Boolean
        get() = roads.showLabels ?: false
        set(showRoadsLabel) {
            roads.showLabels = showRoadsLabel
        }

    /**
     * An unset transit.showLabels reads as false.
     */
    @Deprecated("use `transit.showLabels`")
    var showTransitLabels: Boolean
        get() = transit.showLabels ?: false
        set(showTransitLabels) {
            transit.showLabels = showTransitLabels
        }

    /**
     * The deprecated builders write into whichever nested object is current, so a later
     * withPlaceLabels or similar call discards these values.
     */
    @Deprecated("use `placeLabels.color`")
    fun withPlaceLabelColor(placeLabelColor: Int?) = apply { placeLabels.color = placeLabelColor }

    @Deprecated("use `roads.color`")
    fun withRoadLabelColor(roadLabelColor: Int?) = apply { roads.color = roadLabelColor }

    @Deprecated("use `threeDimensional.show`")
    fun withShow3dObjects(show3dObjects: Boolean) = apply { threeDimensional.show = show3dObjects }

    @Deprecated("use `placeLabels.show`")
    fun withShowPlaceLabels(showPlaceLabels: Boolean) = apply { placeLabels.show = showPlaceLabels }

    @Deprecated("use `pointsOfInterest.show`")
    fun withShowPointOfInterest(showPointsOfInterest: Boolean) = apply { pointsOfInterest.show = showPointsOfInterest }

    @Deprecated("use `roads.showLabels`")
    fun withShowRoadLabel(showRoadLabel: Boolean) = apply { roads.showLabels = showRoadLabel }

    @Deprecated("use `roads.showLabels`")
    fun withShowRoadsLabel(showRoadsLabel: Boolean) = apply { roads.showLabels = showRoadsLabel }

    @Deprecated("use `transit.showLabels`")
    fun withShowTransitLabels(showTransitLabels: Boolean) = apply { transit.showLabels = showTransitLabels }

    // endregion
}
