/*
 * Converts radar chrome state into the stateless UI models that the radar screen and map menu
 * render. The path starts at RadarChromeState: toScreenData builds the header, floating buttons,
 * chiclet row, add-on column, legend, timeline and optional drawer, and toMapMenuData builds the
 * map menu. Each branch looks up its text through a ResourceProvider and hands the result to the
 * private helpers below. Unit-dependent labels all go through isImperial, so a null unit system
 * renders the same as imperial. Nothing here holds state, so the functions can be called in any
 * order and as often as recomposition needs.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.context.premiumFeatureVisibility
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.timeline.RadarTimelineState
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.radar.data.RadarAccumulationAmount
import com.weather.corgikit.ui.impl.radar.data.RadarAccumulationModel
import com.weather.corgikit.ui.impl.radar.data.RadarDailyModel
import com.weather.corgikit.ui.impl.radar.data.RadarFifteenMinuteModel
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState
import com.weather.corgikit.ui.impl.radar.premium.RadarTier
import com.weather.corgikit.ui.stateless.components.ColorTrackSegment
import com.weather.corgikit.ui.stateless.components.sliderPercent
import com.weather.corgikit.ui.stateless.radar.RadarAccumulationData
import com.weather.corgikit.ui.stateless.radar.RadarAccumulationValue
import com.weather.corgikit.ui.stateless.radar.RadarAddOnColumnData
import com.weather.corgikit.ui.stateless.radar.RadarAddOnItemData
import com.weather.corgikit.ui.stateless.radar.RadarAddOnToggleData
import com.weather.corgikit.ui.stateless.radar.RadarChicletData
import com.weather.corgikit.ui.stateless.radar.RadarChicletRowData
import com.weather.corgikit.ui.stateless.radar.RadarDailyRow
import com.weather.corgikit.ui.stateless.radar.RadarDrawerData
import com.weather.corgikit.ui.stateless.radar.RadarDrawerModule
import com.weather.corgikit.ui.stateless.radar.RadarDrawerModuleState
import com.weather.corgikit.ui.stateless.radar.RadarFifteenMinuteItem
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsData
import com.weather.corgikit.ui.stateless.radar.RadarHeaderData
import com.weather.corgikit.ui.stateless.radar.RadarLayerThumbnail
import com.weather.corgikit.ui.stateless.radar.RadarLegendColorStop
import com.weather.corgikit.ui.stateless.radar.RadarLegendData
import com.weather.corgikit.ui.stateless.radar.RadarLegendLabel
import com.weather.corgikit.ui.stateless.radar.RadarLegendPart
import com.weather.corgikit.ui.stateless.radar.RadarLegendSection
import com.weather.corgikit.ui.stateless.radar.RadarMapLayerItemData
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuData
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltipData
import com.weather.corgikit.ui.stateless.radar.RadarMapTypeSectionData
import com.weather.corgikit.ui.stateless.radar.RadarMenuTheme
import com.weather.corgikit.ui.stateless.radar.RadarOpacityData
import com.weather.corgikit.ui.stateless.radar.RadarOverlaysSectionData
import com.weather.corgikit.ui.stateless.radar.RadarPreferencesSavedData
import com.weather.corgikit.ui.stateless.radar.RadarReorderControlsData
import com.weather.corgikit.ui.stateless.radar.RadarReorderHintData
import com.weather.corgikit.ui.stateless.radar.RadarScreenData
import com.weather.corgikit.ui.stateless.radar.RadarSpeedControlData
import com.weather.corgikit.ui.stateless.radar.RadarSpeedOptionData
import com.weather.corgikit.ui.stateless.radar.RadarThemeOptionData
import com.weather.corgikit.ui.stateless.radar.RadarThemeSectionData
import com.weather.corgikit.ui.stateless.radar.RadarTimelineData
import com.weather.corgikit.ui.stateless.radar.RadarTimelineSpeed
import com.weather.corgikit.ui.stateless.radar.RadarTimelineTick
import com.weather.corgikit.ui.stateless.radar.radarSpeedMultiplierLabel
import com.weather.util.ui.DrawableProvider
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.drawableOrDefault
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.weather.corgikit.ui.stateless.radar.RadarLockState as StatelessRadarLockState

/**
 * Pure mappers from radar chrome state and [ResourceProvider] to the stateless [RadarScreenData],
 * resolving localized strings, unit labels and [ColorTrackSegment] geometry.
 */

