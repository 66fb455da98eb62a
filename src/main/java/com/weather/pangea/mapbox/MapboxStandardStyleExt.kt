/*
 * Translates between the basemap model classes and the configuration properties of the Mapbox
 * style import with id "basemap", in both directions. configureStandard writes a full
 * MapboxBasemapStandard: it always sets every boolean, enum, density, theme, light preset and font
 * property, and sets each color from the model or else from a defaults map keyed by the same
 * property name. configureStandardOptions applies a partial update and writes only the option
 * fields that are non-null. readStandardBasemap rebuilds a MapboxBasemapStandard by reading each
 * property, falling back first to the defaults map and then to fixed values. The per-group private
 * helpers do the work in each direction, and the theme and fueling-station encodings are shared
 * conventions that writers and readers must keep in step.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.getImportProperty
import com.weather.pangea.mapbox.internal.setImportProperty
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.colorOfCssString

/**
 * Themes the import accepts by name. setStandardTheme writes any other string as the "custom"
 * theme with the string itself in "theme-data", and readStandardBasemap undoes that mapping.
 */
private val KNOWN_STANDARD_THEMES = setOf("default", "faded", "monochrome")

/**
 * The visibility flag is always written. The color comes from the model, or from the
 * "colorAdminBoundaries" defaults entry when the model color is null. With neither, the style's
 * current color is left as it is.
 */
private fun configureAdminBoundaries(
    style: Style,
    adminBoundaries: AdminBoundaries,
    colorDefaults: Map<String, String>,
) {
    style.setImportProperty("basemap", "showAdminBoundaries", adminBoundaries.show)
    setImportColorOrDefault(style, "colorAdminBoundaries", adminBoundaries.color, colorDefaults)
}

/**
 * This is the patch variant. A non-null option overwrites the import property, and a null one
 * leaves the style's current value. Colors pass through toMapbox with no fallback to the defaults
 * map.
 */
private fun configureAdminBoundariesOptions(
    style: Style,
    options: AdminBoundariesOptions,
) {
    options.show?.let { style.setImportProperty("basemap", "showAdminBoundaries", it) }
    options.color?.let { style.setImportProperty("basemap", "colorAdminBoundaries", it.toMapbox()) }
}

/**
 * Both landmark flags are written unconditionally. No color is involved, so no defaults map is
 * taken.
 */
private fun configureLandmarks(
    style: Style,
    landmarks: Landmarks,
) {
    style.setImportProperty("basemap", "showLandmarkIcons", landmarks.showIcons)
    style.setImportProperty("basemap", "showLandmarkIconLabels", landmarks.showIconLabels)
}

/**
 * Each flag is written only when the option supplies it.
 */
private fun configureLandmarksOptions(
    style: Style,
    options: LandmarksOptions,
) {
    options.showIcons?.let { style.setImportProperty("basemap", "showLandmarkIcons", it) }
    options.showIconLabels?.let { style.setImportProperty("basemap", "showLandmarkIconLabels", it) }
}

/**
 * Each of the three colors is resolved separately by setImportColorOrDefault. One can come from
 * the model, another from defaults, and a third can be skipped when both sources are absent.
 */
private fun configureNaturalFeatures(
    style: Style,
    naturalFeatures: NaturalFeatures,
    colorDefaults: Map<String, String>,
) {
    setImportColorOrDefault(style, "colorWater", naturalFeatures.colorWater, colorDefaults)
    setImportColorOrDefault(style, "colorLand", naturalFeatures.colorLand, colorDefaults)
    setImportColorOrDefault(style, "colorGreenspace", naturalFeatures.colorGreenspace, colorDefaults)
}

/**
 * Only the colors the caller set are written, and none falls back to defaults.
 */
private fun configureNaturalFeaturesOptions(
    style: Style,
    options: NaturalFeaturesOptions,
) {
    options.colorWater?.let { style.setImportProperty("basemap", "colorWater", it.toMapbox()) }
    options.colorLand?.let { style.setImportProperty("basemap", "colorLand", it.toMapbox()) }
    options.colorGreenspace?.let { style.setImportProperty("basemap", "colorGreenspace", it.toMapbox()) }
}

