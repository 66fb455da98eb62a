/*
 * Renders the diagnostics screen that lists Amplitude experiments and lets a tester pin this
 * device to a variant or remove it from one. ExperimentsPage collects the view model's
 * ExperimentsPageUiState and passes each view model method in as an ExperimentsPageActions
 * callback. ExperimentsPageContent then builds one LazyColumn from that state alone: a pinned
 * search and filter block, the ids card, optional notices, a spinner, an empty-state card, and the
 * bucketed and other sections of ExperimentCard rows. Tapping a row reports its key. When the
 * state's expandedKey matches, the row shows a Variants radio group whose selection calls
 * onBucket. A snackbar message in the state is shown once and then acknowledged through
 * onSnackbarShown.
 */
package com.weather.corgikit.diagnostics.ui.experiments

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.api.BucketingVariant
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsFilterChip
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsPillButton
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyle
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsTextAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.experiments.ExperimentIds
import com.weather.experiments.ServedVariant
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.navigation.koinNavViewModel

/** The Experiments panel: sticky search and filter chips, the ids table, and the
 *  bucketed and other-experiments sections, each as its own full-width card. */
@Composable
internal fun ExperimentsPage(
    viewModel: ExperimentsPageViewModel = koinNavViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state it emits recomposes the whole page.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Every callback is a reference to a view model method, so all user intent flows back to the
    // view model. The content below keeps no screen state of its own apart from the snackbar host.
    ExperimentsPageContent(
        state = state,
        actions = ExperimentsPageActions(
            onRefresh = viewModel::refresh,
            onQueryChange = viewModel::onQueryChange,
            onClearSearch = viewModel::clearSearch,
            onFilterChange = viewModel::onFilterChange,
            onRowTapped = viewModel::onRowTapped,
            onBucket = viewModel::bucket,
            onUnbucket = viewModel::unbucket,
            onUnbucketAll = viewModel::unbucketAll,
            onSnackbarShown = viewModel::onSnackbarShown,
        ),
    )
}

/** Stateless screen body, separated from the VM so it can be previewed against a fixed
 *  [ExperimentsPageUiState]. */
