package com.weather.corgikit.sdui.rendernodes.mibetra

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.sdui.designlib.mibetra.DateChipData
import com.weather.corgikit.sdui.designlib.mibetra.MibeTra
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.get
import java.time.LocalDate

/**
 * CompositionLocal holding a flow that mirrors the date selected in the [MibeTraModule].
 *
 * By default it provides a new [MutableStateFlow] starting with `null`.
 */
internal val LocalSelectedYouHubDate = compositionLocalOf<MutableStateFlow<LocalDate?>> {
    // Used only when no provider sits above this module; selections are then written to this
    // default flow instead of one supplied by the caller.
    MutableStateFlow(null)
}

/**
 * Orchestrates the rendering of the Date Scroller, managing state and side effects.
 *
 * This module is responsible for:
 * - Fetching data from the [MibeTraViewModel].
 * - Mirroring the selected date into [LocalSelectedYouHubDate].
 * - Handling user interactions like clicks.
 * - Logging analytics events for clicks and views.
 *
 * @param _id The unique ID from the SDUI response.
 * @param extra Optional extra data string, unused in this module.
 * @param maxForwardDays The maximum number of days ahead handled by the scroller.
 * @param modifier The [Modifier] to apply to the scroller component.
 * @param logger The analytics logger instance.
 */
@Composable
internal fun MibeTraModule(
    _id: String,
    extra: String?,
    maxForwardDays: Int,
    modifier: Modifier = Modifier,
    logger: AnalyticsLogger = get(),
) {
    val viewModel = MibeTraViewModel.get(MibeTraData(_id, maxForwardDays))
    val selectedDate by viewModel.selectedDate.collectAsStateWithLifecycle()
    val days by viewModel.days.collectAsStateWithLifecycle()
    val selectedDateFlow = LocalSelectedYouHubDate.current

    // Mirror the selected date into the composition-local flow.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so a new view model restarts the collector. The current value
        // is mirrored on start, not only later changes.
        viewModel.selectedDate.collect { date ->
            selectedDateFlow.value = date
        }
    }

    // Log a module viewed event.
    LaunchedEffect(_id) {
        // Keyed on the id, so recomposition does not log again; only a new id or re-entering
        // composition does.
        logger.logModuleViewedEvent(_id, suffix = "-date-scroller")
    }

    // Map the days from the view model to the state that the UI expects.
    val dates = days.map { date -> DateChipData(date, date == selectedDate) }
        .toImmutableList()
        .ifEmpty { persistentListOf() }
    // The click handler also writes the flow directly, so readers see the choice without waiting
    // for the collector. The click label embeds the date's string form.
    MibeTra(
        chips = dates,
        onChipClick = { date ->
            viewModel.onDateSelected(date)
            selectedDateFlow.value = date
            logger.logClickEvent(_id, "all_tab_date_scroller_$date")
        },
        modifier = modifier,
        itemWidth = 56.dp,
        itemHeight = 56.dp,
        contentPadding = PaddingValues(bottom = 8.dp),
        itemSpacing = 4.dp,
    )
}