/**
 * The show flag is always written. The normal, highlight and select colors each follow the
 * model-then-defaults rule.
 */
private fun configurePlaceLabels(
    style: Style,
    placeLabels: PlaceLabels,
    colorDefaults: Map<String, String>,
) {
    style.setImportProperty("basemap", "showPlaceLabels", placeLabels.show)
    setImportColorOrDefault(style, "colorPlaceLabels", placeLabels.color, colorDefaults)
    setImportColorOrDefault(style, "colorPlaceLabelHighlight", placeLabels.highlightColor, colorDefaults)
    setImportColorOrDefault(style, "colorPlaceLabelSelect", placeLabels.selectColor, colorDefaults)
}

private fun configurePlaceLabelsOptions(
    style: Style,
    options: PlaceLabelsOptions,
) {
    options.show?.let { style.setImportProperty("basemap", "showPlaceLabels", it) }
    options.color?.let { style.setImportProperty("basemap", "colorPlaceLabels", it.toMapbox()) }
    options.highlightColor?.let { style.setImportProperty("basemap", "colorPlaceLabelHighlight", it.toMapbox()) }
    options.selectColor?.let { style.setImportProperty("basemap", "colorPlaceLabelSelect", it.toMapbox()) }
}

/**
 * Writes every point-of-interest setting. Color mode and background are written by their
 * styleValue, and density is written as a Double.
 */
private fun configurePointsOfInterest(
    style: Style,
    pointsOfInterest: PointsOfInterest,
    colorDefaults: Map<String, String>,
) {
    style.setImportProperty("basemap", "showPointOfInterestLabels", pointsOfInterest.show)
    style.setImportProperty("basemap", "colorModePointOfInterestLabels", pointsOfInterest.colorMode.styleValue)
    style.setImportProperty("basemap", "backgroundPointOfInterestLabels", pointsOfInterest.background.styleValue)
    style.setImportProperty("basemap", "densityPointOfInterestLabels", pointsOfInterest.density.toDouble())
    // Encodes the set of fueling modes as a single string. An empty set gives "none" and the full
    // set of enum entries gives "default". A one-element set gives that mode's styleValue.
    // readPointsOfInterest decodes the same three cases.
    val fuelValue =
        if (pointsOfInterest.fuelingStationModes.isEmpty()) {
            "none"
        } else if (pointsOfInterest.fuelingStationModes == FuelingStationMode.entries.toSet()) {
            "default"
        } else if (pointsOfInterest.fuelingStationModes.size == 1) {
            pointsOfInterest.fuelingStationModes.first().styleValue
        } else {
            // Any partial set of two or more modes (not all of them) throws IllegalStateException.
            // By then the show, color mode, background and density properties have already been
            // written, but the fuel and color properties have not.
            error("Unsupported fuelingStationModes combination: ${pointsOfInterest.fuelingStationModes}")
        }
    style.setImportProperty("basemap", "fuelingStationModePointOfInterestLabels", fuelValue)
    setImportColorOrDefault(style, "colorPointOfInterestLabels", pointsOfInterest.color, colorDefaults)
}

/**
 * Same encodings as configurePointsOfInterest, applied only to the non-null options.
 */
private fun configurePointsOfInterestOptions(
    style: Style,
    options: PointsOfInterestOptions,
) {
    options.show?.let { style.setImportProperty("basemap", "showPointOfInterestLabels", it) }
    options.colorMode?.let { style.setImportProperty("basemap", "colorModePointOfInterestLabels", it.styleValue) }
    options.background?.let { style.setImportProperty("basemap", "backgroundPointOfInterestLabels", it.styleValue) }
    options.density?.let { style.setImportProperty("basemap", "densityPointOfInterestLabels", it.toDouble()) }
    // Duplicates the fuel encoding used in configurePointsOfInterest, so a change to one must be
    // mirrored in the other and in the decoding in readPointsOfInterest. A non-null empty set
    // writes "none", which differs from a null set, which writes nothing.
    options.fuelingStationModes?.let { modes ->
        val fuelValue =
            if (modes.isEmpty()) {
                "none"
            } else if (modes == FuelingStationMode.entries.toSet()) {
                "default"
            } else if (modes.size == 1) {
                modes.first().styleValue
            } else {
                error("Unsupported fuelingStationModes combination: $modes")
            }
        style.setImportProperty("basemap", "fuelingStationModePointOfInterestLabels", fuelValue)
    }
    options.color?.let { style.setImportProperty("basemap", "colorPointOfInterestLabels", it.toMapbox()) }
}