@Composable
private fun ExperimentsPageContent(
    state: ExperimentsPageUiState,
    actions: ExperimentsPageActions = ExperimentsPageActions(),
) {
    // The snackbar host is remembered so it survives recomposition; the rest of the UI is driven
    // entirely by state.
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the snackbar text, so it restarts whenever the text changes and
    // cancels any show still in progress. Setting the same text twice without passing through null
    // does not restart it.
    LaunchedEffect(state.snackbar) {
        // A null snackbar means nothing is pending, so the effect ends without showing anything or
        // acknowledging.
        val message = state.snackbar ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or times out, so onSnackbarShown
        // runs only after the user has had the chance to see it.
        snackbarHostState.showSnackbar(message)
        actions.onSnackbarShown()
    }
    // Actions are disabled while loading or while a row is busy.
    val idle = !state.isLoading && state.busyKey == null
    // The listing is precomputed from rows, query and filter; the previews build it with
    // listExperiments. This page only renders its sections, counts and empty flag.
    val listing = state.listing

    // The Box lets the snackbar host overlay the bottom of the list instead of taking a list slot.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pageBackground)
            .testTagId("experimentsPage"),
        contentAlignment = Alignment.TopStart,
    ) {
        // spacedBy inserts 12dp between all items, the sticky header included. The bottom padding
        // keeps the last card off the screen edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = Gutter),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // stickyHeader pins the search and chips to the top of the viewport once the list
            // scrolls past it.
            stickyHeader { SearchAndChips(state, actions) }
            // The ids card is always present, even while loading. Refresh receives the idle flag
            // along with the view model's refresh callback.
            item { IdsTable(state.ids, state.lane, idle, actions.onRefresh) }
            // This condition repeats the three checks inside Notices, so the Notices item is added
            // only when it will show at least one card. Keep both places in sync when adding a
            // notice.
            if (!state.isBucketingAvailable || state.message != null || state.lane == PROD_LANE) {
                item { Notices(state) }
            }
            // The spinner is an extra item shown alongside any listing content, not a replacement
            // for it.
            if (state.isLoading) {
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = appColors.bluebird50)
                    }
                }
            }
            // At most one empty-state card is chosen. null means the listing needs no empty card.
            when (listing.empty) {
                // Shown for the Nothing bucketed case, for example with the Bucketed filter and no
                // pinned rows, as in the NothingBucketed preview.
                ExperimentsEmpty.NothingBucketed -> item {
                    EmptyCard(
                        text = "Nothing bucketed yet. Expand an experiment below to pin " +
                            "this device to a variant.",
                        tag = "experimentsEmptyNothingBucketed",
                    )
                }

                // The query is trimmed before quoting, so " zzz " is shown as 'zzz'. This card
                // also offers a button that clears the search.
                ExperimentsEmpty.NoMatch -> item {
                    EmptyCard(
                        text = "No experiments match '${state.query.trim()}'",
                        tag = "experimentsEmptyNoMatch",
                        onClearSearch = actions.onClearSearch,
                    )
                }

                null -> Unit
            }
            // The header shows the bucketed count. Two bucketed rows give "YOU'RE BUCKETED (2)".
            if (listing.bucketed.isNotEmpty()) {
                item {
                    SectionHeader(
                        title = "YOU'RE BUCKETED (${listing.bucketed.size})",
                        tag = "experimentsBucketedSection",
                        trailing = {
                            if (state.isBucketingAvailable) {
                                // Remove me from all is offered only when a bucketing service
                                // exists, and it is disabled while loading or while a row is busy.
                                DiagnosticsTextAction(
                                    text = "Remove me from all",
                                    onClick = actions.onUnbucketAll,
                                    modifier = Modifier.testTagId("experimentsRemoveAll"),
                                    enabled = idle,
                                )
                            }
                        },
                    )
                }
                // LazyColumn rejects duplicate item keys at runtime. The "bucketed_" and "other_"
                // prefixes keep a key distinct even if the same experiment is listed in both
                // sections.
                items(
                    listing.bucketed,
                    key = { "bucketed_${it.row.key}" },
                ) { experiment ->
                    ExperimentCard(
                        experiment = experiment,
                        bucketedSection = true,
                        state = state,
                        idle = idle,
                        actions = actions,
                    )
                }
            }
            // The header reads NOT BUCKETED only under that filter. For All and Bucketed it reads
            // ALL EXPERIMENTS.
            if (listing.others.isNotEmpty()) {
                item {
                    SectionHeader(
                        title = if (state.filter == ExperimentsFilter.NotBucketed) "NOT BUCKETED" else "ALL EXPERIMENTS",
                        tag = "experimentsAllSection",
                    )
                }
                // The other rows use their own key prefix and bucketedSection = false, which
                // changes their test tags and trailing control.
                items(
                    listing.others,
                    key = { "other_${it.row.key}" },
                ) { experiment ->
                    ExperimentCard(
                        experiment = experiment,
                        bucketedSection = false,
                        state = state,
                        idle = idle,
                        actions = actions,
                    )
                }
            }
        }
        // Aligned to the bottom centre of the Box, so snackbars float above the list content.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .testTagId("experimentsSnackbar"),
        )
    }
}

/**
 * Compared against state.lane both for the Notices condition and inside Notices to show the prod
 * warning.
 */
private const val PROD_LANE = "prod"
/**
 * Horizontal padding applied to every card, header and the search block, so all of them line up.
 */
private val Gutter = DiagnosticsStyle.PageGutter
private val DotSize = 12.dp
private val PillDotSize = 8.dp
/**
 * Minimum height for section headers, row text columns and variant rows, giving each tap target at
 * least 48dp.
 */
private val RowMinHeight = 48.dp
/**
 * A fixed label width makes the values of every IdRow start in the same column.
 */
private val IdLabelWidth = 72.dp

/** Search field and filter chips in one sticky block, so the field (and its soft
 *  keyboard) stays on screen while the list scrolls beneath. */
