/*
 * Renders a routine's suggested-time card, choosing its layout from the view-model UI state.
 * Unavailable shows nothing, and Loading or Error show the title over a gray skeleton. Success
 * shows an optional insight sentence, the hourly chart and the condition tiles. The insight
 * sentence uses a phrase key picked at random from the candidates for the insight's case, filled
 * with activity, time and day arguments. A separate summary state decides whether the chart looks
 * loading and whether the tiles get real, empty or redacted placeholder data, and the previews
 * feed fixed sample data through the same entry point.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId
import kotlin.random.Random
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * One hour in milliseconds, used to space the preview's hourly ratings and to place its suggested
 * window.
 */
private const val PREVIEW_HOUR_MS = 3_600_000L
private const val PREVIEW_NOW = 1_700_000_000_000L
private const val PREVIEW_TITLE = "Find a better time"
private const val PREVIEW_SUBTITLE = "Valuable insight about the suggested time or lack thereof"
private val CARD_CORNER = 24.dp
private val CARD_PADDING = 16.dp
private val SKELETON_CORNER = 8.dp

// Phrase keys in which the activity token opens the sentence.
private val SUGGESTED_TIME_INSIGHT_ACTIVITY_AT_START_KEYS: Set<String> = setOf(
    "Routine:suggestedTimeBetterOptimal2",
    "Routine:suggestedTimeBetterFair2",
)
/**
 * All-null tile data, shown when the summary failed, so the tiles keep their layout but carry no
 * readings.
 */
private val EMPTY_TILE_DATA = SuggestedTimeTileData(
    temperature = null,
    feelsLike = null,
    peakPrecipChance = null,
    windSpeed = null,
    windDirectionCardinal = null,
    maxWindSpeed = null,
    humidity = null,
    dewPoint = null,
)
/**
 * Placeholder readings that are only ever passed with redacted = true, while the summary is
 * loading, redacted or absent, so they are not real conditions.
 */
private val REDACTION_TILE_DATA = SuggestedTimeTileData(
    temperature = 0,
    feelsLike = 0,
    peakPrecipChance = 0,
    windSpeed = 22,
    windDirectionCardinal = "SSW",
    maxWindSpeed = 22,
    humidity = 0,
    dewPoint = 0,
)

/**
 * Shared card wrapper for every visible state: the title and subtitle are each drawn only when
 * non-null, and the caller's content sits 16dp below the header block.
 */
@Composable
private fun SuggestedTimeCard(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The modifier order matters: the background is applied before the padding, so the colored
    // rounded shape covers the padded area and the content sits inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("suggestedTimeSection")
            .background(
                color = appColors.getColorToken(
                    appColors.pureWhite,
                    appColors.elephant20
                ),
                shape = RoundedCornerShape(CARD_CORNER)
            )
            .padding(all = CARD_PADDING),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                LocalizedText(it, style = AppTheme.typography.headingH3, color = appColors.panther)
            }
            subtitle?.let {
                LocalizedText(it, style = AppTheme.typography.bodySRegular, color = appColors.koala50)
            }
        }
        content()
    }
}

/**
 * Entry point for the section. summaryState defaults to Loading, so callers that omit it get a
 * loading chart and redacted tiles. pickRandom receives the candidate count and returns an index,
 * and its result is clamped before use.
 */