private const val RAIN_PAST_24_HRS = "Maps:rainPast24Hrs"

// Matches the `[[bold|label]]` / `[[boldText|label]]` title marker; group 1 is the label.
private val legendTitleFormatterRegex = Regex("""\[\[(?:bold|boldText)\|([^]]+?)]]""")

/**
 * Placeholder shown in drawer rows when the fifteen-minute temperature, the fifteen-minute
 * precipitation chance or the daily phrase is null.
 */
private const val NO_VALUE = "--"
/**
 * Name of the placeholder that the unit format strings fill with the already-formatted number, as
 * in mapOf(VALUE to "0.25") for an inches or millimetres key.
 */
private const val VALUE = "value"

/**
 * A blank nav-pill title skips the lookup and yields an empty string. The back label exists only
 * when the screen was pushed. Chiclet titles pass through extractLegendTitle, while the map menu
 * shows full overlay labels. The drawer is null whenever drawerState is null.
 */
fun RadarChromeState.toScreenData(
    strings: ResourceProvider,
    formats: RadarFormats,
): RadarScreenData = RadarScreenData(
    layout = placement.layout,
    isFullScreen = isFullScreen,
    header = RadarHeaderData(
        locationName = navPill.title.takeIf { it.isNotBlank() }?.let(strings::string).orEmpty(),
        locationIcon = navPill.locationIconName?.let(strings::drawable),
        backLabel = if (isPushed) strings.string("Common:back") else null,
        masksLocationName = navPill.masksTitle,
    ),
    floatingButtons = RadarFloatingButtonsData(
        showRecenter = showRecenter,
        recenterLabel = strings.string("Maps:recenterMap"),
        fullScreenLabel = strings.string("Premium:fullScreenRadarNoDash"),
    ),
    chiclets = RadarChicletRowData(
        chiclets = overlays.map { option ->
            RadarChicletData(
                id = option.overlay.id,
                label = extractLegendTitle(strings.string(option.overlay.labelTKey)),
                isLocked = option.lockState is RadarLockState.Locked,
            )
        }.toImmutableList(),
        selectedId = selectedOverlayId,
        layersButtonLabel = strings.string("Maps:mapMenu"),
        lockedLabel = strings.string("Common:featureLocked"),
    ),
    addOns = RadarAddOnColumnData(
        addOns = addOns.map { option ->
            RadarAddOnToggleData(
                id = option.addOn.id,
                label = strings.string(addOnNameKey(option.addOn.id)),
                icon = option.addOn.icon?.let(strings::drawable),
                isSelected = option.selected,
                lockState = option.lockState.toStateless(),
            )
        }.toImmutableList(),
        isExpanded = isAddOnColumnExpanded,
        expandLabel = strings.string("Common:expand"),
        collapseLabel = strings.string("Common:collapse"),
        lockedLabel = strings.string("Common:featureLocked"),
    ),
    legend = legend.toLegendData(strings, units),
    timeline = timeline.toTimelineData(strings, animationSpeed),
    drawer = drawer?.toDrawerData(strings, formats, units),
)

/**
 * Maps a known add-on id to its translation key. Any other id is returned unchanged and then used
 * as the key itself, so a new add-on needs a branch here for a proper name.
 */
fun addOnNameKey(id: String): String = when (id) {
    "lightning" -> "Maps:lightningName"
    "storm_cells" -> "Maps:stormCellsName"
    "windstream" -> "Maps:windstreamName"
    "severe_alerts" -> "Maps:severeAlertsName"
    "tropical_tracks" -> "Maps:tropicalTracksName"
    "wildfires" -> "Maps:wildfiresName"
    else -> id
}