@Composable
private fun SearchAndChips(state: ExperimentsPageUiState, actions: ExperimentsPageActions) {
    // The opaque background comes before the padding, so the padded area also hides the rows
    // scrolling under the pinned header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // The pinned header must paint over the cards scrolling beneath it.
            .background(appColors.pageBackground)
            .padding(horizontal = Gutter, vertical = 8.dp)
            .testTagId("experimentsSearchBar"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A controlled field: its text changes only when state.query changes, so each keystroke
        // must round-trip through onQueryChange.
        TextField(
            value = state.query,
            onValueChange = actions.onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = DiagnosticsStyle.CardBorderWidth,
                    color = appColors.koala20,
                    shape = RoundedCornerShape(12.dp),
                )
                .testTagId("experimentsSearchField"),
            singleLine = true,
            textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    tint = appColors.koala50,
                )
            },
            placeholder = {
                LocalizedText(
                    text = "Search experiments",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.koala50,
                )
            },
            trailingIcon = {
                if (state.query.isNotEmpty()) {
                    // The clear button exists only while the query is non-empty, so an empty field
                    // shows just the search icon.
                    IconButton(
                        onClick = actions.onClearSearch,
                        modifier = Modifier.testTagId("experimentsSearchClear"),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Clear search",
                            tint = appColors.koala50,
                        )
                    }
                }
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = appColors.panther,
                unfocusedTextColor = appColors.panther,
                focusedContainerColor = appColors.koala10,
                unfocusedContainerColor = appColors.koala10,
                focusedIndicatorColor = appColors.transparent,
                unfocusedIndicatorColor = appColors.transparent,
                disabledIndicatorColor = appColors.transparent,
                cursorColor = appColors.bluebird50,
            ),
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Adds one chip per ExperimentsFilter entry, in declaration order. The count comes
            // from listing.counts, with 0 when missing, giving labels such as "Bucketed 3".
            ExperimentsFilter.entries.forEach { chip ->
                val selected = state.filter == chip
                // Tapping a chip only reports the filter. The selected look follows state.filter
                // after the view model updates it.
                DiagnosticsFilterChip(
                    text = "${chip.label} ${state.listing.counts[chip] ?: 0}",
                    selected = selected,
                    onClick = { actions.onFilterChange(chip) },
                    modifier = Modifier
                        .semantics {
                            // The selection state is spoken explicitly, so screen reader users
                            // hear which filter is active.
                            stateDescription = if (selected) "selected" else "not selected"
                        }
                        .testTagId(chip.chipTag),
                    leadingDot = if (chip == ExperimentsFilter.Bucketed) {
                        { StatusDot(ExperimentStatus.Bucketed, selected = selected) }
                    } else {
                        // Only the Bucketed chip gets a leading dot, the same filled dot used on
                        // bucketed rows.
                        null
                    },
                )
            }
        }
    }
}

/**
 * Short chip labels. NotBucketed reads "Not" to keep the chip row compact.
 */
private val ExperimentsFilter.label: String
    get() = when (this) {
        ExperimentsFilter.All -> "All"
        ExperimentsFilter.Bucketed -> "Bucketed"
        ExperimentsFilter.NotBucketed -> "Not"
    }

/**
 * Stable test tags, one per filter, used in each chip's modifier.
 */
private val ExperimentsFilter.chipTag: String
    get() = when (this) {
        ExperimentsFilter.All -> "experimentsChipAll"
        ExperimentsFilter.Bucketed -> "experimentsChipBucketed"
        ExperimentsFilter.NotBucketed -> "experimentsChipNotBucketed"
    }