@Composable
fun SuggestedTimeSection(
    title: String?,
    subtitle: String?,
    state: SuggestedTimeViewModel.UiState,
    summaryState: SuggestedTimeSummaryState? = SuggestedTimeSummaryState.Loading,
    phrases: ImmutableMap<String, BestTimePhraseEntry>? = null,
    modifier: Modifier = Modifier,
    onSwipe: () -> Unit = {},
    onWindowSelect: (SuggestedTimeWindow) -> Unit = {},
    onSettle: (SuggestedTimeWindow) -> Unit = {},
    pickRandom: (Int) -> Int = { Random.nextInt(it) }
) {
    // Loading and Error share one branch layout: the title is kept, the subtitle is dropped and a
    // skeleton replaces the chart and tiles.
    when (state) {
        is SuggestedTimeViewModel.UiState.Unavailable -> Unit
        is SuggestedTimeViewModel.UiState.Loading -> {
            SuggestedTimeCard(title = title, subtitle = null, modifier = modifier) {
                SuggestedTimeSkeleton()
            }
        }

        is SuggestedTimeViewModel.UiState.Error -> {
            SuggestedTimeCard(title = title, subtitle = null, modifier = modifier) {
                SuggestedTimeSkeleton()
            }
        }

        is SuggestedTimeViewModel.UiState.Success -> {
            val insight = state.insight

            SuggestedTimeCard(title = title, subtitle = subtitle, modifier = modifier) {
                insight?.let {
                    // If the insight's case has no candidate phrases, no sentence is drawn, but
                    // the chart and tiles below still render.
                    val candidates = phrases.phrasesFor(it.case)
                    if (candidates.isNotEmpty()) {
                        // rememberSaveable, keyed by case and candidates, keeps the chosen index
                        // across recompositions and saved-state restores, and draws a new one only
                        // when either key changes. The clamp guards against out-of-range picks:
                        // with 3 candidates, a pick of 5 becomes index 2 and a pick of -1 becomes
                        // 0.
                        val phraseKey = candidates[
                            rememberSaveable(it.case, candidates) {
                                pickRandom(candidates.size).coerceIn(0, candidates.lastIndex)
                            }
                        ]
                        // The activity string is resolved from its resource key and passed to
                        // insightActivityToken together with a flag that says whether the chosen
                        // phrase opens with the activity.
                        val activity = it.activityKey?.let { key ->
                            val raw = LocalResourceProvider.current.string(key)
                            SuggestedTimeChartCalculator.insightActivityToken(
                                raw,
                                phraseKey in SUGGESTED_TIME_INSIGHT_ACTIVITY_AT_START_KEYS
                            )
                        }
                        // Only the two no-good-time phrases take a day. When the insight has no
                        // dayName, the localized "today" is used instead, with its first letter
                        // upper-cased for NoGoodTime2 and lower-cased for NoGoodTime3, so "today"
                        // becomes "Today" for the first. Every other key gets no "day" argument.
                        val computedDayName = when (phraseKey) {
                            "Routine:suggestedTimeNoGoodTime2" -> {
                                it.dayName
                                    ?: LocalResourceProvider.current.string("Weather:today")
                                        .replaceFirstChar { c -> c.uppercaseChar() }
                            }

                            "Routine:suggestedTimeNoGoodTime3" -> {
                                it.dayName
                                    ?: LocalResourceProvider.current.string("Weather:today")
                                        .replaceFirstChar { c -> c.lowercaseChar() }
                            }

                            else -> null
                        }
                        // Each argument is added only when its value exists, so a missing
                        // activity, time or day is left out of the map rather than passed as null.
                        val args = buildMap {
                            if (activity != null) put("activity", activity)
                            it.timeLabel?.let { time -> put("time", time) }
                            if (computedDayName != null) put("day", computedDayName)
                        }
                        LocalizedText(
                            phraseKey,
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala50,
                            args = args,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }

                // windowCondition is only set for a Loaded summary. isLoading is true for Loading
                // or Redacted, so a null or Failed summary gives a non-loading chart with no
                // condition.
                SuggestedTimeChart(
                    hourlyRatings = state.hourlyRatings,
                    nowHourStartEpochMillis = state.nowHourStartEpochMillis,
                    window = state.suggestedWindow,
                    ianaTimeZone = state.ianaTimeZone,
                    showsNowMarker = state.showsNowMarker,
                    sunEvents = state.sunEvents,
                    windowCondition = (summaryState as? SuggestedTimeSummaryState.Loaded)?.condition,
                    isLoading = summaryState is SuggestedTimeSummaryState.Loading
                            || summaryState is SuggestedTimeSummaryState.Redacted,
                    onSwipe = onSwipe,
                    onWindowSelect = onWindowSelect,
                    onSettle = onSettle
                )

                // Loaded shows the real tiles and Failed shows empty tiles. Every other case,
                // including null, Loading and Redacted, shows the placeholder data under
                // redaction.
                when (summaryState) {
                    is SuggestedTimeSummaryState.Loaded ->
                        SuggestedTimeConditionTiles(tiles = summaryState.tiles)

                    is SuggestedTimeSummaryState.Failed ->
                        SuggestedTimeConditionTiles(tiles = EMPTY_TILE_DATA)

                    else ->
                        SuggestedTimeConditionTiles(tiles = REDACTION_TILE_DATA, redacted = true)
                }
            }
        }
    }
}

/**
 * Skeleton shown for Loading and Error: one bar of WINDOW_HEIGHT in place of the chart, with a
 * tile placeholder grid 12dp below it.
 */
@Composable
internal fun SuggestedTimeSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(WINDOW_HEIGHT),
        )
        SuggestedTimeTilesSkeleton()
    }
}

/**
 * The clip comes before the background so the fill takes the rounded 8dp shape; in the reverse
 * order the corners would be painted square.
 */