/**
 * The label and pedestrian-road flags are always written. The label, motorway, trunk and road
 * colors each use the model value or else the defaults entry of the same name.
 */
private fun configureRoads(
    style: Style,
    roads: Roads,
    colorDefaults: Map<String, String>,
) {
    style.setImportProperty("basemap", "showRoadLabels", roads.showLabels)
    setImportColorOrDefault(style, "colorRoadLabels", roads.color, colorDefaults)
    style.setImportProperty("basemap", "showPedestrianRoads", roads.showPedestrianRoads)
    setImportColorOrDefault(style, "colorMotorways", roads.colorMotorways, colorDefaults)
    setImportColorOrDefault(style, "colorTrunks", roads.colorTrunks, colorDefaults)
    setImportColorOrDefault(style, "colorRoads", roads.colorRoads, colorDefaults)
}

/**
 * Writes each road option only when it is non-null.
 */
private fun configureRoadsOptions(
    style: Style,
    options: RoadsOptions,
) {
    options.showLabels?.let { style.setImportProperty("basemap", "showRoadLabels", it) }
    options.color?.let { style.setImportProperty("basemap", "colorRoadLabels", it.toMapbox()) }
    options.showPedestrianRoads?.let { style.setImportProperty("basemap", "showPedestrianRoads", it) }
    options.colorMotorways?.let { style.setImportProperty("basemap", "colorMotorways", it.toMapbox()) }
    options.colorTrunks?.let { style.setImportProperty("basemap", "colorTrunks", it.toMapbox()) }
    options.colorRoads?.let { style.setImportProperty("basemap", "colorRoads", it.toMapbox()) }
}

/**
 * Full write of a basemap model onto the "basemap" import. Flags are always set, but a color left
 * null in the model and absent from configDefaults stays at whatever the style already holds.
 */
fun Style.configureStandard(
    basemap: MapboxBasemapStandard,
    configDefaults: Map<String, String>,
) {
    // Known theme names are written directly. Any other name is stored as "custom" plus
    // "theme-data".
    setStandardTheme(basemap.theme)
    setImportProperty("basemap", "lightPreset", basemap.lightPreset.styleValue)
    // The font family is resolved from the model font, then the "font" defaults entry, then "Open
    // Sans". With a null font and no defaults entry, "Open Sans" is written.
    val fontFamily = basemap.font?.family ?: configDefaults["font"] ?: "Open Sans"
    setImportProperty("basemap", "font", fontFamily)
    // The same configDefaults map serves as the color fallback for every group that has colors.
    // Transit and landmarks take no defaults because they set flags only.
    configurePlaceLabels(this, basemap.placeLabels, configDefaults)
    configurePointsOfInterest(this, basemap.pointsOfInterest, configDefaults)
    configureRoads(this, basemap.roads, configDefaults)
    configureTransit(this, basemap.transit)
    configureLandmarks(this, basemap.landmarks)
    configureAdminBoundaries(this, basemap.adminBoundaries, configDefaults)
    configureThreeDimensional(this, basemap.threeDimensional, configDefaults)
    configureNaturalFeatures(this, basemap.naturalFeatures, configDefaults)
    configureZoneColors(this, basemap.zoneColors, configDefaults)
}

/**
 * Partial update. Nothing here consults defaults, so the style keeps its current value for every
 * field left null.
 */