/** The device's Amplitude ids and lane as their own card, with a Refresh button. */
@Composable
private fun IdsTable(
    ids: ExperimentIds?,
    lane: String?,
    idle: Boolean,
    onRefresh: () -> Unit,
) {
    // The card takes the page gutter as outer padding so it aligns with the experiment cards.
    DiagnosticsCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gutter)
            .testTagId("experimentsIds"),
    ) {
        // The ids column takes the remaining width, so the Refresh button keeps its own size at
        // the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Selectable so the ids can be copied.
            SelectionContainer(Modifier.weight(1f)) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // null ids means no Amplitude fetch has happened yet. The lane row below is
                    // shown either way.
                    if (ids == null) {
                        LocalizedText(
                            text = "No Amplitude fetch yet",
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala50,
                        )
                    } else {
                        // After a fetch either id may still be null. A missing userId reads "none
                        // yet" and a missing deviceId reads "none".
                        IdRow("userId", ids.userId ?: "none yet", "experimentsUserId")
                        IdRow("deviceId", ids.deviceId ?: "none", "experimentsDeviceId")
                    }
                    IdRow(label = "lane", value = lane ?: "none", tag = "experimentsLane")
                }
            }
            Spacer(Modifier.width(12.dp))
            // The Refresh button receives the idle flag, and tapping it calls onRefresh.
            DiagnosticsPillButton("Refresh", Modifier.testTagId("experimentsRefresh"), false, idle, onRefresh)
        }
    }
}

@Composable
private fun IdRow(label: String, value: String, tag: String) {
    // Top alignment keeps the label level with the first line when a long id wraps.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        LocalizedText(
            text = label,
            modifier = Modifier.width(IdLabelWidth),
            style = AppTheme.typography.bodySBold,
            color = appColors.koala50,
        )
        LocalizedText(
            text = value,
            modifier = Modifier
                .weight(1f)
                .testTagId(tag),
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
        )
    }
}

@Composable
private fun Notices(state: ExperimentsPageUiState) {
    // The notices stack with 8dp gaps inside one list item, so they scroll together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gutter),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Notice order is fixed: prod lane warning, then missing service, then the view model's
        // free-form message.
        if (state.lane == PROD_LANE) {
            Notice("Prod lane: bucketing here changes Amplitude Prod experiments.", "experimentsProdLane")
        }
        if (!state.isBucketingAvailable) {
            Notice(
                text = "No bucketing service for this Amplitude env (set Loki's Amplitude " +
                    "Experiments env to Dev or Prod). Showing what this install is served.",
                tag = "experimentsBucketingUnavailable",
            )
        }
        // Any message from the view model is shown verbatim as its own card.
        state.message?.let { Notice(it, "experimentsMessage") }
    }
}

@Composable
private fun Notice(text: String, tag: String) {
    // Each notice is a full-width card carrying its own test tag.
    DiagnosticsCard(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId(tag),
    ) {
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
        )
    }
}

/**
 * trailing defaults to an empty slot, so only the bucketed header shows an action.
 */
@Composable
private fun SectionHeader(
    title: String,
    tag: String,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = RowMinHeight)
            .padding(horizontal = Gutter)
            .testTagId(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title takes the remaining width, pushing the trailing action to the end. heading()
        // lets screen reader users jump between sections.
        LocalizedText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .semantics { heading() },
            style = AppTheme.typography.captionMBold,
            color = appColors.koala50,
        )
        trailing()
    }
}

