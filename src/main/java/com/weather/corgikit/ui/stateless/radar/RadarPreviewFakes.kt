/*
 * Builds fixed radar screen data for previews: `screen` assembles a base `RadarScreenData` from
 * the smaller builders below, and the other screen functions copy that base and swap in different
 * pieces. Each builder call makes new data objects, so one variant's overrides never reach
 * another. The exception is `precipParts` and `tropicalSection`. Because they live in this object,
 * they are created once on first use, and every legend built here shares those same list
 * instances. No call order is needed, since every builder depends only on its arguments and these
 * shared values.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.components.ColorTrackSegment
import com.weather.resources.LightColors
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Fake radar data for previews.
 */
object RadarPreviewFakes {
    /**
     * Legend expansion is the inverse of `isFullScreen`: `screen(isFullScreen = true)` gives a
     * collapsed legend, and the default gives an expanded one. Every other piece uses its
     * builder's defaults: chiclet "radar" selected, premium items locked, add-ons expanded and the
     * timeline paused. No drawer is passed here, so whatever `RadarScreenData` defaults to for a
     * drawer applies.
     */
    fun screen(
        isFullScreen: Boolean = false,
        layout: RadarLayout = RadarLayout.Phone,
    ): RadarScreenData =
        RadarScreenData(
            layout = layout,
            isFullScreen = isFullScreen,
            header = RadarHeaderData(
                locationName = "Atlanta, GA",
                locationIcon = R.drawable.ic_current_location,
            ),
            floatingButtons = floatingButtons(),
            chiclets = chiclets(),
            addOns = addOns(),
            legend = legend(isExpanded = !isFullScreen),
            timeline = timeline(),
        )

    /**
     * Starts from the base screen, which is not full screen, so the legend stays expanded and the
     * header is kept. It then replaces four pieces and adds a drawer: the recenter button is
     * hidden, chiclets and add-ons are unlocked, and the timeline plays with a precipitation dot
     * colour set. Only `layout` can be varied by the caller.
     */
    fun premiumProScreen(layout: RadarLayout = RadarLayout.Phone): RadarScreenData =
        screen(layout = layout).copy(
            floatingButtons = floatingButtons(showRecenter = false),
            chiclets = chiclets(locked = false),
            addOns = addOns(locked = false),
            timeline = timeline(isPlaying = true, precipColor = Color(0xFF1E9F34)),
            drawer = drawer(),
        )

    /**
     * Stresses long and non-English text in the header, chiclets, legend and timeline labels. The
     * chiclet row is built with `selectedId = "feels_like"` and then only its list is replaced, so
     * the selected id, menu and locked descriptions carry over. The selection still resolves
     * because the new list also has a "feels_like" entry. Add-ons and the tropical legend are
     * collapsed, and the timeline keeps its playing state while its speed control is swapped for
     * the German one.
     */
    fun longCopyScreen(): RadarScreenData =
        screen().copy(
            header = RadarHeaderData(
                locationName = "Garmisch-Partenkirchen, Oberbayern",
                locationIcon = R.drawable.ic_current_location,
                backLabel = "Zurück",
            ),
            chiclets = chiclets(selectedId = "feels_like").copy(
                chiclets = persistentListOf(
                    RadarChicletData("radar", "Niederschlagsradar"),
                    RadarChicletData("feels_like", "Gefühlte Temperatur"),
                    RadarChicletData("radar_72hr", "72-Stunden-Vorhersage", isLocked = true),
                ),
            ),
            addOns = addOns(isExpanded = false),
            legend = legendWithTropical().copy(isExpanded = false, tabLabel = "Legende"),
            timeline = timeline(isPlaying = true, timeLabel = "Morgen, Donnerstag, 15:40").copy(
                speed = speed(isGerman = true),
            ),
        )

    fun floatingButtons(showRecenter: Boolean = true): RadarFloatingButtonsData =
        RadarFloatingButtonsData(
            showRecenter = showRecenter,
            recenterLabel = "Recenter",
            fullScreenLabel = "Full screen",
        )