fun Style.configureStandardOptions(
    options: MapboxBasemapStandardOptions,
) {
    options.theme?.let { setStandardTheme(it) }
    options.lightPreset?.let { setImportProperty("basemap", "lightPreset", it.styleValue) }
    // The font is written only when both the font and its family are non-null.
    options.font?.family?.let { setImportProperty("basemap", "font", it) }
    configurePlaceLabelsOptions(this, options.placeLabels)
    configurePointsOfInterestOptions(this, options.pointsOfInterest)
    configureRoadsOptions(this, options.roads)
    configureTransitOptions(this, options.transit)
    configureLandmarksOptions(this, options.landmarks)
    configureAdminBoundariesOptions(this, options.adminBoundaries)
    configureThreeDimensionalOptions(this, options.threeDimensional)
    configureNaturalFeaturesOptions(this, options.naturalFeatures)
    configureZoneColorsOptions(this, options.zoneColors)
}

/**
 * All five 3D visibility flags are always written. The building, highlight and select colors
 * follow the model-then-defaults rule.
 */
private fun configureThreeDimensional(
    style: Style,
    threeDimensional: ThreeDimensional,
    colorDefaults: Map<String, String>,
) {
    style.setImportProperty("basemap", "show3dObjects", threeDimensional.show)
    style.setImportProperty("basemap", "show3dBuildings", threeDimensional.showBuildings)
    style.setImportProperty("basemap", "show3dTrees", threeDimensional.showTrees)
    style.setImportProperty("basemap", "show3dLandmarks", threeDimensional.showLandmarks)
    style.setImportProperty("basemap", "show3dFacades", threeDimensional.showFacades)
    setImportColorOrDefault(style, "colorBuildings", threeDimensional.colorBuildings, colorDefaults)
    setImportColorOrDefault(style, "colorBuildingHighlight", threeDimensional.colorBuildingHighlight, colorDefaults)
    setImportColorOrDefault(style, "colorBuildingSelect", threeDimensional.colorBuildingSelect, colorDefaults)
}

/**
 * Writes each 3D option only when it is present.
 */
private fun configureThreeDimensionalOptions(
    style: Style,
    options: ThreeDimensionalOptions,
) {
    options.show?.let { style.setImportProperty("basemap", "show3dObjects", it) }
    options.showBuildings?.let { style.setImportProperty("basemap", "show3dBuildings", it) }
    options.showTrees?.let { style.setImportProperty("basemap", "show3dTrees", it) }
    options.showLandmarks?.let { style.setImportProperty("basemap", "show3dLandmarks", it) }
    options.showFacades?.let { style.setImportProperty("basemap", "show3dFacades", it) }
    options.colorBuildings?.let { style.setImportProperty("basemap", "colorBuildings", it.toMapbox()) }
    options.colorBuildingHighlight?.let { style.setImportProperty("basemap", "colorBuildingHighlight", it.toMapbox()) }
    options.colorBuildingSelect?.let { style.setImportProperty("basemap", "colorBuildingSelect", it.toMapbox()) }
}

/**
 * Both transit flags are always written, with no colors or defaults involved.
 */
private fun configureTransit(
    style: Style,
    transit: Transit,
) {
    style.setImportProperty("basemap", "showTransitLabels", transit.showLabels)
    style.setImportProperty("basemap", "showRoadsAndTransit", transit.showRoadsAndTransit)
}

/**
 * Writes each transit flag only when the option is non-null.
 */
private fun configureTransitOptions(
    style: Style,
    options: TransitOptions,
) {
    options.showLabels?.let { style.setImportProperty("basemap", "showTransitLabels", it) }
    options.showRoadsAndTransit?.let { style.setImportProperty("basemap", "showRoadsAndTransit", it) }
}

/**
 * Each zone color comes from the model or else the same-named defaults entry, and is skipped when
 * both are missing.
 */