@Composable
private fun ExperimentCard(
    experiment: ShownExperiment,
    bucketedSection: Boolean,
    state: ExperimentsPageUiState,
    idle: Boolean,
    actions: ExperimentsPageActions,
) {
    // The expanded state is derived by comparing keys with state.expandedKey, so at most one row
    // is open at a time.
    val row = experiment.row
    val key = row.key
    val expanded = state.expandedKey == key
    // touchExploration decides whether the row's content is exposed as one merged accessible
    // element or left as separate elements.
    val touchExploration = rememberTouchExplorationEnabled()
    // The same hint text is used as the click label in both semantics paths, so spoken actions
    // stay consistent.
    val hint = if (expanded) "Hide variants" else "Show variants"
    // Test tags differ by section, bucketedRow_<key> or experimentRow_<key>, because the same key
    // may appear in each.
    DiagnosticsCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gutter)
            .testTagId("${if (bucketedSection) "bucketedRow_" else "experimentRow_"}$key"),
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .then(
                            // With touch exploration on, the row is read as one labeled element.
                            if (touchExploration) {
                                // clearAndSetSemantics drops all child semantics, including the
                                // inner clickable's action. This onClick therefore becomes the
                                // row's only accessible action, and returning true reports the
                                // click as handled.
                                Modifier.clearAndSetSemantics {
                                    // The spoken label joins the experiment's spoken name with its
                                    // Amplitude state, for example "<spoken>, inactive in
                                    // Amplitude".
                                    contentDescription =
                                        "${experiment.spoken}, ${if (row.isEnabled) "active" else "inactive"} in Amplitude"
                                    stateDescription = if (expanded) "expanded" else "collapsed"
                                    onClick(hint) {
                                        actions.onRowTapped(key)
                                        true
                                    }
                                }
                            } else {
                                Modifier
                            },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The padding is applied before StatusDot adds its 12dp size, so the 12dp
                    // spacing sits outside the dot. The tag becomes, for example,
                    // experimentDotBucketed_<key>.
                    StatusDot(
                        status = experiment.status,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .testTagId("${experiment.status.dotTag}$key"),
                    )
                    // Only the text column is clickable, not the dot or the trailing control. The
                    // minimum height keeps the tap target at least 48dp.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = RowMinHeight)
                            .clickable(
                                role = Role.Button,
                                onClickLabel = hint,
                            ) { actions.onRowTapped(key) },
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // breakable adds wrap points after dashes and underscores for long keys,
                        // and highlighted skips them when mapping match indices. The raw key is
                        // set as the contentDescription so those characters are not read aloud.
                        Text(
                            text = breakable(key).highlighted(experiment.keyMatch),
                            modifier = Modifier.semantics { contentDescription = key },
                            style = AppTheme.typography.bodyMBold,
                            color = appColors.panther,
                        )
                        // The display name is shown only when it differs from the key. previewRow
                        // defaults the name to the key, so such rows show only one line.
                        if (row.name != key) {
                            Text(
                                text = row.name.highlighted(experiment.nameMatch),
                                color = appColors.koala50,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = AppTheme.typography.bodySRegular,
                            )
                        }
                        // Bucketed status text is tinted blue; Served and NotEnrolled use gray.
                        LocalizedText(
                            text = statusText(experiment),
                            style = AppTheme.typography.bodySRegular,
                            color = if (experiment.status == ExperimentStatus.Bucketed) {
                                appColors.bluebird50
                            } else {
                                appColors.koala50
                            },
                        )
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Exactly one of Active or Inactive is always shown, driven by
                            // row.isEnabled.
                            if (row.isEnabled) {
                                StatePill(
                                    text = "Active",
                                    color = appColors.iguana50,
                                    tag = "experimentActive_$key",
                                )
                            } else {
                                StatePill(
                                    text = "Inactive",
                                    color = appColors.volcano,
                                    tag = "experimentInactive_$key",
                                )
                            }
                            // The Bucketed by you pill is added only for Bucketed status, never
                            // for Served.
                            if (experiment.status == ExperimentStatus.Bucketed) {
                                StatePill(
                                    text = "Bucketed by you",
                                    color = appColors.bluebird50,
                                    tag = "experimentBucketedByYou_$key",
                                )
                            }
                        }
                    }
                }
                // RowTrailing sits outside the clickable column, so the Remove action and the
                // tap-to-expand do not overlap.
                RowTrailing(
                    key = key,
                    state = state,
                    bucketedSection = bucketedSection,
                    idle = idle,
                    expanded = expanded,
                    actions = actions,
                )
            }
            // Variants are editable only when the page is idle, a bucketing service exists and the
            // experiment is active. Otherwise they are listed read-only.
            if (expanded) {
                Spacer(Modifier.height(8.dp))
                Variants(
                    experiment = experiment,
                    enabled = idle && state.isBucketingAvailable && row.isEnabled,
                    bucketingAvailable = state.isBucketingAvailable,
                    onBucket = actions.onBucket,
                )
            }
        }
    }
}