/**
 * Rain amounts in the daily drawer rows use the inch abbreviation or millimetres.
 */
private fun inchesOrMillimeters(units: String?): String =
    if (isImperial(units)) "Common:inchesAbrv" else "Common:millimetersAbrv"

/**
 * Snow amounts in the daily drawer rows use the inch abbreviation or centimetres.
 */
private fun inchesOrCentimeters(units: String?): String =
    if (isImperial(units)) "Common:inchesAbrv" else "Common:centimetersAbrv"

/**
 * Accumulation rain values use the inch symbol rather than the abbreviation, or millimetres for
 * metric.
 */
private fun inchesSymbolOrMillimeters(units: String?): String =
    if (isImperial(units)) "Common:inchesSymbol" else "Common:millimetersAbrv"

/**
 * Accumulation snow values use the inch symbol, or centimetres for metric.
 */
private fun inchesSymbolOrCentimeters(units: String?): String =
    if (isImperial(units)) "Common:inchesSymbol" else "Common:centimetersAbrv"

/**
 * True for a null unit system as well as for the imperial key, so a missing preference falls back
 * to imperial labels in every helper above.
 */
private fun isImperial(units: String?): Boolean =
    units == null || units == AppState.UnitSystem.Imperial.key

/** Extracts the legend tab/section title from a translation, honoring the `[[bold|label]]`
 * marker, falling back to the text before the first colon, trailing colons trimmed. */
fun extractLegendTitle(translatedText: String): String {
    // Only the first marker counts when a translation holds several.
    val marked = legendTitleFormatterRegex.find(translatedText)
    // With no marker, the text before the first colon is used; text without a colon is kept whole.
    // For example, "Rain: last hour" yields "Rain", and "[[bold|Radar:]] now" yields "Radar:"
    // before trimming.
    val raw = marked?.groupValues?.get(1) ?: translatedText.substringBefore(':')
    // Trailing colons are stripped before the whitespace trim, so "Radar:" becomes "Radar", and an
    // empty translation gives an empty title.
    return raw.trimEnd(':').trim()
}

/** Resolve a layer thumbnail: a bundled image when the path maps to a drawable resource, else a
 * remote preview when one is supplied, else the placeholder. */
fun layerThumbnail(
    path: String?,
    url: String?,
    drawables: DrawableProvider,
): RadarLayerThumbnail {
    // Zero serves both as the "no path" value and as the default for an unknown drawable, so any
    // nonzero id means a bundled image exists.
    val res = if (path != null) drawables.drawableOrDefault(radarThumbnailKey(path), 0) else 0
    // The order sets the priority: a bundled image wins over a remote URL, and the placeholder is
    // used only when neither exists.
    return when {
        // Chosen whenever the derived key names a bundled drawable, even if a URL was also
        // supplied.
        res != 0 -> RadarLayerThumbnail.Bundled(res)
        // A blank URL string counts as no URL, so it falls through to the placeholder.
        !url.isNullOrBlank() -> RadarLayerThumbnail.Remote(url)
        else -> RadarLayerThumbnail.Placeholder
    }
}

/**
 * The key is built by dropping any query, keeping the last path segment and removing its
 * extension. For example, "thumbs/precip.png?v=3" becomes "radar_precip", and a name without a dot
 * is kept whole.
 */
fun radarThumbnailKey(path: String): String =
    "radar_" + path.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')

/**
 * Text for the map-menu onboarding tooltip; all three strings are resolved at each call.
 */
fun radarTooltipData(strings: ResourceProvider): RadarMapMenuTooltipData = RadarMapMenuTooltipData(
    title = strings.string("Maps:mapMenuOnboardingTooltipTitle"),
    body = strings.string("Maps:mapMenuOnboardingTooltipDescription"),
    closeLabel = strings.string("Common:close"),
)