private fun configureZoneColors(
    style: Style,
    zoneColors: ZoneColors,
    colorDefaults: Map<String, String>,
) {
    setImportColorOrDefault(style, "colorCommercial", zoneColors.colorCommercial, colorDefaults)
    setImportColorOrDefault(style, "colorEducation", zoneColors.colorEducation, colorDefaults)
    setImportColorOrDefault(style, "colorMedical", zoneColors.colorMedical, colorDefaults)
    setImportColorOrDefault(style, "colorIndustrial", zoneColors.colorIndustrial, colorDefaults)
}

/**
 * Writes each zone color only when it is provided.
 */
private fun configureZoneColorsOptions(
    style: Style,
    options: ZoneColorsOptions,
) {
    options.colorCommercial?.let { style.setImportProperty("basemap", "colorCommercial", it.toMapbox()) }
    options.colorEducation?.let { style.setImportProperty("basemap", "colorEducation", it.toMapbox()) }
    options.colorMedical?.let { style.setImportProperty("basemap", "colorMedical", it.toMapbox()) }
    options.colorIndustrial?.let { style.setImportProperty("basemap", "colorIndustrial", it.toMapbox()) }
}

/**
 * Readers take the property from the import and pass a fallback parsed from configDefaults.
 * Kotlin's String?.toBoolean yields true only for "true" in any case, so a missing or other entry
 * gives false.
 */
private fun readAdminBoundaries(
    style: Style,
    configDefaults: Map<String, String>,
): AdminBoundaries =
    AdminBoundaries(
        show = style.getImportProperty("basemap", "showAdminBoundaries", configDefaults["showAdminBoundaries"].toBoolean()),
        color = style.readImportColor("colorAdminBoundaries", configDefaults),
    )

/**
 * Returns a color as an Int, or null when neither the import nor the defaults map has a value for
 * the key. The import value takes precedence over the default.
 */
private fun Style.readImportColor(
    config: String,
    configDefaults: Map<String, String>,
): Int? {
    // The elvis chain returns null from the function before colorOfCssString is reached if both
    // sources are missing.
    val value = getImportProperty("basemap", config) ?: configDefaults[config] ?: return null
    return colorOfCssString(value)
}

/**
 * Reads both landmark flags, each with a defaults-derived Boolean fallback.
 */
private fun readLandmarks(
    style: Style,
    configDefaults: Map<String, String>,
): Landmarks =
    Landmarks(
        showIcons = style.getImportProperty("basemap", "showLandmarkIcons", configDefaults["showLandmarkIcons"].toBoolean()),
        showIconLabels = style.getImportProperty("basemap", "showLandmarkIconLabels", configDefaults["showLandmarkIconLabels"].toBoolean()),
    )

/**
 * All three colors go through readImportColor, so each may be null independently.
 */
private fun readNaturalFeatures(
    style: Style,
    configDefaults: Map<String, String>,
): NaturalFeatures =
    NaturalFeatures(
        colorWater = style.readImportColor("colorWater", configDefaults),
        colorLand = style.readImportColor("colorLand", configDefaults),
        colorGreenspace = style.readImportColor("colorGreenspace", configDefaults),
    )

/**
 * The show flag falls back to the "showPlaceLabels" default, and the three colors may each be
 * null.
 */
private fun readPlaceLabels(
    style: Style,
    configDefaults: Map<String, String>,
): PlaceLabels =
    PlaceLabels(
        show = style.getImportProperty("basemap", "showPlaceLabels", configDefaults["showPlaceLabels"].toBoolean()),
        color = style.readImportColor("colorPlaceLabels", configDefaults),
        highlightColor = style.readImportColor("colorPlaceLabelHighlight", configDefaults),
        selectColor = style.readImportColor("colorPlaceLabelSelect", configDefaults),
    )

/**
 * Reverses configurePointsOfInterest, reading each property from the import, then defaults, then a
 * fixed fallback.
 */
