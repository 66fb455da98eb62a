/*
 * Builds fixed radar map menu data and tooltip copy for previews. One private builder turns the
 * name tables into add-on and map-type rows. It filters each row by tier through shown, sets its
 * lock through lockFor, and then assembles the theme, overlays and map-type sections. Each public
 * menu val calls the builder once, with a tier, a signed-out flag, a scroll flag or a function
 * that changes every label.
 */
package com.weather.corgikit.ui.stateless.radar

import com.weather.corgikit.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal object RadarMapMenuPreviewFakes {
    /**
     * Free shows every row and locks the premium ones, the middle tier hides the premium rows, and
     * PremiumPro shows every row unlocked.
     */
    enum class Tier { Free, Samsung, PremiumPro }

    // No-op callbacks for previews.
    val actions = RadarMapMenuActions(
        {},
        {},
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )

    val tooltip = RadarMapMenuTooltipData(
        title = "Meet your new radar view",
        body = "Choose the weather layers you want and make the map your own.",
        closeLabel = "Close",
    )

    /** Long copy for the info tooltip. */
    val tooltipLongCopy = RadarMapMenuTooltipData(
        title = "Meet your completely redesigned and reorganized new radar view experience",
        body = "Choose from many available weather layers, overlays, and map types to build " +
            "the exact radar view you want, then save it so it's ready every time you open the map.",
        closeLabel = "Close",
    )

    /**
     * These ids must match the ids in the name tables exactly, or the rows are treated as free:
     * shown and unlocked on every tier.
     */
    private val premiumLayers = setOf("radar_72hr", "snow_48hr_future")
    private val premiumAddOns = setOf("windstream", "wildfires")

    /**
     * Only the middle tier hides anything. For example, "windstream" is hidden there but shown on
     * Free and PremiumPro.
     */
    private fun shown(id: String, premiumIds: Set<String>, tier: Tier): Boolean =
        when (tier) {
            Tier.Samsung -> id !in premiumIds
            Tier.Free, Tier.PremiumPro -> true
        }

    /**
     * A premium id is locked on every tier but PremiumPro. For example, "radar_72hr" is Locked on
     * Free and Unlocked on PremiumPro, while a non-premium id is always Unlocked.
     */
    private fun lockFor(id: String, premiumIds: Set<String>, tier: Tier): RadarLockState =
        if (id in premiumIds && tier != Tier.PremiumPro) RadarLockState.Locked else RadarLockState.Unlocked

    private val addOnNames = listOf(
        "lightning" to "Lightning",
        "windstream" to "Windstream",
        "severe_alerts" to "Severe Alerts",
        "tropical_tracks" to "Tropical Tracks",
        "wildfires" to "Wildfires",
        "storm_cells" to "Storm Cells",
    )
    /**
     * Each entry holds an id, a label and a description. The empty description for "clouds" covers
     * a row with no description text.
     */
    private val layerNames = listOf(
        Triple("radar", "High-Res 6-Hr Radar", "Past and future precipitation at high resolution."),
        Triple("radar_24hr", "24-Hr Radar", "The last day of precipitation."),
        Triple("radar_72hr", "72-Hr Radar", "Three days of past and future precipitation."),
        Triple("severe_outlook", "Severe Outlook", "Where severe storms are possible today."),
        Triple("clouds", "Clouds", ""),
        Triple("temp", "Temperature", "Current and forecast temperatures."),
        Triple("snow_48hr_future", "48-Hr Future Snowfall", "Expected snowfall over the next two days."),
        Triple("wind_speed", "Wind Speed", "Sustained wind speeds."),
    )

    /** Thumbnail per layer; layers without an entry fall back to the placeholder. */
    private val thumbnails = mapOf(
        "radar" to RadarLayerThumbnail.Bundled(R.drawable.layer_thumbnail_radar),
        "radar_24hr" to RadarLayerThumbnail.Bundled(R.drawable.radar_layer_thumbnail_radar24hr),
        "radar_72hr" to RadarLayerThumbnail.Bundled(R.drawable.radar_layer_thumbnail_radar72hr),
        "severe_outlook" to RadarLayerThumbnail.Bundled(R.drawable.radar_layer_thumbnail_severe_outlook),
        "temp" to RadarLayerThumbnail.Bundled(R.drawable.radar_layer_thumbnail_temperature),
        "snow_48hr_future" to RadarLayerThumbnail.Remote("https://example.invalid/layer_thumbnail_new.png"),
        "wind_speed" to RadarLayerThumbnail.Bundled(R.drawable.radar_layer_thumbnail_wind_speed),
    )

    private fun menu(
        tier: Tier,
        signedOut: Boolean = false,
        scrollToMapType: Boolean = false,
        stretch: (String) -> String = { it },
    ): RadarMapMenuData {
        // The destructured (id) takes only the first component. Only "lightning" and
        // "severe_alerts" start selected, and neither is premium, so they stay visible on every
        // tier.
        val addOns = addOnNames.filter { (id) -> shown(id, premiumAddOns, tier) }.map { (id, name) ->
            RadarAddOnItemData(
                id = id,
                label = stretch(name),
                selected = id == "lightning" || id == "severe_alerts",
                lock = lockFor(id, premiumAddOns, tier),
                lockedDescription = "feature locked",
            )
        }
        // "radar" is the only row marked selected. Ids missing from thumbnails, such as "clouds",
        // get the placeholder.
        val mapTypes = layerNames.filter { (id) -> shown(id, premiumLayers, tier) }.map { (id, name, desc) ->
            RadarMapLayerItemData(
                id = id,
                name = stretch(name),
                description = if (desc.isEmpty()) "" else stretch(desc),
                thumbnail = thumbnails[id] ?: RadarLayerThumbnail.Placeholder,
                selected = id == "radar",
                lock = lockFor(id, premiumLayers, tier),
                premiumLabel = "Premium",
                lockedDescription = "feature locked",
            )
        }
        // Close labels, the opacity text and the reorder control strings are not passed through
        // stretch. The 0.8 slider value and its "80%" text are written separately and must be
        // changed together.
        return RadarMapMenuData(
            title = stretch("Map Menu"),
            closeLabel = "Close",
            theme = RadarThemeSectionData(
                title = stretch("Theme"),
                options = persistentListOf(
                    RadarThemeOptionData(RadarMenuTheme.Light, stretch("Light"), selected = false),
                    RadarThemeOptionData(RadarMenuTheme.Dark, stretch("Dark"), selected = true),
                    RadarThemeOptionData(RadarMenuTheme.Satellite, stretch("Satellite"), selected = false),
                ),
            ),
            overlays = RadarOverlaysSectionData(
                title = stretch("Overlays"),
                description = stretch("Stack as many as you like on top of the map type."),
                cardTheme = RadarMenuTheme.Dark,
                premiumLightningArt = tier == Tier.PremiumPro,
                items = addOns.toImmutableList(),
            ),
            mapType = RadarMapTypeSectionData(
                title = stretch("Map Type"),
                opacity = RadarOpacityData(
                    label = stretch("Layer Transparency"),
                    value = 0.8f,
                    valueLabel = "80%",
                ),
                reorderHint = RadarReorderHintData(
                    text = if (signedOut) {
                        // The signed-out flag also locks renaming and hides the section when
                        // signed out, so a single flag drives all three.
                        stretch("Sign in to reorder your map types.")
                    } else {
                        stretch("Drag and drop to reorder.")
                    },
                    signedOut = signedOut,
                ),
                layers = mapTypes.toImmutableList(),
                reorder = RadarReorderControlsData(
                    dragHandleDescription = "Drag and drop to reorder.",
                    moveUpLabel = "Move up",
                    moveDownLabel = "Move down",
                ),
                canReorder = !signedOut,
            ),
            scrollToMapType = scrollToMapType,
        )
    }

    /**
     * These vals must stay below the tables they read. Object properties initialize top to bottom,
     * so an earlier val would see the tables still null.
     */
    val free = menu(Tier.Free)
    val samsung = menu(Tier.Samsung) // hides the premium map types + both premium add-ons
    val premiumPro = menu(Tier.PremiumPro)
    /**
     * Uses the Free tier and also asks the menu to scroll to the map-type section.
     */
    val signedOut = menu(Tier.Free, signedOut = true, scrollToMapType = true)

    /** Every label stretched with extra text to exercise long translations. */
    val longCopy = menu(Tier.Free, stretch = { "$it, with a much longer translation than English needs" })
}