/**
 * Assemble the map-menu data, using [thumbnailUrls] (keyed by overlay id) as remote previews for
 * layers without a bundled thumbnail.
 */
fun RadarChromeState.toMapMenuData(
    strings: ResourceProvider,
    thumbnailUrls: Map<String, String?>,
): RadarMapMenuData {
    // Resolved once and shared by every add-on item and every layer row's locked hint.
    val featureLocked = strings.string("Common:featureLocked")
    // The layer list follows the order of overlays, and a layer counts as selected by comparing
    // ids with selectedOverlayId. Theme selection compares each style's basemap with
    // selectedStyle. The ResourceProvider is also passed to layerThumbnail as its
    // DrawableProvider.
    return RadarMapMenuData(
        title = strings.string("Maps:mapMenu"),
        closeLabel = strings.string("Common:close"),
        theme = RadarThemeSectionData(
            title = strings.string("Maps:theme"),
            options = styles.map { style ->
                RadarThemeOptionData(
                    theme = style.basemap.toMenuTheme(),
                    label = strings.string(style.basemap.themeKey()),
                    selected = style.basemap == selectedStyle,
                )
            }.toImmutableList(),
        ),
        overlays = RadarOverlaysSectionData(
            title = strings.string("Maps:overlays"),
            description = strings.string("Maps:overlaysDescription"),
            cardTheme = selectedStyle.toMenuTheme(),
            premiumLightningArt = premiumLightningArt,
            items = addOns.map { option ->
                RadarAddOnItemData(
                    id = option.addOn.id,
                    label = strings.string(addOnNameKey(option.addOn.id)),
                    selected = option.selected,
                    lock = option.lockState.toStateless(),
                    lockedDescription = featureLocked,
                )
            }.toImmutableList(),
        ),
        mapType = RadarMapTypeSectionData(
            title = strings.string("Maps:mapType"),
            opacity = RadarOpacityData(
                label = strings.string("Maps:layerTransparency"),
                value = opacity,
                valueLabel = strings.percent(sliderPercent(opacity)),
            ),
            reorderHint = RadarReorderHintData(
                text = strings.string(
                    if (canReorder) "Maps:reorderHint" else "Maps:reorderHintSignedOut",
                ),
                signedOut = !canReorder,
            ),
            layers = overlays.map { option ->
                RadarMapLayerItemData(
                    id = option.overlay.id,
                    name = strings.string(option.overlay.labelTKey),
                    description = strings.string(option.overlay.description),
                    thumbnail = layerThumbnail(
                        option.overlay.thumbnail,
                        thumbnailUrls[option.overlay.id],
                        strings,
                    ),
                    selected = option.overlay.id == selectedOverlayId,
                    lock = option.lockState.toStateless(),
                    premiumLabel = strings.string("Premium:premiumCapital"),
                    lockedDescription = featureLocked,
                )
            }.toImmutableList(),
            reorder = RadarReorderControlsData(
                dragHandleDescription = strings.string("Maps:dragToReorder"),
                moveUpLabel = strings.string("Maps:moveLayerUp"),
                moveDownLabel = strings.string("Maps:moveLayerDown"),
            ),
            canReorder = canReorder,
        ),
        scrollToMapType = menu.scrollToMapType,
        preferencesSaved = if (layersReordered) {
            // Built only after layers have been reordered. Its dismiss action uses the generic
            // edit label.
            RadarPreferencesSavedData(
                message = strings.string("Weather:preferencesSaved"),
                actionLabel = strings.string("Common:edit"),
            )
        } else {
            // With no reorder, the saved-preferences banner is left out entirely.
            null
        },
    )
}

/**
 * Counts as in-tier only for the LegacyPremium and PremiumPro tiers; every other tier is treated
 * as out-of-tier, whatever the purchase eligibility.
 */
fun RadarChromeState.threatAnalysisAccess(): PremiumFeatureVisibility = premiumFeatureVisibility(
    isEntitled = tier == RadarTier.LegacyPremium || tier == RadarTier.PremiumPro,
    canPurchaseSubscriptions = canPurchaseSubscriptions,
)