    /**
     * `locked` reaches only the "radar_72hr" and "snow_48hr_future" entries. The other seven omit
     * `isLocked` and rely on the `RadarChicletData` default. `selectedId` is nullable and is
     * passed through unchanged as `selectedId`.
     */
    fun chiclets(
        selectedId: String? = "radar",
        locked: Boolean = true,
    ): RadarChicletRowData =
        RadarChicletRowData(
            chiclets = persistentListOf(
                RadarChicletData("radar", "Radar"),
                RadarChicletData("radar_24hr", "24-Hour Past"),
                RadarChicletData("radar_72hr", "72-Hour Future", isLocked = locked),
                RadarChicletData("severe_outlook", "Severe Outlook"),
                RadarChicletData("clouds", "Clouds"),
                RadarChicletData("temperature", "Temperature"),
                RadarChicletData("feels_like", "Feels Like"),
                RadarChicletData("snow_48hr_future", "48-Hour Snow", isLocked = locked),
                RadarChicletData("wind_speed", "Wind Speed"),
            ),
            selectedId = selectedId,
            layersButtonLabel = "Map Menu",
            lockedLabel = "Locked",
        )

    /**
     * `lockState(locked)` is applied only to "wildfires" and "windstream". The other three toggles
     * pass no `lockState`, so they take the constructor default whatever `locked` is. "lightning"
     * and "tropical_tracks" start active; the rest start inactive.
     */
    fun addOns(
        isExpanded: Boolean = true,
        locked: Boolean = true,
    ): RadarAddOnColumnData =
        RadarAddOnColumnData(
            addOns = persistentListOf(
                RadarAddOnToggleData(
                    id = "wildfires",
                    label = "Wildfires",
                    icon = R.drawable.ic_wildfires_map,
                    isSelected = false,
                    lockState = lockState(locked),
                ),
                RadarAddOnToggleData(
                    id = "lightning",
                    label = "Lightning",
                    icon = R.drawable.ic_lightning_yellow,
                    isSelected = true,
                ),
                RadarAddOnToggleData(
                    id = "windstream",
                    label = "Windstream",
                    icon = R.drawable.ic_wind,
                    isSelected = false,
                    lockState = lockState(locked),
                ),
                RadarAddOnToggleData(
                    id = "severe_alerts",
                    label = "Severe Alerts",
                    icon = R.drawable.ic_severe_outline,
                    isSelected = false,
                ),
                RadarAddOnToggleData(
                    id = "tropical_tracks",
                    label = "Tropical Tracks",
                    icon = R.drawable.ic_tropical_storm,
                    isSelected = true,
                ),
            ),
            isExpanded = isExpanded,
            expandLabel = "Expand",
            collapseLabel = "Collapse",
            lockedLabel = "Locked",
        )

    /**
     * Always leaves the secondary section null. `title` renames only the precipitation section, whose
     * bars come from the shared `precipParts`.
     */
    fun legend(
        isExpanded: Boolean = true,
        title: String = "Radar",
    ): RadarLegendData =
        RadarLegendData(
            primary = RadarLegendSection(
                title = title,
                parts = precipParts,
            ),
            secondary = null,
            isExpanded = isExpanded,
            tabLabel = "Legend",
            expandLabel = "Expand",
            collapseLabel = "Collapse",
        )

    /**
     * Keeps `legend`'s default `isExpanded = true`. Callers wanting it collapsed must copy again,
     * as `longCopyScreen` does.
     */
    fun legendWithTropical(): RadarLegendData =
        legend(title = "Niederschlagsradar mit Vorhersage").copy(
            secondary = tropicalSection,
        )

    /**
     * Positions are minutes on a 0–120 scale, where `totalMinutes` is the right end.
     * `position = 50` falls inside the first track segment (0–60). The dropped pin at 60
     * sits on the segment boundary and on the "3 PM" tick. Ticks come every 30 minutes: labelled
     * ones are 6.dp and the half-hour ones 4.dp. Their colour switches from `koala30` to `panther`
     * at 60, the same point where the track switches from `koala30` to `elephant30`. With "1 PM"
     * at 0 and "5 PM" at 120, each minute unit is one clock minute. `precipColor` defaults to
     * null, so no dot colour is set unless one is given.
     */
    fun timeline(
        isPlaying: Boolean = false,
        precipColor: Color? = null,
        isEnabled: Boolean = true,
        timeLabel: String = "Today, 3:40 PM",
    ): RadarTimelineData =
        RadarTimelineData(
            isEnabled = isEnabled,
            isPlaying = isPlaying,
            timeLabel = timeLabel,
            precipColor = precipColor,
            duration = 120f,
            position = 50f,
            trackSegments = persistentListOf(
                ColorTrackSegment(LightColors.koala30, 0f, 60f),
                ColorTrackSegment(LightColors.elephant30, 60f, 120f),
            ),
            ticks = persistentListOf(
                RadarTimelineTick(0f, LightColors.koala30, 6.dp, label = "1 PM"),
                RadarTimelineTick(30f, LightColors.koala30, 4.dp),
                RadarTimelineTick(60f, LightColors.panther, 6.dp, label = "3 PM"),
                RadarTimelineTick(90f, LightColors.panther, 4.dp),
                RadarTimelineTick(120f, LightColors.panther, 6.dp, label = "5 PM"),
            ),
            nowPosition = 60f,
            nowLabel = "NOW",
            speed = speed(),
            playLabel = "Play",
            pauseLabel = "Pause",
            scrubberLabel = "Drag timeline",
        )

