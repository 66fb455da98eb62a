/*
 * Renders a diagnostics screen that lists weather alert headlines held by a view model, with a
 * search box, event-type filter chips, a results summary and a paging button. The page collects
 * the model's UI state, starts a fetch once, and hands every user action back to the model as a
 * callback. The private composables below only read that state and call those callbacks, so all
 * filtering, searching and paging happen in the model and return as new state. Each alert row is
 * keyed by its detail key, or by a coordinate-and-event string when the key is missing.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsFilterChip
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsPillButton
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyle
import com.weather.corgikit.network.alerts.WeatherAlertHeadline
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Shared horizontal inset for every section, so the header, search field, chips, summary and cards
 * all line up on the same edges.
 */
private val PageGutter = 16.dp

@Composable
fun WeatherAlertsLocationsDiagnosticPage(
    model: WeatherAlertsLocationsDiagnosticViewModel = viewModel(),
) {
    // Converts the model's state flow into Compose state; each new emission recomposes the page,
    // and the `by` delegate reads the latest value.
    val state by model.uiState.collectAsState()

    // Keyed on Unit, so it runs when the page first enters composition and not again on later
    // recompositions.
    LaunchedEffect(Unit) {
        model.fetchAlertsIfNeeded()
    }

    // Every section is its own list item, so the header, search and filters scroll away together
    // with the alert cards.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
            .testTagId("weatherAlertsLocationsPage"),
        contentPadding = PaddingValues(top = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            HeaderSection(
                state = state,
                onReloadClick = model::fetchAlerts,
                onResetOverrideClick = model::resetOverride
            )
        }
        // The field is controlled: it shows state.searchText, so typed text appears only after the
        // model stores it and emits new state.
        item {
            SearchField(
                text = state.searchText,
                onValueChange = model::setSearchText,
                onClearClick = { model.setSearchText("") }
            )
        }
        item {
            FiltersSection(state, model)
        }
        // The summary is rebuilt from state on each recomposition, so its counts follow the
        // search, the filters and paging.
        item {
            LocalizedText(
                text = resultsSummary(state),
                style = AppTheme.typography.captionMBold,
                color = appColors.koala50,
                modifier = Modifier.padding(horizontal = PageGutter)
            )
        }
        // Lazy list keys must be unique, so alerts without a detail key also include their list
        // position in the key. Both row buttons are wired to set the search text to an empty
        // string.
        itemsIndexed(
            items = state.displayedAlerts,
            // Alerts without a detail key are keyed by coordinate, event and position
            key = { index, alert -> alert.detailKey ?: "${alert.latitude},${alert.longitude},${alert.eventDescription},$index" }
        ) { _, alert ->
            AlertRow(
                headline = alert,
                onSearchClick = { model.setSearchText("") },
                onCurrentClick = { model.setSearchText("") }
            )
        }
        // The button is added after the cards only while the state reports more alerts; each tap
        // asks the model to extend displayedAlerts.
        if (state.hasMoreAlerts) {
            item {
                DiagnosticsPillButton(
                    title = "Load more",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = PageGutter)
                        .testTagId("weatherAlertsLoadMore"),
                    filled = false,
                    onClick = model::loadMoreAlerts
                )
            }
        }
    }
}

/**
 * Shows the title with a spinner while loading, the Reload and Reset override buttons, and
 * optional status and error lines, all driven by state.
 */
@Composable
private fun HeaderSection(
    state: WeatherAlertsUiState,
    onReloadClick: () -> Unit,
    onResetOverrideClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PageGutter),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            LocalizedText(
                text = "Severe Weather Locations",
                style = AppTheme.typography.headingH4,
                color = appColors.panther,
            )
            // Appears only while isLoading is true; SpaceBetween keeps the title on the left and
            // the spinner on the right.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(20.dp)
                        .testTagId("weatherAlertsLoading"),
                    strokeWidth = 2.dp,
                    color = appColors.ocean
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Both buttons use weight(1f), so they split the row width evenly.
            DiagnosticsPillButton(
                title = "Reload",
                modifier = Modifier
                    .weight(1f)
                    .testTagId("weatherAlertsReload"),
                filled = true,
                onClick = onReloadClick
            )
            // Disabled unless the state reports an active location override, so the reset callback
            // can only fire while one exists.
            DiagnosticsPillButton(
                title = "Reset override",
                modifier = Modifier
                    .weight(1f)
                    .testTagId("weatherAlertsResetOverride"),
                filled = false,
                enabled = state.hasActiveLocationOverride,
                onClick = onResetOverrideClick
            )
        }
        // The status and error lines each render only when non-null, and both can appear at once,
        // with status above error.
        state.statusMessage?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
                modifier = Modifier.testTagId("weatherAlertsStatus")
            )
        }
        state.errorMessage?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.severe,
                modifier = Modifier.testTagId("weatherAlertsError")
            )
        }
    }
}

/**
 * A stateless search field; the text and every change go through the caller, and the clear icon
 * appears only while the text is non-empty.
 */
