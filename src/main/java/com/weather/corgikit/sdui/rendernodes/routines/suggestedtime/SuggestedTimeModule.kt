/*
 * Renders the suggested-time section for a routine tab, and renders nothing when the routine is a
 * far-future event. Its state comes from a view model looked up by the node id and is collected as
 * Compose state. The subtitle prefers the live summary narrative over the static description.
 * Swipes are logged to analytics, and window selection and settling are passed back to the view
 * model.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.sdui.rendernodes.routines.LocalRoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse

import kotlinx.collections.immutable.ImmutableMap

import org.koin.compose.koinInject

@Composable
fun SuggestedTimeModule(
    _id: String,
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    phrases: ImmutableMap<String, BestTimePhraseEntry>? = null,
    analyticsLogger: AnalyticsLogger = koinInject(),
) {
    val extras = LocalRoutineTabContext.current

    // Don't show for far-future events
    if (extras.routine?.isFarFutureEvent() == true) return

    val viewModel = SuggestedTimeViewModel[_id]
    // Collecting here recomposes the section whenever either flow emits.
    val uiState by viewModel.uiState.collectAsState()
    val summaryState by viewModel.summaryState.collectAsState()

    // routine-summary is the source of truth for narrative text
    val liveNarrative = when (val s = extras.summary) {
        is RoutineSummaryResponse -> s.narrative
        else -> null
    }

    val validTitle = title.takeIf { it.isNotBlank() }
    // A non-null but blank narrative still wins over the description, so the subtitle then becomes
    // null.
    val validDescription = (liveNarrative ?: description).takeIf { it.isNotBlank() }

    SuggestedTimeSection(
        title = validTitle,
        subtitle = validDescription,
        state = uiState,
        summaryState = summaryState,
        phrases = phrases,
        modifier = modifier,
        onSwipe = { analyticsLogger.logSwipeEvent(_id) },
        onWindowSelect = { viewModel.onSelectedWindowChanged(it) },
        onSettle = { viewModel.onWindowSettled(it) },
    )
}