/**
 * Turns a map basemap into the menu's theme enum. Because this when expression lists each basemap,
 * a new MapBasemap entry stops compilation until it is mapped here, in themeKey and in toBasemap.
 */
private fun MapBasemap.toMenuTheme(): RadarMenuTheme = when (this) {
    MapBasemap.Light -> RadarMenuTheme.Light
    MapBasemap.Dark -> RadarMenuTheme.Dark
    MapBasemap.Satellite -> RadarMenuTheme.Satellite
}

/**
 * Gives the translation key for each basemap's theme label in the map menu.
 */
private fun MapBasemap.themeKey(): String = when (this) {
    MapBasemap.Light -> "Maps:themeLight"
    MapBasemap.Dark -> "Maps:themeDark"
    MapBasemap.Satellite -> "Maps:themeSatellite"
}

/**
 * Inverse of toMenuTheme, used to turn a theme picked in the menu back into a basemap.
 */
fun RadarMenuTheme.toBasemap(): MapBasemap = when (this) {
    RadarMenuTheme.Light -> MapBasemap.Light
    RadarMenuTheme.Dark -> MapBasemap.Dark
    RadarMenuTheme.Satellite -> MapBasemap.Satellite
}

/**
 * Turns a speed picked in the timeline UI into the map animation speed; it is the inverse of
 * toTimelineSpeed.
 */
fun RadarTimelineSpeed.toAnimationSpeed(): RadarAnimationSpeed = when (this) {
    RadarTimelineSpeed.Slow -> RadarAnimationSpeed.Slow
    RadarTimelineSpeed.Medium -> RadarAnimationSpeed.Medium
    RadarTimelineSpeed.Fast -> RadarAnimationSpeed.Fast
}

/**
 * Used both to mark the current speed and to build each speed option, so the two enums must keep
 * matching entries.
 */
fun RadarAnimationSpeed.toTimelineSpeed(): RadarTimelineSpeed = when (this) {
    RadarAnimationSpeed.Slow -> RadarTimelineSpeed.Slow
    RadarAnimationSpeed.Medium -> RadarTimelineSpeed.Medium
    RadarAnimationSpeed.Fast -> RadarTimelineSpeed.Fast
}

/**
 * A missing past-24-hours amount becomes a zero rain amount labelled with RAIN_PAST_24_HRS, so
 * that row always appears.
 */
private fun RadarAccumulationModel.toData(
    strings: ResourceProvider,
    units: String?,
): RadarAccumulationData = RadarAccumulationData(
    past = (past24Hours ?: RadarAccumulationAmount(0.0, 0.0, RAIN_PAST_24_HRS)).toValue(strings, units),
    // The next-24-hours value is only shown when a unit system is known.
    next = next24Hours?.takeIf { units != null }?.toValue(strings, units),
)

/**
 * The unit key depends on showSnow: snow uses centimetres and rain millimetres when metric, and
 * both use the inch symbol when imperial. formattedValue is inserted as is, with no rounding here.
 */
private fun RadarAccumulationAmount.toValue(
    strings: ResourceProvider,
    units: String?,
): RadarAccumulationValue = RadarAccumulationValue(
    label = strings.string(labelKey),
    amount = strings.string(
        if (showSnow) inchesSymbolOrCentimeters(units) else inchesSymbolOrMillimeters(units),
        mapOf(VALUE to formattedValue),
    ),
)

/**
 * Each module maps its own UiState on its own, so one module can show content while another is
 * still loading or empty.
 */