private fun readPointsOfInterest(
    style: Style,
    configDefaults: Map<String, String>,
): PointsOfInterest {
    val colorModeValue =
        style.getImportProperty("basemap", "colorModePointOfInterestLabels")
            ?: configDefaults["colorModePointOfInterestLabels"]
    // A mode string that matches no entry, including a missing one, becomes DEFAULT.
    val mode = PointOfInterestLabelColorMode.entries.find { it.styleValue == colorModeValue } ?: PointOfInterestLabelColorMode.DEFAULT
    val backgroundValue =
        style.getImportProperty("basemap", "backgroundPointOfInterestLabels")
            ?: configDefaults["backgroundPointOfInterestLabels"]
    // A background string that matches no entry, including a missing one, becomes CIRCLE.
    val background = PointOfInterestLabelBackground.entries.find { it.styleValue == backgroundValue } ?: PointOfInterestLabelBackground.CIRCLE
    // A defaults entry that is missing or not numeric falls back to 3.0.
    val densityDefault = configDefaults["densityPointOfInterestLabels"]?.toDoubleOrNull() ?: 3.0
    // The Double is truncated and clamped to the range 1 to 5. For example, 4.7 becomes 4, 9.0
    // becomes 5 and 0.2 becomes 0 and then 1.
    val density = style.getImportProperty("basemap", "densityPointOfInterestLabels", densityDefault).toInt().coerceIn(1, 5)
    // When neither source has a value, "default" is used, which decodes to every mode.
    val fuelValue =
        style.getImportProperty("basemap", "fuelingStationModePointOfInterestLabels")
            ?: configDefaults["fuelingStationModePointOfInterestLabels"] ?: "default"
    // Decodes the writer's encoding. "none" gives an empty set and "default" gives all entries.
    // Any other string gives the entries whose styleValue equals it, so an unrecognized string
    // yields an empty set.
    val fuelingStationModes =
        if (fuelValue == "none") {
            emptySet()
        } else if (fuelValue == "default") {
            FuelingStationMode.entries.toSet()
        } else {
            FuelingStationMode.entries.filter { it.styleValue == fuelValue }.toSet()
        }
    return PointsOfInterest(
        show = style.getImportProperty("basemap", "showPointOfInterestLabels", configDefaults["showPointOfInterestLabels"].toBoolean()),
        colorMode = mode,
        background = background,
        density = density,
        fuelingStationModes = fuelingStationModes,
        color = style.readImportColor("colorPointOfInterestLabels", configDefaults),
    )
}

/**
 * Reads the two road flags with defaults-derived fallbacks and the four road colors through
 * readImportColor.
 */
private fun readRoads(
    style: Style,
    configDefaults: Map<String, String>,
): Roads =
    Roads(
        showLabels = style.getImportProperty("basemap", "showRoadLabels", configDefaults["showRoadLabels"].toBoolean()),
        color = style.readImportColor("colorRoadLabels", configDefaults),
        showPedestrianRoads = style.getImportProperty("basemap", "showPedestrianRoads", configDefaults["showPedestrianRoads"].toBoolean()),
        colorMotorways = style.readImportColor("colorMotorways", configDefaults),
        colorTrunks = style.readImportColor("colorTrunks", configDefaults),
        colorRoads = style.readImportColor("colorRoads", configDefaults),
    )

/**
 * Builds a full model from the style's current import configuration. The result can be passed back
 * to configureStandard, with the given source copied into it unchanged.
 */
fun Style.readStandardBasemap(
    source: String,
    configDefaults: Map<String, String>,
): MapboxBasemapStandard {
    val theme = getImportProperty("basemap", "theme") ?: configDefaults["theme"] ?: "default"
    // A "custom" theme is reported by its "theme-data" value. For example, theme "custom" with
    // theme-data "abc" yields "abc", and configureStandard would write it back the same way. With
    // no theme-data in either source, "default" is used.
    val effectiveTheme = if (theme == "custom") (getImportProperty("basemap", "theme-data") ?: configDefaults["theme-data"] ?: "default") else theme
    val lightPresetValue = getImportProperty("basemap", "lightPreset") ?: configDefaults["lightPreset"] ?: ""
    // A light preset string that matches no entry, including the empty fallback, becomes CUSTOM.
    val lightPreset = LightPreset.entries.find { it.styleValue == lightPresetValue } ?: LightPreset.CUSTOM
    // Uses the same font fallback chain as configureStandard, so a style with no font property and
    // no defaults entry reads back as "Open Sans".
    val fontFamily = getImportProperty("basemap", "font") ?: configDefaults["font"] ?: "Open Sans"
    return MapboxBasemapStandard(
        source = source,
        lightPreset = lightPreset,
        theme = effectiveTheme,
        font = Font(fontFamily),
        placeLabels = readPlaceLabels(this, configDefaults),
        pointsOfInterest = readPointsOfInterest(this, configDefaults),
        roads = readRoads(this, configDefaults),
        transit = readTransit(this, configDefaults),
        landmarks = readLandmarks(this, configDefaults),
        adminBoundaries = readAdminBoundaries(this, configDefaults),
        threeDimensional = readThreeDimensional(this, configDefaults),
        naturalFeatures = readNaturalFeatures(this, configDefaults),
        zoneColors = readZoneColors(this, configDefaults),
    )
}