    /**
     * All three modules are in the `Content` state, so this is the fully loaded drawer that
     * `drawerLoading` and `drawerEmpty` start from. The fifteen-minute items are 15 minutes apart,
     * from "3 PM" to "4 PM". Amounts are preformatted strings, with the inch mark escaped inside
     * the literal.
     */
    fun drawer(): RadarDrawerData =
        RadarDrawerData(
            expandLabel = "Expand",
            collapseLabel = "Collapse",
            accumulation = RadarDrawerModule(
                title = "Accumulation",
                state = RadarDrawerModuleState.Content(
                    RadarAccumulationData(
                        past = RadarAccumulationValue(
                            label = "Rain past 24 hrs",
                            amount = "0.12\"",
                        ),
                        next = RadarAccumulationValue(
                            label = "Rain next 24 hrs",
                            amount = "0.48\"",
                        ),
                    ),
                ),
            ),
            fifteenMinute = RadarDrawerModule(
                title = "15 Minute Forecast",
                state = RadarDrawerModuleState.Content(
                    persistentListOf(
                        RadarFifteenMinuteItem("3 PM", "72°", R.drawable.ic_rain_showers, "40%"),
                        RadarFifteenMinuteItem("3:15", "71°", R.drawable.ic_rain_showers, "55%"),
                        RadarFifteenMinuteItem("3:30", "70°", R.drawable.ic_thunderstorm, "80%"),
                        RadarFifteenMinuteItem("3:45", "70°", R.drawable.ic_thunderstorm, "75%"),
                        RadarFifteenMinuteItem("4 PM", "69°", R.drawable.ic_rain_showers, "60%"),
                    ),
                ),
            ),
            daily = RadarDrawerModule(
                title = "More Expected This Week",
                state = RadarDrawerModuleState.Content(
                    persistentListOf(
                        RadarDailyRow("Tonight", R.drawable.ic_thunderstorm, "Scattered Thunderstorms", "0.4\""),
                        RadarDailyRow("Tue 12", R.drawable.ic_rain_showers, "AM Showers", "0.1\""),
                        RadarDailyRow("Wed 13", R.drawable.ic_sunny, "Sunny", "0\""),
                        RadarDailyRow("Thu 14", R.drawable.ic_snow, "Snow Showers Late", "2.1\""),
                    ),
                ),
            ),
        )

    /**
     * Keeps each module's title and the expand and collapse descriptions from `drawer`, and
     * replaces only each module's state with `Loading`.
     */
    fun drawerLoading(): RadarDrawerData =
        drawer().let { data ->
            data.copy(
                accumulation = data.accumulation.copy(state = RadarDrawerModuleState.Loading),
                fifteenMinute = data.fifteenMinute.copy(state = RadarDrawerModuleState.Loading),
                daily = data.daily.copy(state = RadarDrawerModuleState.Loading),
            )
        }

    /**
     * Mixes states on purpose. Accumulation stays `Content` but with `next = null`, so only
     * the past value exists. Fifteen-minute becomes `Empty` with a message, and daily becomes
     * `Empty` with no argument, taking that constructor's default.
     */
    fun drawerEmpty(): RadarDrawerData =
        drawer().let { data ->
            data.copy(
                accumulation = data.accumulation.copy(
                    state = RadarDrawerModuleState.Content(
                        RadarAccumulationData(
                            past = RadarAccumulationValue(
                                label = "Snow past 24 hrs",
                                amount = "3.2\"",
                            ),
                            next = null,
                        ),
                    ),
                ),
                fifteenMinute = data.fifteenMinute.copy(
                    state = RadarDrawerModuleState.Empty("Failed to load"),
                ),
                daily = data.daily.copy(
                    state = RadarDrawerModuleState.Empty(),
                ),
            )
        }