private fun RadarDrawerState.toDrawerData(
    strings: ResourceProvider,
    formats: RadarFormats,
    units: String?,
): RadarDrawerData = RadarDrawerData(
    expandLabel = strings.string("Common:expand"),
    collapseLabel = strings.string("Common:collapse"),
    accumulation = RadarDrawerModule(
        title = strings.string("Weather:accumulation"),
        state = accumulation.toModuleState { it.toData(strings, units) },
    ),
    fifteenMinute = RadarDrawerModule(
        title = strings.string("Weather:fifteenMinutesForecast"),
        state = fifteenMinute.toModuleState { it.toItems(strings, formats) },
    ),
    daily = RadarDrawerModule(
        title = strings.string("Maps:moreExpectedThisWeek"),
        state = daily.toModuleState { it.toRows(strings, formats, units) },
    ),
)

/**
 * Each interval keeps its order. Time text and icon come from formats, and temperature and chance
 * are formatted as degree and percent, or shown as NO_VALUE when missing.
 */
private fun RadarFifteenMinuteModel.toItems(
    strings: ResourceProvider,
    formats: RadarFormats,
): ImmutableList<RadarFifteenMinuteItem> = intervals.map { interval ->
    RadarFifteenMinuteItem(
        time = formats.intervalTime(interval.time, interval.isOnTheHour),
        temperature = interval.temperature?.let(strings::degree) ?: NO_VALUE,
        icon = formats.weatherIcon(interval.iconCode),
        precipChance = interval.precipChance?.let(strings::percent) ?: NO_VALUE,
    )
}.toImmutableList()

/**
 * When daypartName is null, the row name comes from formats.dayName on validTime. The amount uses
 * the abbreviated unit key chosen by isSnow and the current unit system.
 */
private fun RadarDailyModel.toRows(
    strings: ResourceProvider,
    formats: RadarFormats,
    units: String?,
): ImmutableList<RadarDailyRow> = days.map { day ->
    RadarDailyRow(
        day = day.daypartName ?: formats.dayName(day.validTime),
        icon = formats.weatherIcon(day.iconCode),
        phrase = day.phrase ?: NO_VALUE,
        precipAmount = strings.string(
            if (day.isSnow) inchesOrCentimeters(units) else inchesOrMillimeters(units),
            mapOf(VALUE to day.formattedPrecip),
        ),
    )
}.toImmutableList()

/**
 * The transform runs only on Success. An error is shown as an empty module, so errors and no-data
 * look the same in the drawer.
 */
private fun <T, R> UiState<T>.toModuleState(transform: (T) -> R): RadarDrawerModuleState<R> = when (this) {
    // Loading carries no data, so the transform is skipped.
    UiState.Loading -> RadarDrawerModuleState.Loading
    is UiState.Error -> RadarDrawerModuleState.Empty()
    is UiState.Success -> RadarDrawerModuleState.Content(transform(data))
}

/**
 * Returns a legend whenever at least one section exists; a missing side becomes a null section.
 */
private fun RadarLegendState.toLegendData(strings: ResourceProvider, units: String?): RadarLegendData? {
    // With neither legend present, the whole legend is hidden instead of showing an empty tab.
    if (primary == null && secondary == null) return null
    return RadarLegendData(
        primary = primary?.toSection(primaryTitleKey, strings, units),
        secondary = secondary?.toSection(secondaryTitleKey, strings, units),
        isExpanded = isExpanded,
        tabLabel = strings.string("Maps:legendTab"),
        expandLabel = strings.string("Common:expand"),
        collapseLabel = strings.string("Common:collapse"),
    )
}

/**
 * The section title is optional: a null key means no title, and a present key goes through the
 * same marker and colon trimming as the chiclet titles.
 */