@Composable
private fun RowTrailing(
    key: String,
    state: ExperimentsPageUiState,
    bucketedSection: Boolean,
    idle: Boolean,
    expanded: Boolean,
    actions: ExperimentsPageActions,
) {
    // Branches are checked in order. A busy row shows a spinner even in the bucketed section, and
    // a bucketed row without a service falls through to the chevron.
    when {
        state.busyKey == key -> {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .testTagId("experimentBusy_$key"),
                color = appColors.bluebird50,
            )
        }

        // Remove stays visible but is disabled while the page is not idle.
        bucketedSection && state.isBucketingAvailable -> DiagnosticsTextAction(
            text = "Remove",
            onClick = { actions.onUnbucket(key) },
            modifier = Modifier.testTagId("bucketedRemove_$key"),
            enabled = idle,
        )

        else -> {
            // One glyph is used when expanded and another when collapsed. It only hints at the tap
            // action, which the click label already describes.
            val chevron = if (expanded) "\u2304" else "\u203a"
            LocalizedText(
                text = chevron,
                // Decorative; hidden from accessibility services.
                modifier = Modifier.clearAndSetSemantics { },
                style = AppTheme.typography.bodyLRegular,
                color = appColors.koala50,
            )
        }
    }
}

/** The status bullet: a filled blue dot when bucketed, a blue ring when served, and a
 *  gray disc when not enrolled. */
@Composable
private fun StatusDot(
    status: ExperimentStatus,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
) {
    // Every status dot is 12dp. Only the fill and the border differ by status.
    val base = Modifier.size(DotSize)
    val tinted = when (status) {
        // When the Bucketed chip is selected, the dot's border switches to the page background
        // colour, which outlines the blue fill against the chip. Otherwise the border matches the
        // fill.
        ExperimentStatus.Bucketed ->
            base
                .background(appColors.bluebird50, CircleShape)
                .border(
                    width = 1.dp,
                    color = if (selected) appColors.pageBackground else appColors.bluebird50,
                    shape = CircleShape,
                )

        // A Served dot has no fill, only a 2dp blue ring.
        ExperimentStatus.Served ->
            base.border(width = 2.dp, color = appColors.bluebird50, shape = CircleShape)

        ExperimentStatus.NotEnrolled ->
            base
                .background(appColors.koala20, CircleShape)
                .border(width = 1.dp, color = appColors.koala50, shape = CircleShape)
    }
    // The caller's modifier comes first, so any padding it adds sits outside the sized dot.
    Box(modifier = modifier.then(tinted))
}