@Composable
private fun SearchField(
    text: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    // All indicator colors are transparent, so the rounded border below is the field's only
    // outline.
    TextField(
        value = text,
        onValueChange = onValueChange,
        singleLine = true,
        placeholder = {
            LocalizedText(text = "Search")
        },
        trailingIcon = {
            if (text.isNotEmpty()) {
                IconButton(
                    onClick = onClearClick,
                    modifier = Modifier.testTagId("weatherAlertsSearchClear")
                ) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PageGutter)
            .clip(shape)
            .border(DiagnosticsStyle.CardBorderWidth, appColors.koala20, shape)
            .testTagId("weatherAlertsSearchField"),
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = appColors.koala10,
            unfocusedContainerColor = appColors.koala10,
            disabledIndicatorColor = appColors.transparent,
            focusedIndicatorColor = appColors.transparent,
            unfocusedIndicatorColor = appColors.transparent,
            cursorColor = appColors.ocean
        ),
        textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
    )
}

/**
 * Shows the event-type chips, a Clear link, and a note about location matching; when no event
 * types are available it returns early and draws none of these, including the note.
 */
@Composable
private fun FiltersSection(
    state: WeatherAlertsUiState,
    model: WeatherAlertsLocationsDiagnosticViewModel
) {
    val facets = state.facets
    val filter = state.filterState
    if (facets.availableEventTypes.isEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PageGutter),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            LocalizedText(
                text = "Filter by event type",
                style = AppTheme.typography.captionMBold,
                color = appColors.koala50,
            )
            // The link appears only while at least one filter is active; for example, two selected
            // event types give "Clear (2)", and a tap resets every filter.
            if (filter.activeFilterCount > 0) {
                LocalizedText(
                    text = "Clear (${filter.activeFilterCount})",
                    style = AppTheme.typography.captionMBold,
                    color = appColors.ocean,
                    modifier = Modifier
                        .clickable { model.resetAllFilters() }
                        .testTagId("weatherAlertsClearFilters")
                )
            }
        }
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("weatherAlertsEventTypeChips"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips follow the order of availableEventTypes. An event missing from the count map
            // shows 0, so a title reads like "Tornado Warning (3)". The test tag includes the
            // count, so the tag changes whenever the count changes.
            facets.availableEventTypes.forEach { event ->
                val count = facets.countsByEventType[event] ?: 0
                DiagnosticsFilterChip(
                    text = "$event ($count)",
                    selected = filter.selectedEventTypes.contains(event),
                    onClick = { model.toggleEventType(event) },
                    modifier = Modifier.testTagId("weatherAlertsChip_$event ($count)")
                )
            }
        }

        // Modifier order matters here: the outer top padding sits outside the rounded background,
        // and the inner padding sits inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(appColors.volcano)
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .testTagId("weatherAlertsLocationNameNote"),
            contentAlignment = Alignment.TopStart,
        ) {
            LocalizedText(
                text = "Note: the location set on the app may not exactly match the alert card. The alert coordinate is reverse-geocoded, so you'll usually get a nearby street address rather than the city/area shown on the card.",
                style = AppTheme.typography.bodySRegular,
                color = appColors.pureWhite,
            )
        }

    }
}

/**
 * A card for one headline: the event title (or "Alert" when it is null), a meta line, up to three
 * lines of headline text, and two buttons whose actions come from the caller.
 */
@Composable
private fun AlertRow(
    headline: WeatherAlertHeadline,
    onSearchClick: () -> Unit,
    onCurrentClick: () -> Unit
) {
    // The test tag falls back from the detail key to the area name, then to an empty string.
    DiagnosticsCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PageGutter)
            .testTagId("weatherAlertRow_${headline.detailKey ?: headline.areaName ?: ""}")
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(
                text = headline.eventDescription ?: "Alert",
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            // listOfNotNull drops the missing parts before joining. For example, area "Dallas",
            // district "TX", a null severity and a significance name "Warning" give "Dallas · TX ·
            // Warning". If every part is null, the text is empty and the line is skipped.
            val metaParts = listOfNotNull(
                headline.areaName,
                headline.adminDistrict,
                headline.severity,
                WeatherAlertsFiltering.significanceDisplayName(headline.significance)
            )
            val metaText = metaParts.joinToString("  ·  ")
            if (metaText.isNotEmpty()) {
                LocalizedText(
                    text = metaText,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
            // Long headline text is cut to three lines and ends with an ellipsis.
            headline.headlineText?.let {
                LocalizedText(
                    text = it,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.panther,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 6.dp)
                )
            }
            // The fixed gap keeps the buttons apart from the text above, whichever optional lines
            // were drawn.
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                DiagnosticsPillButton(
                    title = "Recent",
                    modifier = Modifier
                        .weight(1f)
                        .testTagId("weatherAlertSetSearch"),
                    filled = false,
                    onClick = onSearchClick
                )
                DiagnosticsPillButton(
                    title = "Current",
                    modifier = Modifier
                        .weight(1f)
                        .testTagId("weatherAlertSetCurrent"),
                    filled = true,
                    onClick = onCurrentClick
                )
            }
        }
    }
}

/**
 * Shows three counts from state: alerts on screen, alerts left after filtering, and all alerts.
 * For example, 20 displayed, 45 filtered and 120 total give "Showing 20 of 45 · 120 total".
 */
private fun resultsSummary(state: WeatherAlertsUiState): String =
    "Showing ${state.displayedAlerts.size} of ${state.filteredAlertsCount}  ·  ${state.totalAlertsCount} total"
