/*
 * Describes a Mapbox Standard basemap as an immutable value: the style source, light preset,
 * theme, font and one settings object per feature group, such as labels, roads, transit and 3D
 * objects. Every secondary constructor delegates to the primary one. The options constructor
 * unpacks a MapboxBasemapStandardOptions and falls back to defaults for its null fields. The
 * deprecated constructors turn flat booleans and colors into group objects. The deprecated getters
 * read back through those groups, so they always agree with the group values, even after copy().
 * Style and Theme hold the string constants passed as source and theme.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.Font

/**
 * Mapbox Standard style basemap.
 *
 * @property source The Mapbox style url or custom style id to use as a source for the basemap.
 * @property lightPreset Controls the lighting of the basemap. See [LightPreset].
 * @param theme Determines the color and hue of core Standard elements. See [MapboxBasemapStandard.Theme].
 * @param font Determines the font used in most labels. See [Font].
 * @property placeLabels See [PlaceLabels]
 * @property pointsOfInterest See [PointsOfInterest]
 * @property roads See [Roads]
 * @property transit See [Transit]
 * @property landmarks See [Landmarks]
 * @property adminBoundaries See [AdminBoundaries]
 * @property threeDimensional See [ThreeDimensional]
 * @property naturalFeatures See [NaturalFeatures]
 * @property zoneColors See [ZoneColors]
 *
 */