@Composable
private fun StatePill(text: String, color: Color, tag: String) {
    // The border is drawn before the padding, so the outline surrounds the padded content.
    Row(
        modifier = Modifier
            .border(width = DiagnosticsStyle.CardBorderWidth, color = color, shape = RoundedCornerShape(DiagnosticsStyle.ChipCorner))
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .testTagId(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The pill's small dot repeats the pill's border colour.
        Box(
            Modifier
                .size(PillDotSize)
                .background(color, CircleShape),
        )
        Spacer(Modifier.width(4.dp))
        LocalizedText(
            text = text,
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
        )
    }
}

/**
 * Adds a zero-width space after each dash and underscore. "you-hub-android" keeps its visible
 * text, but the line can now break after each dash.
 */
fun breakable(key: String): String = key.replace("-", "-\u200B").replace("_", "_\u200B")

/**
 * Builds the row's status line from its served variant. A Served row with no segment name reads,
 * for example, "served: unlock (rollout)".
 */
private fun statusText(shown: ShownExperiment): String {
    val served = shown.row.served
    return when (shown.status) {
        ExperimentStatus.Bucketed -> "bucketed: ${served?.variant} \u2713"
        ExperimentStatus.Served -> "served: ${served?.variant} (${served?.segmentName ?: "rollout"})"
        // NotEnrolled mentions the variant only when one exists, giving "not enrolled (control)"
        // or just "not enrolled".
        ExperimentStatus.NotEnrolled -> served?.variant?.let { "not enrolled ($it)" } ?: "not enrolled"
    }
}

/**
 * Tag prefixes that ExperimentCard completes with the experiment key.
 */
private val ExperimentStatus.dotTag: String
    get() = when (this) {
        ExperimentStatus.Bucketed -> "experimentDotBucketed_"
        ExperimentStatus.Served -> "experimentDotServed_"
        ExperimentStatus.NotEnrolled -> "experimentDotNotEnrolled_"
    }

@Composable
private fun Variants(
    experiment: ShownExperiment,
    enabled: Boolean,
    bucketingAvailable: Boolean,
    onBucket: (key: String, variant: String) -> Unit,
) {
    val row = experiment.row
    // The checked variant is the served one, or else the individually included one. previewRow
    // sets includedIn only when the serve is an individual inclusion.
    val current = row.served?.variant ?: row.includedIn
    // selectableGroup marks the variant rows as one radio group for accessibility services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selectableGroup()
            .testTagId("experimentVariants_${row.key}"),
        verticalArrangement = Arrangement.Top,
    ) {
        // These cautions are informational only. They do not disable the variant rows by
        // themselves; row.isEnabled does that through enabled.
        if (!row.isReadByThisBuild) {
            Caution("Not read by this build: bucketing changes nothing here.")
        }
        if (!row.isEnabled) {
            Caution("Inactive in Amplitude: testers are never evaluated.")
        }
        // This message covers both a missing service and an empty variant list. When variants
        // exist they are still listed below it, read-only.
        if (!bucketingAvailable || row.variants.isEmpty()) {
            LocalizedText(
                text = "Bucketing isn't available for this Amplitude env.",
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala50,
            )
        }
        row.variants.forEach { variant ->
            val isSelected = variant.key == current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = RowMinHeight)
                    .selectable(
                        selected = isSelected,
                        onClick = {
                            // Re-selecting the variant this device is already bucketed into is a no-op.
                            if (!isSelected || experiment.status != ExperimentStatus.Bucketed) {
                                // Reports the experiment key and the chosen variant key. The view
                                // model performs the bucketing, and the page shows progress
                                // through busyKey.
                                onBucket(row.key, variant.key)
                            }
                        },
                        enabled = enabled,
                        role = Role.RadioButton,
                    )
                    .testTagId("experimentVariant_${row.key}_${variant.key}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the whole row's selectable handles taps. This gives one touch
                // target and one accessibility node per option.
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = appColors.panther,
                        unselectedColor = appColors.koala50,
                        disabledSelectedColor = appColors.koala50,
                        disabledUnselectedColor = appColors.koala20,
                    ),
                )
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    LocalizedText(
                        text = variant.key,
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                    // The description line appears only when it is non-empty.
                    if (variant.description.isNotEmpty()) {
                        LocalizedText(
                            text = variant.description,
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala50,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Caution(text: String) {
    LocalizedText(
        text = text,
        style = AppTheme.typography.bodySRegular,
        color = appColors.panther,
    )
}

@Composable
private fun EmptyCard(
    text: String,
    tag: String,
    onClearSearch: (() -> Unit)? = null,
) {
    // Empty-state cards use the same gutter and card style as experiment rows.
    DiagnosticsCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gutter)
            .testTagId(tag),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            LocalizedText(
                text = text,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
            )
            // The clear button appears only when a callback is supplied, which in this file is the
            // NoMatch card.
            if (onClearSearch != null) {
                DiagnosticsPillButton(
                    "Clear search",
                    Modifier.testTagId("experimentsEmptyClearSearch"),
                    false,
                    onClick = onClearSearch,
                )
            }
        }
    }
}

/** Paints [matched] (character indices the search query hit) in bold + underline. */
private fun String.highlighted(matched: List<Int>): AnnotatedString =
    buildAnnotatedString {
        // The whole string is appended first and then styled one character at a time, so the
        // inserted breaks stay in the text but never receive a style.
        append(this@highlighted)
        // Match indices count plain characters; zero-width breaks from [breakable] are skipped.
        var plainIndex = 0
        forEachIndexed { index, char ->
            if (char == '\u200B') return@forEachIndexed
            if (plainIndex in matched) {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.ExtraBold, textDecoration = TextDecoration.Underline),
                    index,
                    index + 1,
                )
            }
            // plainIndex advances only for characters that were not skipped, which keeps it
            // aligned with the indices computed on the raw key or name.
            plainIndex += 1
        }
    }