/**
 * Reads the five 3D flags, each defaulting through toBoolean, and the three building colors, each
 * possibly null.
 */
private fun readThreeDimensional(
    style: Style,
    configDefaults: Map<String, String>,
): ThreeDimensional =
    ThreeDimensional(
        show = style.getImportProperty("basemap", "show3dObjects", configDefaults["show3dObjects"].toBoolean()),
        showBuildings = style.getImportProperty("basemap", "show3dBuildings", configDefaults["show3dBuildings"].toBoolean()),
        showTrees = style.getImportProperty("basemap", "show3dTrees", configDefaults["show3dTrees"].toBoolean()),
        showLandmarks = style.getImportProperty("basemap", "show3dLandmarks", configDefaults["show3dLandmarks"].toBoolean()),
        showFacades = style.getImportProperty("basemap", "show3dFacades", configDefaults["show3dFacades"].toBoolean()),
        colorBuildings = style.readImportColor("colorBuildings", configDefaults),
        colorBuildingHighlight = style.readImportColor("colorBuildingHighlight", configDefaults),
        colorBuildingSelect = style.readImportColor("colorBuildingSelect", configDefaults),
    )

/**
 * Reads both transit flags with defaults-derived fallbacks.
 */
private fun readTransit(
    style: Style,
    configDefaults: Map<String, String>,
): Transit =
    Transit(
        showLabels = style.getImportProperty("basemap", "showTransitLabels", configDefaults["showTransitLabels"].toBoolean()),
        showRoadsAndTransit = style.getImportProperty("basemap", "showRoadsAndTransit", configDefaults["showRoadsAndTransit"].toBoolean()),
    )

/**
 * Reads each zone color from the import or defaults, and each is null when both are absent.
 */
private fun readZoneColors(
    style: Style,
    configDefaults: Map<String, String>,
): ZoneColors =
    ZoneColors(
        colorCommercial = style.readImportColor("colorCommercial", configDefaults),
        colorEducation = style.readImportColor("colorEducation", configDefaults),
        colorMedical = style.readImportColor("colorMedical", configDefaults),
        colorIndustrial = style.readImportColor("colorIndustrial", configDefaults),
    )

/**
 * Shared color writer for the full configure path. The defaults map is looked up by the same key
 * as the property name.
 */
private fun setImportColorOrDefault(
    style: Style,
    config: String,
    color: Int?,
    colorDefaults: Map<String, String>,
) {
    // The model color takes priority and the defaults string is used only when the color is null.
    // If both are missing, the function returns without writing, so the existing import value
    // survives.
    val value = ((color?.toMapbox() ?: colorDefaults[config]) ?: return)
    style.setImportProperty("basemap", config, value)
}

/**
 * Keeps "theme" limited to the known names plus "custom", and carries any other theme string in
 * "theme-data".
 */
private fun Style.setStandardTheme(theme: String) {
    if (theme in KNOWN_STANDARD_THEMES) {
        setImportProperty("basemap", "theme", theme)
    } else {
        setImportProperty("basemap", "theme", "custom")
        setImportProperty("basemap", "theme-data", theme)
    }
}