private fun Legend.toSection(
    titleKey: String?,
    strings: ResourceProvider,
    units: String?,
): RadarLegendSection = RadarLegendSection(
    title = titleKey?.let { extractLegendTitle(strings.string(it)) },
    parts = parts.map { part ->
        val labels = part.localizedLabels(units, strings)
        // Raw labels supply the accessible text. A missing list becomes empty, so every label then
        // falls back to its visible text.
        val rawLabels = part.rawLabels(units).orEmpty()
        // Labels are paired by index. A raw label that is missing at that index or blank is
        // replaced by the localized one, so an accessible label is never blank unless the visible
        // one is.
        val labelItems = labels.mapIndexed { i, label ->
            RadarLegendLabel(
                text = label,
                tagKey = rawLabels
                    .getOrNull(i)
                    ?.takeUnless { it.isBlank() }
                    ?: label,
            )
        }
        // Copied into a local so the null check below smart-casts for the drawable lookup.
        val image = part.image
        // Any part with an image becomes an icon and ignores its colors, while parts without one
        // become color bars.
        when {
            // An icon part shows only the first label, or none if the list is empty. barWidth also
            // sets its height.
            image != null -> RadarLegendPart.Icon(
                icon = strings.drawable(image),
                label = labelItems.firstOrNull(),
                weight = part.barWidth?.toFloat(),
            )
            else -> RadarLegendPart.Bar(
                colors = part.colors.map { RadarLegendColorStop(stop = it.stop, color = it.color) }.toImmutableList(),
                barWidth = part.barWidth?.dp,
                borderColor = part.barBorderColor,
                labels = labelItems.toImmutableList(),
                weight = part.barWidth?.toFloat(),
            )
        }
    }.toImmutableList(),
)

/**
 * The track segments and ticks are copied field for field, and segment bounds are converted to
 * Float with their scale unchanged. The current multiplier label always uses the multiplier
 * format, even for medium speed.
 */
internal fun RadarTimelineState.toTimelineData(
    strings: ResourceProvider,
    speed: RadarAnimationSpeed,
): RadarTimelineData = RadarTimelineData(
    isEnabled = enabled,
    isPlaying = isPlaying,
    timeLabel = time,
    precipColor = precipColor,
    duration = playheadDuration,
    position = playheadProgress,
    trackSegments = trackColors.map { segment ->
        ColorTrackSegment(
            color = segment.color,
            start = segment.valueRange.start.toFloat(),
            end = segment.valueRange.endInclusive.toFloat(),
        )
    }.toImmutableList(),
    ticks = ticks.map { tick ->
        RadarTimelineTick(
            position = tick.animationPosition,
            color = tick.color,
            height = tick.size,
            label = tick.label,
        )
    }.toImmutableList(),
    nowPosition = nowPosition,
    isPulsingAtNow = isPulsingAtNow,
    nowLabel = strings.string("Maps:timelineNow"),
    speed = RadarSpeedControlData(
        indicatorLabel = strings.string(
            "Maps:multiplier",
            mapOf("value" to radarSpeedMultiplierLabel(speed.multiplier)),
        ),
        menuTitle = strings.string("Maps:timelineAnimationSpeed"),
        options = RadarAnimationSpeed.entries.map { option ->
            val timelineSpeed = option.toTimelineSpeed()
            // Options follow the declaration order of RadarAnimationSpeed.entries, and exactly one
            // of them matches the current speed.
            RadarSpeedOptionData(
                speed = timelineSpeed,
                label = if (option == RadarAnimationSpeed.Medium) {
                    // Medium speed is labelled with the "normal" text instead of a multiplier.
                    strings.string("Maps:timelineSpeedNormal")
                } else {
                    // Slow and fast use the multiplier format with their own multiplier, in the
                    // same way as the current-speed label.
                    strings.string(
                        "Maps:multiplier",
                        mapOf("value" to radarSpeedMultiplierLabel(option.multiplier)),
                    )
                },
                isSelected = option == speed,
            )
        }.toImmutableList(),
    ),
    playLabel = strings.string("Maps:playAnimation"),
    pauseLabel = strings.string("Maps:pauseAnimation"),
    scrubberLabel = strings.string("Common:dragTimeline"),
)

/**
 * Only the Locked state maps to locked; every other RadarLockState is shown as unlocked.
 */
private fun RadarLockState.toStateless(): StatelessRadarLockState =
    if (this is RadarLockState.Locked) StatelessRadarLockState.Locked else StatelessRadarLockState.Unlocked