@ScreenClasses
@Composable
private fun ExperimentsPageBucketedMixPreview() {
    PreviewDependencyProvider {
        // The default preview: all three sample rows under the All filter, not loading.
        ExperimentsPageContent(state = previewState())
    }
}

@ScreenClasses
@Composable
private fun ExperimentsPageNothingBucketedPreview() {
    PreviewDependencyProvider {
        // Drops the first sample row, the one served by an individual inclusion, and applies the
        // Bucketed filter.
        ExperimentsPageContent(state = previewState(rows = previewRows.drop(1), filter = ExperimentsFilter.Bucketed))
    }
}

@ScreenClasses
@Composable
private fun ExperimentsPageReadOnlyPreview() {
    PreviewDependencyProvider {
        // Shows the first sample row expanded with no bucketing service, so its variants render
        // disabled under the unavailable message.
        ExperimentsPageContent(state = previewState(isBucketingAvailable = false, expandedKey = "onboarding_signin_hierarchy"))
    }
}

@ScreenClasses
@Composable
private fun ExperimentsPageSearchNoMatchPreview() {
    PreviewDependencyProvider {
        // The query "zzz" occurs in none of the sample keys or names.
        ExperimentsPageContent(state = previewState(query = "zzz"))
    }
}

/** Sample rows: an individually included row, a segment-served row, and an inactive one. */
private val previewRows: List<ExperimentRow> = listOf(
    previewRow(
        key = "onboarding_signin_hierarchy",
        served = ServedVariant("google-primary", "individual-inclusions"),
        variants = listOf("control", "google-primary"),
        name = "CA-8783 Welcome sign-in hierarchy",
    ),
    previewRow(
        key = "bottom-nav-upgrade-cta-copy-unlock-android",
        served = ServedVariant("unlock", "All Other Users"),
        variants = listOf("control", "unlock"),
        name = "Bottom Nav Upgrade CTA Copy",
    ),
    previewRow(key = "you-hub-android", isEnabled = false),
)

private val previewIds = ExperimentIds(
    "-4871918699378624204",
    "3f2b8c1e-9a4d-4e6f-8b7a-1c2d3e4f5a6b",
)

/**
 * Builds an ExperimentRow with positional arguments. Its included variant is copied from the serve
 * only when isIndividualInclusion is true, and each variant key is wrapped in a BucketingVariant.
 */
private fun previewRow(
    key: String,
    served: ServedVariant? = null,
    variants: List<String> = listOf("control", "treatment"),
    name: String = key,
    isEnabled: Boolean = true,
): ExperimentRow = ExperimentRow(
    key,
    name,
    "",
    "",
    isEnabled,
    true,
    served,
    served?.takeIf { it.isIndividualInclusion }?.variant,
    variants.map(::BucketingVariant),
)

/**
 * The listing is computed with listExperiments from the same rows, query and filter, so preview
 * sections, counts and empty states come from real grouping rather than being hand-built.
 */
private fun previewState(
    rows: List<ExperimentRow> = previewRows,
    query: String = "",
    filter: ExperimentsFilter = ExperimentsFilter.All,
    isBucketingAvailable: Boolean = true,
    expandedKey: String? = null,
    lane: String = "dev",
): ExperimentsPageUiState = ExperimentsPageUiState(
    isLoading = false,
    ids = previewIds,
    isBucketingAvailable = isBucketingAvailable,
    lane = lane,
    experiments = rows,
    query = query,
    filter = filter,
    listing = listExperiments(rows, query, filter),
    expandedKey = expandedKey,
)