@Composable
private fun SkeletonBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(SKELETON_CORNER))
            .background(appColors.koala10)
    )
}

/**
 * Draws a 2×2 grid of equal-width 64dp placeholder boxes, with each row split evenly by
 * weight(1f).
 */
@Composable
private fun SuggestedTimeTilesSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                SkeletonBox(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp),
                )
                SkeletonBox(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp),
                )
            }
        }
    }
}

/**
 * Success preview with a loaded summary, showing the insight-free card with a real condition and
 * filled tiles.
 */
@ScreenClasses
@Composable
fun SuggestedTimeSectionSuccessPreview() {
    PreviewDependencyProvider {
        SuggestedTimeSection(
            title = PREVIEW_TITLE,
            subtitle = PREVIEW_SUBTITLE,
            state = previewSuccess(),
            summaryState = previewSummary(),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Omits summaryState, so the default Loading applies: the chart shows its loading look and the
 * tiles are redacted.
 */
@ScreenClasses
@Composable
private fun SuggestedTimeSectionNoSubtitlePreview() {
    PreviewDependencyProvider {
        SuggestedTimeSection(
            title = PREVIEW_TITLE,
            subtitle = null,
            state = previewSuccess(),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Loading preview, which shows the title and skeleton with the subtitle hidden.
 */
@ScreenClasses
@Composable
private fun SuggestedTimeSectionLoadingPreview() {
    PreviewDependencyProvider {
        SuggestedTimeSection(
            title = PREVIEW_TITLE,
            subtitle = PREVIEW_SUBTITLE,
            state = SuggestedTimeViewModel.UiState.Loading,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Error preview, which renders exactly like the loading one because both branches build the same
 * card.
 */
@ScreenClasses
@Composable
private fun SuggestedTimeSectionErrorPreview() {
    PreviewDependencyProvider {
        SuggestedTimeSection(
            title = PREVIEW_TITLE,
            subtitle = PREVIEW_SUBTITLE,
            state = SuggestedTimeViewModel.UiState.Error,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Builds 30 hourly ratings, from 6 hours before previewNow up to 23 hours after it, plus a
 * 120-minute window starting at hour 4. That window covers hours 4 and 5, which are rated Good
 * with score 1.
 */
internal fun previewSuccess(): SuggestedTimeViewModel.UiState.Success {
    return SuggestedTimeViewModel.UiState.Success(
        (-6 until 24).map { hour ->
            SuggestedTimeHourRating(
                hourStartEpochMillis = previewNow + hour * PREVIEW_HOUR_MS,
                rating = when {
                    // The rating and score bands line up: hours -6..3 are Fair at 0.3, 4..8 Good
                    // at 1, 9..11 Fair at 0.6, 12..13 Poor at 0.05 and 14..23 Good at 0.9.
                    hour <= 3 -> SuggestedTimeSuitability.Fair
                    hour <= 8 -> SuggestedTimeSuitability.Good
                    hour <= 11 -> SuggestedTimeSuitability.Fair
                    hour <= 13 -> SuggestedTimeSuitability.Poor
                    else -> SuggestedTimeSuitability.Good
                },
                score = when {
                    hour <= 3 -> 0.3f
                    hour <= 8 -> 1f
                    hour <= 11 -> 0.6f
                    hour <= 13 -> 0.05f
                    else -> 0.9f
                },
            )
        }.toImmutableList(),
        previewNow,
        SuggestedTimeWindow(
            startEpochMillis = previewNow + 4 * PREVIEW_HOUR_MS,
            durationMinutes = 120,
        ),
        persistentListOf(),
        persistentListOf(),
        "America/New_York",
    )
}

/**
 * Fixed loaded summary for the previews, holding complete tile readings and a window condition
 * with an icon code and a phrase.
 */
internal fun previewSummary(): SuggestedTimeSummaryState.Loaded {
    return SuggestedTimeSummaryState.Loaded(
        tiles = SuggestedTimeTileData(
            temperature = 72,
            feelsLike = 70,
            peakPrecipChance = 20,
            windSpeed = 8,
            windDirectionCardinal = "SW",
            maxWindSpeed = 14,
            humidity = 55,
            dewPoint = 48,
        ),
        condition = SuggestedTimeWindowCondition(iconCode = 34, phrase = "Mostly Sunny"),
    )
}

/**
 * Base instant for the preview hours. It equals 472222 × PREVIEW_HOUR_MS, so it falls exactly on
 * an hour boundary in UTC, and every previewSuccess rating also starts on the hour.
 */
private val previewNow = 1_699_999_200_000L