data class MapboxBasemapStandard(
    val source: String = Style.STREETS,
    val lightPreset: LightPreset = LightPreset.CUSTOM,
    @property:ExperimentalPangeaApi val theme: String = Theme.DEFAULT,
    @property:ExperimentalPangeaApi val font: Font? = null,
    val placeLabels: PlaceLabels = PlaceLabels(),
    val pointsOfInterest: PointsOfInterest = PointsOfInterest(),
    val roads: Roads = Roads(),
    val transit: Transit = Transit(),
    val landmarks: Landmarks = Landmarks(),
    val adminBoundaries: AdminBoundaries = AdminBoundaries(),
    val threeDimensional: ThreeDimensional = ThreeDimensional(),
    val naturalFeatures: NaturalFeatures = NaturalFeatures(),
    val zoneColors: ZoneColors = ZoneColors(),
) {
    /**
     * Builds from an options object. A null source, lightPreset or theme falls back to the same
     * default as the primary constructor, while font stays null if unset. Each group is built by
     * its own constructor from the matching options field, so that constructor decides what
     * happens for a missing group.
     */
    constructor(options: MapboxBasemapStandardOptions) : this(
        source = options.source ?: Style.STREETS,
        lightPreset = options.lightPreset ?: LightPreset.CUSTOM,
        theme = options.theme ?: Theme.DEFAULT,
        font = options.font,
        placeLabels = PlaceLabels(options.placeLabels),
        pointsOfInterest = PointsOfInterest(options.pointsOfInterest),
        roads = Roads(options.roads),
        transit = Transit(options.transit),
        landmarks = Landmarks(options.landmarks),
        adminBoundaries = AdminBoundaries(options.adminBoundaries),
        threeDimensional = ThreeDimensional(options.threeDimensional),
        naturalFeatures = NaturalFeatures(options.naturalFeatures),
        zoneColors = ZoneColors(options.zoneColors),
    )

    @Deprecated(
        message = "Use the options DSL instead.",
        replaceWith = ReplaceWith("MapboxBasemapStandard(options) { }"),
    )
    /**
     * Flat-flag form. Source is always the Standard streets url, read from the deprecated
     * companion STREETS constant. Theme is DEFAULT and font is null. Groups without a flag here,
     * including threeDimensional, keep their primary-constructor defaults.
     */
    constructor(
        lightPreset: LightPreset,
        showPlaceLabels: Boolean,
        showPointOfInterestLabels: Boolean,
        showRoadLabels: Boolean,
        showTransitLabels: Boolean,
    ) : this(
        source = STREETS,
        lightPreset = lightPreset,
        theme = MapboxBasemapStandard.Theme.DEFAULT,
        placeLabels = PlaceLabels(showPlaceLabels),
        pointsOfInterest = PointsOfInterest(showPointOfInterestLabels),
        roads = Roads(showRoadLabels),
        transit = Transit(showTransitLabels),
    )

    @Deprecated(
        message = "Use the options DSL instead.",
        replaceWith = ReplaceWith("MapboxBasemapStandard(options) { }"),
    )
    /**
     * Same as the five-flag form but with a caller-chosen source; threeDimensional, landmarks and
     * the other unlisted groups stay at their defaults.
     */
    constructor(
        lightPreset: LightPreset,
        showPlaceLabels: Boolean,
        showPointOfInterestLabels: Boolean,
        showRoadLabels: Boolean,
        showTransitLabels: Boolean,
        source: String,
    ) : this(
        source = source,
        lightPreset = lightPreset,
        theme = MapboxBasemapStandard.Theme.DEFAULT,
        placeLabels = PlaceLabels(showPlaceLabels),
        pointsOfInterest = PointsOfInterest(showPointOfInterestLabels),
        roads = Roads(showRoadLabels),
        transit = Transit(showTransitLabels),
    )

    @Deprecated(
        message = "Use the options DSL instead.",
        replaceWith = ReplaceWith("MapboxBasemapStandard(options) { }"),
    )
    /**
     * Widest flat form. The two colors go into the place-label and road groups alongside their
     * show flags, and show3dObjects goes into threeDimensional. Only showPlaceLabels lacks a
     * default, so every call must supply it.
     */
    constructor(
        lightPreset: LightPreset = LightPreset.CUSTOM,
        showPlaceLabels: Boolean,
        showPointOfInterestLabels: Boolean = false,
        showRoadLabels: Boolean = false,
        showTransitLabels: Boolean = false,
        source: String = Style.STREETS,
        theme: String = Theme.DEFAULT,
        show3dObjects: Boolean = true,
        placeLabelColor: Int? = null,
        roadLabelColor: Int? = null,
    ) : this(
        source = source,
        lightPreset = lightPreset,
        theme = theme,
        placeLabels = PlaceLabels(
            showPlaceLabels,
            placeLabelColor
        ),
        pointsOfInterest = PointsOfInterest(showPointOfInterestLabels),
        roads = Roads(
            showRoadLabels,
            roadLabelColor
        ),
        transit = Transit(showTransitLabels),
        threeDimensional = ThreeDimensional(show3dObjects)
    )

    @Deprecated(
        message = "Use the options DSL instead.",
        replaceWith = ReplaceWith("MapboxBasemapStandard(options) { }"),
    )
    /**
     * Leaves source, lightPreset and theme at the primary defaults. With every argument omitted,
     * it passes place labels on, the other three label flags off, 3D objects on and no colors.
     */
    constructor(
        showPlaceLabels: Boolean = true,
        showPointOfInterestLabels: Boolean = false,
        showRoadLabels: Boolean = false,
        showTransitLabels: Boolean = false,
        show3dObjects: Boolean = true,
        placeLabelColor: Int? = null,
        roadLabelColor: Int? = null,
    ) : this(
        placeLabels = PlaceLabels(
            showPlaceLabels,
            placeLabelColor
        ),
        pointsOfInterest = PointsOfInterest(showPointOfInterestLabels),
        roads = Roads(
            showRoadLabels,
            roadLabelColor
        ),
        transit = Transit(showTransitLabels),
        threeDimensional = ThreeDimensional(show3dObjects)
    )

    /** use [placeLabels.color] */
    @Deprecated("", replaceWith = ReplaceWith("placeLabels.color"))
    val placeLabelColor: Int?
        get() = placeLabels.color

    /**
     * Like the getter above, these shims forward to the group objects instead of storing their own
     * values, so a copy() that replaces a group changes what they return. Road and transit flags
     * map to showLabels, while place labels, points of interest and 3D objects map to show.
     */
    @Deprecated("", replaceWith = ReplaceWith("roads.color"))
    val roadLabelColor: Int?
        get() = roads.color

    @Deprecated("", replaceWith = ReplaceWith("threeDimensional.show"))
    val show3dObjects: Boolean
        get() = threeDimensional.show

    @Deprecated("", replaceWith = ReplaceWith("placeLabels.show"))
    val showPlaceLabels: Boolean
        get() = placeLabels.show

    @Deprecated("", replaceWith = ReplaceWith("pointsOfInterest.show"))
    val showPointOfInterestLabels: Boolean
        get() = pointsOfInterest.show

    @Deprecated("", replaceWith = ReplaceWith("roads.showLabels"))
    val showRoadLabels: Boolean
        get() = roads.showLabels

    @Deprecated("", replaceWith = ReplaceWith("transit.showLabels"))
    val showTransitLabels: Boolean
        get() = transit.showLabels

    companion object {
        /**
         * Holds the same url as Style.STREETS; the five-flag constructor still reads this one.
         */
        @Deprecated("Use Style.STREETS", replaceWith = ReplaceWith("Style.STREETS"))
        const val STREETS = "mapbox://styles/mapbox/standard"
    }

    /** Mapbox Standard style urls */
    object Style {
        const val STREETS = "mapbox://styles/mapbox/standard"

        /**
         * Alternative source url; using it requires opting in to ExperimentalPangeaApi.
         */
        @ExperimentalPangeaApi
        const val SATELLITE = "mapbox://styles/mapbox/standard-satellite"
    }

    /** Themes of the Mapbox Standard style */
    @ExperimentalPangeaApi
    object Theme {
        /**
         * The primary and options constructors fall back to this theme when none is given.
         */
        @ExperimentalPangeaApi
        const val DEFAULT = "default"

        @ExperimentalPangeaApi
        const val FADED = "faded"

        @ExperimentalPangeaApi
        const val MONOCHROMATIC = "monochrome"
    }
}