    /**
     * `isGerman` changes only the overall content description and the Medium option's label. The
     * other labels are the same in both languages. Exactly one option, Medium, is selected, and
     * its speed matches the "1x" shown in `label`.
     */
    fun speed(isGerman: Boolean = false): RadarSpeedControlData =
        RadarSpeedControlData(
            indicatorLabel = "1x",
            menuTitle = if (isGerman) {
                "Geschwindigkeit der Zeitachsenanimation"
            } else {
                "Timeline animation speed"
            },
            options = persistentListOf(
                RadarSpeedOptionData(
                    speed = RadarTimelineSpeed.Slow,
                    label = ".5x",
                    isSelected = false,
                ),
                RadarSpeedOptionData(
                    speed = RadarTimelineSpeed.Medium,
                    label = if (isGerman) "1x - Standardgeschwindigkeit" else "1x - Normal",
                    isSelected = true,
                ),
                RadarSpeedOptionData(
                    speed = RadarTimelineSpeed.Fast,
                    label = "2x",
                    isSelected = false,
                ),
            ),
        )

    /**
     * Four bars share a bar width of 70.dp and a weight of 70f. The first bar has five stops spanning
     * fractions 0.05 to 0.94 and sets `borderColor`. The other three use two stops from 0 to 1 and
     * leave `borderColor` unset. Being one shared value, this list is the same instance in every
     * legend `legend` returns.
     */
    private val precipParts: PersistentList<RadarLegendPart> =
        persistentListOf(
            RadarLegendPart.Bar(
                colors = persistentListOf(
                    RadarLegendColorStop(stop = 0.05f, color = Color(0xFF63EB62)),
                    RadarLegendColorStop(stop = 0.45f, color = Color(0xFF003F00)),
                    RadarLegendColorStop(stop = 0.48f, color = Color(0xFFFAE900)),
                    RadarLegendColorStop(stop = 0.86f, color = LightColors.extreme),
                    RadarLegendColorStop(stop = 0.94f, color = LightColors.pureWhite),
                ),
                barWidth = 70.dp,
                borderColor = LightColors.elephant40,
                labels = persistentListOf(
                    RadarLegendLabel("Rain", "Maps:legendsRain"),
                ),
                weight = 70f,
            ),
            RadarLegendPart.Bar(
                colors = persistentListOf(
                    RadarLegendColorStop(stop = 0f, color = Color(0xFFBCA5F0)),
                    RadarLegendColorStop(stop = 1f, color = Color(0xFF52358C)),
                ),
                barWidth = 70.dp,
                labels = persistentListOf(
                    RadarLegendLabel("Ice", "Maps:legendsIce"),
                ),
                weight = 70f,
            ),
            RadarLegendPart.Bar(
                colors = persistentListOf(
                    RadarLegendColorStop(stop = 0f, color = Color(0xFFFFA0CF)),
                    RadarLegendColorStop(stop = 1f, color = Color(0xFF920D4F)),
                ),
                barWidth = 70.dp,
                labels = persistentListOf(
                    RadarLegendLabel("Mix", "Maps:legendsMix"),
                ),
                weight = 70f,
            ),
            RadarLegendPart.Bar(
                colors = persistentListOf(
                    RadarLegendColorStop(stop = 0f, color = Color(0xFF8AF7FF)),
                    RadarLegendColorStop(stop = 1f, color = Color(0xFF0D303F)),
                ),
                barWidth = 70.dp,
                labels = persistentListOf(
                    RadarLegendLabel("Snow", "Maps:legendsSnow"),
                ),
                weight = 70f,
            ),
        )

    /**
     * Only attached through `legendWithTropical`. Each entry is an icon part whose label pairs
     * display text with a `tagKey`.
     */
    private val tropicalSection =
        RadarLegendSection(
            title = "Tropical Tracks",
            parts = persistentListOf(
                RadarLegendPart.Icon(
                    icon = R.drawable.ic_tropical_depression,
                    label = RadarLegendLabel(
                        text = "Tropical Depression",
                        tagKey = "Weather:tropicalDepression",
                    ),
                ),
                RadarLegendPart.Icon(
                    icon = R.drawable.ic_tropical_storm,
                    label = RadarLegendLabel(
                        text = "Tropical Storm",
                        tagKey = "Weather:tropicalStorm",
                    ),
                ),
                RadarLegendPart.Icon(
                    icon = R.drawable.ic_hurricane_categories,
                    label = RadarLegendLabel(
                        text = "Hurricane Categories 1-5",
                        tagKey = "Maps:legendsHurricane1-5",
                    ),
                ),
            ),
        )

    /**
     * Turns the builders' Boolean `locked` flag into a `RadarLockState`. True gives `Locked`, and
     * the `else` branch covers false, giving `Unlocked`.
     */
    private fun lockState(locked: Boolean): RadarLockState =
        when (locked) {
            true -> RadarLockState.Locked
            else -> RadarLockState.Unlocked
        }
}
