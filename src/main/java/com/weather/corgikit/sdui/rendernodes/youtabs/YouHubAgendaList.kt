/*
 * Renders the YouHub agenda: date-grouped routine and trip rows, an empty-state footer and a
 * bottom inset spacer. The caller's groups first pass through withoutPendingDeletions, which hides
 * rows whose ids are pending deletion, and each remaining row becomes a card that is wrapped in a
 * swipe-to-delete row only when a delete callback is supplied. Paging and scroll correction both
 * use the page LazyListState read from a composition local. Layout callbacks feed measured
 * distances back into state: the space below the last card sets the FAB-overlap flag and the
 * footer's top gap, and the list's distance to the root bottom is used to scroll the page back
 * once deleted rows are gone. The remember* factories build the tap and delete dispatchers that
 * callers pass into the list, and the preview helpers at the end build sample groups for the
 * previews.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubAgendaFabOverCard
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubPageListState
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCard
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.formatForCard
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.spokenDelayDuration
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripRow
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.rememberIs24HourFormat
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.tripToTitleOrDestination
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleProvider
import com.weather.util.locale.isNotEnglish
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.get
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Footer string keys read only by the previews below, where each key is also passed as its own
 * fallback text.
 */
private const val PREVIEW_FOOTER_TITLE_KEY = "Routine:youHub.agenda.noMoreEvents.title"

private const val PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY = "Routine:agendaFooterSubtitleActivities"

private const val PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY =
    "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle"

private const val PREVIEW_FOOTER_SUBTITLE_ALL_KEY =
    "Routine:youHub.agenda.noMoreEvents.subTitle.android"

/** With exactly this many cards loaded, the footer is pushed below the fold. */
const val AGENDA_FOOTER_HIDE_CARD_COUNT = 2

const val AGENDA_SWIPE_DELETE_THRESHOLD_FRACTION = 0.27f

/**
 * Vertical gap between every child of the list Column, so it also applies around the zero-height
 * measuring Spacer, the footer and the bottom inset spacer.
 */
val AGENDA_ITEM_SPACING = 8.dp

/**
 * Default top gap above the footer, and the lower bound for the gap in the two-card case.
 */
val AGENDA_FOOTER_TOP_GAP = 56.dp

/**
 * Added to the measured space below the last card in the two-card case. For example, 300dp of
 * space gives a 420dp gap, so the footer starts past the visible page.
 */
private val AGENDA_FOOTER_HIDE_EXTRA = 120.dp

/**
 * Calls [onLoadMore] once the page list can no longer scroll forward; the watcher restarts when
 * [totalItemCount] changes.
 */
@Composable
private fun AgendaLoadMoreEffect(
    listState: LazyListState?,
    canLoadMore: Boolean,
    totalItemCount: Int,
    onLoadMore: () -> Unit,
) {
    // Returns before any remember or effect runs, so onLoadMore is never called without a list
    // state or while canLoadMore is false; toggling either input drops the watcher state.
    if (listState == null || !canLoadMore) return
    // The collector is long-lived, so it reads the latest lambda through this state instead of
    // restarting whenever the caller passes a new lambda.
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    // derivedStateOf turns the per-frame scroll state into a boolean that changes only when
    // canScrollForward flips, so snapshotFlow emits only on those flips.
    val isAtBottom by remember(listState) {
        derivedStateOf { !listState.canScrollForward }
    }
    // snapshotFlow emits only distinct values, so a list that stays at the bottom (true to true)
    // would never ask again. Keying on totalItemCount restarts the collector; the first emission
    // of the new flow is the current value, so another load is requested at once if the new page
    // still leaves the list at its end.
    LaunchedEffect(listState, totalItemCount) {
        snapshotFlow { isAtBottom }
            .collectLatest { atBottom -> if (atBottom) currentOnLoadMore() }
    }
}

@Composable
private fun AgendaRoutineRow(
    item: RoutineDriverItemData,
    date: LocalDate,
    deletionAccessibilityOrdinal: String,
    onRoutineOccurrenceTap: ((RoutineDriverItemData, LocalDate) -> Unit)?,
    onDeleteRoutine: ((RoutineDriverItemData) -> Unit)?,
    confirmDelete: (suspend (RoutineDriverItemData) -> Boolean)?,
    modifier: Modifier = Modifier,
) {
    // Replaces the card's own click with one that passes this occurrence's date. Without a tap
    // callback the item is used unchanged. Keying remember on all three inputs rebuilds the copy
    // when any of them changes.
    val displayItem = remember(item, date, onRoutineOccurrenceTap) {
        if (onRoutineOccurrenceTap != null) {
            item.copy(onTap = { onRoutineOccurrenceTap(item, date) })
        } else {
            item
        }
    }
    // Swipe-to-delete only when a delete callback exists. Without confirmDelete a dismiss is
    // always accepted (true). Test tags combine date and id, so the same routine shown on two
    // dates gets distinct tags.
    if (onDeleteRoutine != null) {
        AgendaSwipeToDeleteRow(
            onConfirm = { confirmDelete?.invoke(item) ?: true },
            onDeleted = { onDeleteRoutine(item) },
            deleteIconTestTag = "youHubAgendaCardDelete_${date}_${item.id}",
            modifier = modifier
                .fillMaxWidth()
                .testTagId("youHubAgendaCardSwipe_${date}_${item.id}"),
        ) {
            // The caller's modifier (padding) is already on the swipe row, so the inner card gets
            // only fillMaxWidth. In the else branch the caller's modifier goes straight onto the
            // card.
            RoutinesDriverCard(
                data = displayItem,
                modifier = Modifier.fillMaxWidth(),
                deletionAccessibilityOrdinal = deletionAccessibilityOrdinal,
                isCardTappable = true,
                showDateLabel = true,
                showImpactLabel = true,
            )
        }
    } else {
        // No delete callback: a plain card with the caller's modifier and no swipe gesture.
        RoutinesDriverCard(
            data = displayItem,
            modifier = modifier.fillMaxWidth(),
            deletionAccessibilityOrdinal = deletionAccessibilityOrdinal,
            isCardTappable = true,
            showDateLabel = true,
            showImpactLabel = true,
        )
    }
}

@Composable
private fun AgendaTripCard(
    item: TripAgendaData,
    onTripTap: ((TripAgendaData) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // When onTripTap is null the tap lambda still exists but does nothing.
    TripAgendaTravelCard(
        item = item,
        onTap = { onTripTap?.invoke(item) },
        modifier = modifier.testTagId("youHubAgendaTripRow_${item.date}_${item.id}"),
    )
}

@Composable
private fun AgendaTripRow(
    item: TripAgendaData,
    onTripTap: ((TripAgendaData) -> Unit)?,
    onDeleteTrip: ((TripAgendaData) -> Unit)?,
    confirmTripDelete: (suspend (TripAgendaData) -> Boolean)?,
    modifier: Modifier = Modifier,
) {
    // Same split as AgendaRoutineRow: swipe-to-delete only with onDeleteTrip, and a missing
    // confirmTripDelete accepts every dismiss.
    if (onDeleteTrip != null) {
        AgendaSwipeToDeleteRow(
            onConfirm = { confirmTripDelete?.invoke(item) ?: true },
            onDeleted = { onDeleteTrip(item) },
            deleteIconTestTag = "youHubAgendaTripDelete_${item.date}_${item.id}",
            modifier = modifier
                .fillMaxWidth()
                .testTagId("youHubAgendaTripSwipe_${item.date}_${item.id}"),
        ) {
            // The outer swipe row carries the caller's modifier, so the inner card gets only
            // fillMaxWidth.
            AgendaTripCard(
                item = item,
                onTripTap = onTripTap,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    } else {
        AgendaTripCard(
            item = item,
            onTripTap = onTripTap,
            modifier = modifier.fillMaxWidth(),
        )
    }
}

/**
 * Layout sizes used only by PreviewSwipeRevealedRow.
 */
private val PREVIEW_SWIPE_HORIZONTAL_PADDING = 16.dp
private val PREVIEW_SWIPE_REVEAL_WIDTH = 82.dp

/**
 * Maps a TripAgendaData onto TravelTripCard. String keys are resolved through the current resource
 * provider, departure and arrival times are formatted for the device's 12/24-hour setting, and
 * status, risk and return label each stay null when their source field is null.
 */
@Composable
fun TripAgendaTravelCard(
    item: TripAgendaData,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val strings = LocalResourceProvider.current
    val is24Hour = rememberIs24HourFormat()
    val title = item.agendaCardTitle(strings)

    TravelTripCard(
        title = title,
        travelDatesLabel = item.dateLabel,
        originAirportCode = item.departureAirport,
        destinationAirportCode = item.arrivalAirport,
        onClick = onTap,
        modifier = modifier,
        flightNumber = item.flightCode,
        departTime = item.departureTime?.formatForCard(is24Hour),
        arriveTime = item.arrivalTime?.formatForCard(is24Hour),
        flightStatus = item.status?.let { status ->
            val bodyArgs = buildMap {
                // Only the duration parts that are present go into the arguments. For example,
                // minutes 15 and hours null give {"minutes": 15}. An empty map becomes null
                // through takeIf, so the body string is resolved with no arguments.
                status.minutes?.let { put("minutes", it) }
                status.hours?.let { put("hours", it) }
            }
            TravelFlightStatus(
                label = status.labelKey?.let { strings.string(it) },
                value = strings.string(status.valueKey, bodyArgs.takeIf { it.isNotEmpty() }),
                tone = status.tone,
                valueContentDescription = if (status.spokenValueKey != null && status.delayMinutes != null) {
                    strings.string(
                        status.spokenValueKey,
                        mapOf("duration" to spokenDelayDuration(status.delayMinutes, LocaleProvider.locale)),
                    )
                } else {
                    null
                },
            )
        },
        tripRisk = item.risk?.let { risk ->
            TravelTripRisk(
                dotColor = risk.state.agendaRiskDotColor(),
                label = strings.string(risk.labelKey),
            )
        },
        returnLabel = item.takeIf { it.isReturn }?.let {
            // Only return legs get the return label; outbound legs pass null.
            strings.string("TravelHub:return")
        },
        connectorLabel = strings.string("TravelHub:cityPairConnectorTo").trim(),
        isDetailsPending = item.detailsPending,
        reservesRiskSlot = item.reservesRiskSlot,
    )
}

/**
 * YouHub agenda list: date-grouped rows plus an empty-state footer. [onLoadMore] is requested once the page list
 * can no longer scroll forward. Routine rows become swipe-to-delete when [onDeleteRoutine] is set, trip rows when
 * [onDeleteTrip] is set; ids in the pending sets are hidden. When [showDateGroupHeaders] is true each group gets a
 * date header labelled relative to [highlightedDate].
 */
@Composable
fun YouHubAgendaList(
    groups: ImmutableList<AgendaDateGroup>,
    footerTitleKey: String,
    footerSubtitleKey: String,
    footerTitleFallback: String,
    footerSubtitleFallback: String,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    highlightedDate: LocalDate = rememberAgendaToday(),
    /** When false, [onLoadMore] is never requested. */
    canLoadMore: Boolean = true,
    onRoutineOccurrenceTap: ((RoutineDriverItemData, LocalDate) -> Unit)? = null,
    onDeleteRoutine: ((RoutineDriverItemData) -> Unit)? = null,
    onToggleRoutine: (suspend (RoutineDriverItemData) -> Boolean)? = null,
    pendingDeletionIds: Set<String> = emptySet(),
    onTripTap: ((TripAgendaData) -> Unit)? = null,
    showDateGroupHeaders: Boolean = true,
    footerContentWidth: Dp? = null,
    onDeleteTrip: ((TripAgendaData) -> Unit)? = null,
    onToggleTrip: (suspend (TripAgendaData) -> Boolean)? = null,
    pendingTripDeletionIds: Set<String> = emptySet(),
) {
    // The same horizontal inset is applied to headers, rows and the footer. The bottom page inset
    // sizes the trailing spacer and is subtracted from the measured space below the last card.
    val horizontalPadding = LocalHorizontalPadding.current
    val nestedScrollBottomInset = LocalPageLayoutInfo.current.bottom
    // Recomputed only when one of the three inputs changes by equality; when no ids are pending,
    // withoutPendingDeletions returns the groups unchanged.
    val displayedDateGroups = remember(groups, pendingDeletionIds, pendingTripDeletionIds) {
        groups.withoutPendingDeletions(pendingDeletionIds, pendingTripDeletionIds)
    }

    val density = LocalDensity.current
    // Counts rows left after pending deletions are removed, across all groups, so a row being
    // swiped away lowers the count immediately.
    val loadedCardCount = displayedDateGroups.sumOf { it.items.size }
    // Keyed on the card count, so the footer measurement resets to null whenever the number of
    // shown cards changes and is taken again on the next layout pass.
    var footerSpaceBelowLastCardDp by remember(loadedCardCount) {
        mutableStateOf<Dp?>(null)
    }
    val listState = LocalYouHubPageListState.current
    val fabOverCard = LocalYouHubAgendaFabOverCard.current
    // Pixel distance from the bottom of this Column to the bottom of the root layout, rewritten on
    // every layout pass and read by the deletion effect below.
    var lastCardBottomToPageBottomPx by remember { mutableFloatStateOf(0f) }
    // Routine and trip pending sets count together, because either kind of swipe hides a row.
    val pendingDeletionCount = pendingDeletionIds.size + pendingTripDeletionIds.size
    // Card count recorded when the pending count last rose. The scroll-back compares the current
    // count against this value.
    var countBeforeDeletionLocal by remember { mutableIntStateOf(loadedCardCount) }
    // Pending count seen on the previous run of the effect, so a rise can be told apart from a
    // fall.
    var deletionCountAnchor by remember { mutableIntStateOf(pendingDeletionCount) }
    // Card count seen on the previous run of the effect, before a newly dismissed row was hidden.
    var cardCountAnchor by remember { mutableIntStateOf(loadedCardCount) }
    // Runs after any change in card count or pending count. For example, with a recorded count of
    // 3, a later state of 2 cards and 0 pending scrolls the page back. An undo that clears pending
    // with the count back at 3 does not.
    LaunchedEffect(loadedCardCount, pendingDeletionCount) {
        when {
            // A row was just dismissed: remember how many cards were showing before it went away.
            pendingDeletionCount > deletionCountAnchor -> countBeforeDeletionLocal = cardCountAnchor
            // Deleted rows are gone for good: pull the page back by the space left below the list.
            loadedCardCount < countBeforeDeletionLocal && pendingDeletionCount == 0 -> {
                countBeforeDeletionLocal = loadedCardCount
                // Skipped when there is no page list state or the list already reaches the page
                // bottom. scrollBy with a negative value scrolls backward by that many pixels and
                // suspends inside this effect.
                if (listState != null && lastCardBottomToPageBottomPx > 0f) {
                    listState.scrollBy(-lastCardBottomToPageBottomPx)
                }
            }
        }
        // Updated on every run, so the next rise is measured against the latest pending count.
        deletionCountAnchor = pendingDeletionCount
        cardCountAnchor = loadedCardCount
    }
    // Uses the raw group count rather than the displayed one, so hiding rows for pending deletion
    // does not restart the load-more watcher.
    AgendaLoadMoreEffect(
        listState = listState,
        canLoadMore = canLoadMore,
        totalItemCount = groups.size,
        onLoadMore = onLoadMore,
    )
    // The traversal group keeps accessibility focus moving through headers and rows in order
    // before leaving the list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true }
            .onGloballyPositioned { coords ->
                val root = coords.findRootCoordinates()
                // Root height minus this Column's bottom edge. For example, a root of 2400px and a
                // Column at y 1800 that is 400px tall leave 200px.
                val bottomPx = root.size.height - (coords.positionInRoot().y + coords.size.height)
                lastCardBottomToPageBottomPx = bottomPx
            }
            .testTagId("youHubAgendaList"),
        verticalArrangement = Arrangement.spacedBy(AGENDA_ITEM_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        // Headers are keyed by date, and rows by date and id. The same routine id on two dates
        // therefore stays two separate rows, and row state such as a swipe offset follows its item
        // when rows above it disappear.
        displayedDateGroups.forEachIndexed { index, group ->
            val isFirstGroup = index == 0
            if (showDateGroupHeaders) {
                // The date key keeps header state tied to its date when earlier groups are
                // removed.
                key(group.date) {
                    AgendaDateGroupHeader(
                        label = rememberAgendaDateGroupLabel(group.date, highlightedDate, ::agendaOrdinalDate),
                        enabled = isFirstGroup,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                    )
                }
            }
            group.items.forEach { item ->
                key(group.date, item.id) {
                    // Rows are inset by the tab's horizontal padding.
                    val modifier = Modifier.padding(horizontal = horizontalPadding)
                    // Routines get the occurrence date for taps and tags, and a short date as the
                    // deletion accessibility ordinal. onToggleRoutine and onToggleTrip serve as
                    // the confirm-before-dismiss checks.
                    when (item) {
                        is AgendaItem.Routine -> AgendaRoutineRow(
                            item = item.data,
                            date = group.date,
                            deletionAccessibilityOrdinal = agendaShortDate(group.date),
                            onRoutineOccurrenceTap = onRoutineOccurrenceTap,
                            onDeleteRoutine = onDeleteRoutine,
                            confirmDelete = onToggleRoutine,
                            modifier = modifier,
                        )

                        is AgendaItem.Trip -> AgendaTripRow(
                            item = item.data,
                            onTripTap = onTripTap,
                            onDeleteTrip = onDeleteTrip,
                            confirmTripDelete = onToggleTrip,
                            modifier = modifier,
                        )
                    }
                }
            }
        }
        // Measures the space left below the last card; drives the FAB overlap flag and the footer gap.
        Spacer(
            modifier = Modifier
                .height(0.dp)
                .onGloballyPositioned { coordinates ->
                    val rootHeight = coordinates.findRootCoordinates().size.height.toFloat()
                    // A zero-height Spacer's position marks the bottom of the last card. Its
                    // window y is subtracted from the root height to get the space left below it.
                    val windowY = coordinates.positionInWindow().y
                    // Converted to dp with the current density. For example, a 2000px root, y 1400
                    // and density 2.5 give 240dp.
                    val spaceBelow = with(density) { (rootHeight - windowY).toDp() }
                    // Set on every layout pass: true when the space below the last card is smaller
                    // than the bottom inset, so the inset region overlaps that card.
                    fabOverCard?.value = spaceBelow < nestedScrollBottomInset
                    // Once the page can scroll backward it has moved, and a measurement taken then
                    // would not reflect the unscrolled layout.
                    val hasScrolled = listState?.canScrollBackward == true
                    // Taken once per card count, and only while the page is unscrolled. The inset
                    // is subtracted, so the stored value can be negative when cards already reach
                    // into the inset.
                    if (footerSpaceBelowLastCardDp == null && !hasScrolled) {
                        footerSpaceBelowLastCardDp = spaceBelow - nestedScrollBottomInset
                    }
                },
        )
        // Until the space below the last card is measured, fall back to the screen height.
        val footerTopGap = footerSpaceBelowLastCardDp?.let { agendaFooterTopGap(loadedCardCount, it) }
            ?: agendaFooterTopGapBeforeMeasurement(loadedCardCount, LocalConfiguration.current.screenHeightDp.dp)
        // Only routine items are checked for showCheckBackSoon. The count chooses the footer's
        // color argument: a fixed color at 200 or more, otherwise null.
        val checkBackSoonCount = displayedDateGroups.sumOf { group ->
            group.routineItems.count { it.showCheckBackSoon }
        }
        // The footer's top padding is the computed gap, so in the two-card case it starts past the
        // first screen.
        AgendaEmptyStateFooter(
            footerTitleKey,
            footerSubtitleKey,
            footerTitleFallback,
            footerSubtitleFallback,
            Modifier
                .padding(top = footerTopGap)
                .padding(horizontal = horizontalPadding),
            if (checkBackSoonCount >= 200) Color(0xFFFAC800) else null,
            footerContentWidth,
        )
        // Trailing space equal to the bottom inset, so the footer can scroll clear of whatever
        // occupies that inset.
        Spacer(modifier = Modifier.height(nestedScrollBottomInset))
    }
}

/**
 * The date is placed at the start of the day in the app's zone and formatted as a short
 * month-and-day label, which each row uses as its deletion accessibility ordinal.
 */
private fun agendaShortDate(date: LocalDate): String {
    val zoned = date.atStartOfDay(TimeProvider.zoneId)
    return DateFormatters.Localized.formatMMMd(zoned)
}

/**
 * Full month-and-day label; in English an ordinal suffix is appended. For example, day 22 gets
 * "nd". Other locales get the formatted text unchanged.
 */
private fun agendaOrdinalDate(date: LocalDate): String {
    val zoned = date.atStartOfDay(TimeProvider.zoneId)
    val formatted = DateFormatters.Localized.formatMMMMd(zoned)
    if (LocaleProvider.isNotEnglish()) {
        return formatted
    }
    return formatted + dayOfMonthOrdinalSuffix(date.dayOfMonth)
}

/** English ordinal suffix ("st", "nd", "rd", "th") for a day of the month. */
fun dayOfMonthOrdinalSuffix(dayOfMonth: Int): String {
    // Days 11, 12 and 13 take "th" despite ending in 1, 2 and 3. For example, 11 gives "th", 21
    // gives "st" and 23 gives "rd".
    if (dayOfMonth % 100 in 11..13) {
        return "th"
    }
    return when (dayOfMonth % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

/**
 * The occurrence date is passed through LocalDate.toString, which gives ISO yyyy-MM-dd text.
 */
fun agendaRoutineDetailNavigationParams(
    routineId: String,
    occurrenceDate: LocalDate,
): Map<NavigationParam, String> = mapOf(
    DynamicContextParam.RoutineId to routineId,
    LocalNavigationParam.RoutineDetailDate to occurrenceDate.toString(),
)

/**
 * remember has no keys, so the date is read once while this call stays composed and does not
 * change at midnight until the list leaves composition.
 */
@Composable
private fun rememberAgendaToday(): LocalDate = remember {
    Instant.ofEpochMilli(TimeProvider.millis).atZone(TimeProvider.zoneId).toLocalDate()
}

/**
 * Only exactly two cards take the measured path. For example, 200dp of space gives 320dp; -100dp
 * gives 20dp, which is raised to 56dp. Any other count gets the default 56dp.
 */
fun agendaFooterTopGap(loadedCardCount: Int, spaceBelowLastCard: Dp): Dp =
    if (loadedCardCount == AGENDA_FOOTER_HIDE_CARD_COUNT) {
        (spaceBelowLastCard + AGENDA_FOOTER_HIDE_EXTRA).coerceAtLeast(AGENDA_FOOTER_TOP_GAP)
    } else {
        AGENDA_FOOTER_TOP_GAP
    }

/**
 * Before any measurement, the two-card case uses the whole viewport height plus the extra. For
 * example, an 800dp screen gives 920dp, so the footer cannot flash on screen before it is
 * measured.
 */
fun agendaFooterTopGapBeforeMeasurement(loadedCardCount: Int, viewportHeight: Dp): Dp =
    if (loadedCardCount == AGENDA_FOOTER_HIDE_CARD_COUNT) {
        viewportHeight + AGENDA_FOOTER_HIDE_EXTRA
    } else {
        AGENDA_FOOTER_TOP_GAP
    }

/** Drops routine and trip rows whose ids are pending deletion, and any group left empty. */
fun ImmutableList<AgendaDateGroup>.withoutPendingDeletions(
    pendingDeletionIds: Set<String>,
    pendingTripDeletionIds: Set<String> = emptySet(),
): ImmutableList<AgendaDateGroup> {
    // With nothing pending, the same list instance comes back, so nothing downstream sees a
    // change.
    if (pendingDeletionIds.isEmpty() && pendingTripDeletionIds.isEmpty()) {
        return this
    }
    // Routines are matched by data.id and trips by data.tripId against separate sets. Both legs of
    // a round trip share a tripId, so one pending id hides both legs.
    return mapNotNull { group ->
        val kept = group.items.filterNot { item ->
            when (item) {
                is AgendaItem.Routine -> pendingDeletionIds.contains(item.data.id)
                is AgendaItem.Trip -> pendingTripDeletionIds.contains(item.data.tripId)
            }
        }
        when {
            // A group left with no rows is dropped, so no header is drawn for an empty date. An
            // unchanged group is returned as the same instance rather than a copy.
            kept.isEmpty() -> null
            kept.size != group.items.size -> group.copy(items = kept.toImmutableList())
            else -> group
        }
    }.toImmutableList()
}

/** Shows a snackbar whenever [deleteFailedEvent] reports a failed delete. */
@Composable
fun AgendaDeleteFailureSnackBarEffect(deleteFailedEvent: SharedFlow<AgendaDeletionTarget>) {
    // The snackbar host is a key of the effect, so a new host restarts collection.
    val appSnackBar = LocalAppSnackBar.current
    LaunchedEffect(deleteFailedEvent, appSnackBar) {
        // The emitted target is not read: every failure shows the same message. reset runs before
        // show so the new message replaces whatever is on screen.
        deleteFailedEvent.collect {
            appSnackBar.reset()
            appSnackBar.show(
                snackBarStyle = SnackBarStyle.Feedback(
                    ToastProperties(mainText = "Common:deleteFailed"),
                ),
            )
        }
    }
}

/**
 * Message argument name that carries the trip's card title in the trip-deleted snackbar.
 */
private const val TRIP_DELETED_NAME_ARG = "tripName"

/** Trip row title, or "departure – arrival" when the row has none. */
fun TripAgendaData.agendaTripTitle(): String = row.title?.takeIf { it.isNotBlank() }
    ?: "$departureAirport – $arrivalAirport"

/**
 * Card title: a "trip to" title when [TripAgendaData.showsTripToTitle] is set, otherwise [agendaTripTitle].
 */
fun TripAgendaData.agendaCardTitle(resources: ResourceProvider): String {
    // A blank row title falls back to the airport pair, so the "trip to" form may wrap airport
    // codes rather than a name.
    val routeTitle = agendaTripTitle()
    if (!showsTripToTitle) {
        return routeTitle
    }
    return tripToTitleOrDestination(
        resources.string(
            "TravelHub:tripToDestination",
            mapOf("destination" to routeTitle),
        ),
        routeTitle,
    )
}

/**
 * Creates a trip-deletion dispatcher: asks [onDeleteTrip] to remove the trip and shows an undo snackbar
 * that calls [onUndoDelete].
 */
@Composable
fun rememberAgendaTripDeleteHandler(
    onDeleteTrip: (tripId: String, removeOptimistically: Boolean, scheduleServerAfterDismiss: Boolean) -> Unit,
    onUndoDelete: () -> Unit,
): (TripAgendaData) -> Unit {
    val appSnackBar = LocalAppSnackBar.current
    val strings = LocalResourceProvider.current
    // The handler lambda is rebuilt when any callback, the snackbar host or the resource provider
    // changes, so it never holds a stale one.
    return remember(onDeleteTrip, onUndoDelete, appSnackBar, strings) {
        { item: TripAgendaData ->
            val tripId = item.tripId
            // Trips are always removed optimistically with the server call scheduled after
            // dismissal, so the undo snackbar is shown on every trip delete.
            onDeleteTrip(tripId, true, true)
            appSnackBar.reset()
            appSnackBar.show(
                snackBarStyle = SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = "TravelHub:tripDeleted",
                        args = mapOf(TRIP_DELETED_NAME_ARG to item.agendaCardTitle(strings)),
                        actionText = "Common:undo",
                        toastAction = onUndoDelete,
                    ),
                ),
            )
        }
    }
}

/**
 * Creates a routine-deletion dispatcher. When [agendaDeleteOffersUndo] allows it, the routine is removed
 * locally and an undo snackbar calling [onUndoDelete] is shown; otherwise no snackbar is shown.
 */
@Composable
fun rememberAgendaRoutineDeleteHandler(
    onDeleteRoutine: (routineId: String, removeLocally: Boolean, scheduleServerAfterDismiss: Boolean) -> Unit,
    onUndoDelete: () -> Unit,
): (RoutineDriverItemData) -> Unit {
    val appSnackBar = LocalAppSnackBar.current
    // Keyed on both callbacks and the snackbar host, so the returned lambda always calls the
    // current ones.
    return remember(onDeleteRoutine, onUndoDelete, appSnackBar) {
        { item: RoutineDriverItemData ->
            val offersUndo = agendaDeleteOffersUndo(item)
            // The server delete is always scheduled; whether the row is removed locally follows
            // agendaDeleteOffersUndo. Without undo, no snackbar replaces a current one.
            onDeleteRoutine(item.id, offersUndo, true)
            if (offersUndo) {
                appSnackBar.reset()
                appSnackBar.show(
                    snackBarStyle = SnackBarStyle.Feedback(
                        ToastProperties(
                            mainText = "Routine:routineDeleted",
                            actionText = "Common:undo",
                            toastAction = onUndoDelete,
                        ),
                    ),
                )
            }
        }
    }
}

/**
 * Creates an agenda routine tap dispatcher: logs a click, then runs [rowActions] with
 * [ActionNavigationParams] built from the routine id and the occurrence date.
 */
@Composable
fun rememberAgendaRoutineTapHandler(
    moduleId: String,
    interactionElement: String,
    rowActions: ImmutableList<Action>?,
    logger: AnalyticsLogger = get(),
): (RoutineDriverItemData, LocalDate) -> Unit {
    // Logging runs before any action. Each action gets a fresh dependency provider that maps the
    // ActionNavigationParams class to this routine's id and occurrence date. A null action list
    // means the tap is only logged.
    return remember(moduleId, interactionElement, rowActions, logger) {
        { item: RoutineDriverItemData, occurrenceDate: LocalDate ->
            logger.logClickEvent(moduleId, interactionElement)
            rowActions?.forEach { action ->
                action.invoke(
                    LocalActionDependencyProvider(
                        mapOf(
                            ActionNavigationParams::class.java to ActionNavigationParams(
                                agendaRoutineDetailNavigationParams(
                                    routineId = item.id,
                                    occurrenceDate = occurrenceDate,
                                ),
                            ),
                        ),
                    ),
                )
            }
        }
    }
}

// ===== Preview helpers =====

private val PREVIEW_TODAY: LocalDate = LocalDate.of(2026, 8, 5)

/**
 * Builds a sample routine row with fixed weather and location labels; only the id, title, times,
 * temperature, icon, impact and recurrence vary.
 */
private fun previewItem(
    id: String,
    title: String,
    startTime: String,
    endTime: String,
    temperature: String = "72°",
    weatherIconCode: Int = 32,
    impactLevel: ImpactLevel = ImpactLevel.Low,
    isRecurring: Boolean = false,
) = RoutineDriverItemData(
    id = id,
    title = title,
    location = "Montclair, NJ",
    temperature = temperature,
    weatherIconCode = weatherIconCode,
    precipitation = "10%",
    humidity = "55%",
    windSpeed = "8 mph",
    uvIndex = "UV 3",
    nextDate = "Wed, Aug 5",
    startTime = startTime,
    endTime = endTime,
    timezone = "EDT",
    isRecurring = isRecurring,
    impactLevel = impactLevel,
    showCheckBackSoon = false,
)

/**
 * Wraps each routine in AgendaItem.Routine. The explicit type argument fixes the element type, and
 * the resulting immutable list is accepted as a list of AgendaItem.
 */
private fun previewGroup(date: LocalDate, vararg items: RoutineDriverItemData): AgendaDateGroup = AgendaDateGroup(
    date = date,
    items = items.map<_, AgendaItem.Routine> { AgendaItem.Routine(it) }.toImmutableList(),
)

/**
 * Takes already-wrapped items, so routines and trips can share one date group.
 */
private fun previewMixedGroup(date: LocalDate, vararg items: AgendaItem): AgendaDateGroup =
    AgendaDateGroup(date, items.toList().toImmutableList())

/**
 * Fixed US locale keeps the preview date labels the same on any machine.
 */
private val PREVIEW_DATE_LABEL_FORMATTER: DateTimeFormatter =
    DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)

/** Preview-only trip entry on [date]. */
private fun previewTripItem(
    tripId: String,
    date: LocalDate,
    title: String?,
    dates: String,
    codes: List<String> = listOf("EWR", "TPA"),
    isReturn: Boolean = false,
    startMinuteOfDay: Int = 600,
    flightCode: String? = null,
): AgendaItem.Trip {
    // When title is null, the accessibility label falls back to the airport codes joined by
    // spaces.
    val row = OtherUpcomingTripRow(
        id = tripId,
        title = title,
        iataCodes = codes.toImmutableList(),
        dates = dates,
        isOneWay = !isReturn,
        contentDescription = "${title ?: codes.joinToString(" ")}, $dates",
    )
    // Departure and arrival come from the first two codes, with an empty string when a code is
    // missing; a third code is ignored here. The default start of 600 minutes is 10:00.
    return AgendaItem.Trip(
        TripAgendaData(
            tripId = tripId,
            date = date,
            isReturn = isReturn,
            startMinuteOfDay = startMinuteOfDay,
            row = row,
            dateLabel = PREVIEW_DATE_LABEL_FORMATTER.format(date),
            departureAirport = codes.getOrElse(0) { "" },
            arrivalAirport = codes.getOrElse(1) { "" },
            flightCode = flightCode,
        ),
    )
}

/**
 * Drawable names resolved by the preview resource provider.
 */
private val previewDrawables = mapOf(
    "ic_rain_drop" to R.drawable.ic_rain_drop,
    "ic_wind" to R.drawable.ic_wind,
    "ic_routine_uv_index" to R.drawable.ic_routine_uv_index,
    "repeat" to R.drawable.repeat,
    "ic_sunny" to R.drawable.ic_sunny,
)

/**
 * String keys the previews resolve; any other key is left to the preview resource provider.
 */
private val previewStrings = mapOf(
    "Common:today" to "Today",
    "Routine:highWeatherImpact" to "High chance of weather impact",
    "Routine:moderateWeatherImpact" to "Mild chance of weather impact",
    "Routine:lowWeatherImpact" to "Low chance of weather impact",
    "TravelHub:return" to "Return",
    "TravelHub:cityPairConnectorTo" to " to ",
)

// ===== Previews =====

@ScreenClasses
@Composable
private fun YouHubAgendaListSingleEventPreview() {
    // One group with one routine: the card count is 1, so the footer gets the default 56dp gap.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        YouHubAgendaList(
            groups = listOf(
                previewGroup(
                    PREVIEW_TODAY,
                    previewItem("1", "Laundry (Wash)", "10:37", "11:07", "72°", impactLevel = ImpactLevel.High, isRecurring = false),
                ),
            ).toImmutableList(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = PREVIEW_TODAY,
        )
    }
}

@ScreenClasses
@Composable
fun YouHubAgendaListSingleTripPreview() {
    // A single trip row in a Surface, showing the trip card with the travel footer subtitle.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            YouHubAgendaList(
                groups = listOf(previewMixedGroup(PREVIEW_TODAY, previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480))).toImmutableList(),
                footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                onLoadMore = { },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                highlightedDate = PREVIEW_TODAY,
            )
        }
    }
}

@ScreenClasses
@Composable
fun YouHubAgendaListTwoTripsFlatPreview() {
    // Two trips in one date group, so they share a single header even though their dates differ.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            YouHubAgendaList(
                groups = listOf(
                    previewMixedGroup(
                        PREVIEW_TODAY,
                        previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480),
                        previewTripItem("denver", PREVIEW_TODAY.plusDays(2), "Trip to Denver", "Aug 7 - 11", codes = listOf("EWR", "DEN"), startMinuteOfDay = 9 * 60),
                    ),
                ).toImmutableList(),
                footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                onLoadMore = { },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                highlightedDate = PREVIEW_TODAY,
            )
        }
    }
}

@ScreenClasses
@Composable
fun YouHubAgendaListTwoDistinctTripsRoundTripPreview() {
    // The return leg reuses the "tampa" id on a later date. Rows are keyed by date and id, so both
    // legs render as separate rows.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        YouHubAgendaList(
            groups = twoDistinctTripsRoundTripPreviewGroups(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = PREVIEW_TODAY,
        )
    }
}

@ScreenClasses
@Composable
fun YouHubAgendaListThreeDistinctTripsGroupedPreview() {
    // Three trips in three groups; the last has no title, so its card falls back to the airport
    // pair.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            YouHubAgendaList(
                groups = threeDistinctTripsGroupedPreviewGroups(),
                footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_TRAVEL_KEY,
                onLoadMore = { },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                highlightedDate = PREVIEW_TODAY,
            )
        }
    }
}

@ScreenClasses
@Composable
fun YouHubAgendaListMixedAllTabPreview() {
    // Mixes a routine and a trip in one group, and a recurring routine on the next day. The
    // highlighted date differs from the groups' dates, which exercises the header labels.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            YouHubAgendaList(
                groups = persistentListOf(
                    previewMixedGroup(
                        PREVIEW_TODAY,
                        AgendaItem.Routine(previewItem("1", "Laundry (Wash)", "10:37", "11:07", impactLevel = ImpactLevel.High)),
                        previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480),
                    ),
                    previewMixedGroup(
                        PREVIEW_TODAY.plusDays(1),
                        AgendaItem.Routine(previewItem("2", "Emails", "9:35", "10:05", "75°", isRecurring = true)),
                    ),
                ),
                footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ALL_KEY,
                footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
                footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ALL_KEY,
                onLoadMore = { },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                highlightedDate = LocalDate.of(2026, 8, 11),
                showDateGroupHeaders = true,
                onTripTap = { },
            )
        }
    }
}

@ScreenClasses
@Composable
private fun YouHubAgendaListTripSwipeRevealedPreview() {
    // Trip card drawn over the revealed delete panel without a real swipe gesture.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            PreviewSwipeRevealedRow {
                TripAgendaTravelCard(
                    item = previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480).data,
                    onTap = {},
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun YouHubAgendaListMultipleGroupsPreview() {
    // Three cards over two dates; the highlighted date is the second group's date.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        YouHubAgendaList(
            groups = listOf(
                previewGroup(
                    PREVIEW_TODAY,
                    previewItem("1", "Laundry (Wash)", "10:37", "11:07", "72°", impactLevel = ImpactLevel.High, isRecurring = false),
                ),
                previewGroup(
                    PREVIEW_TODAY.plusDays(1),
                    previewItem("2", "Emails", "9:35", "10:05", "75°", impactLevel = ImpactLevel.Moderate, isRecurring = true),
                    previewItem("3", "Call Mom", "14:20", "14:50", "78°", impactLevel = ImpactLevel.Low, isRecurring = true),
                ),
            ).toImmutableList(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = LocalDate.of(2026, 8, 6),
        )
    }
}

@ScreenClasses
@Composable
private fun YouHubAgendaListPendingDeletionPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // Id "2" is pending, so only one row shows and the card count drops from 2 to 1, leaving
        // the default footer gap.
        YouHubAgendaList(
            groups = listOf(
                previewGroup(
                    PREVIEW_TODAY,
                    previewItem("1", "Laundry (Wash)", "10:37", "11:07", impactLevel = ImpactLevel.High),
                    previewItem("2", "Emails", "9:35", "10:05", "75°", isRecurring = true),
                ),
            ).toImmutableList(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = PREVIEW_TODAY,
            onDeleteRoutine = { },
            pendingDeletionIds = setOf("2"),
        )
    }
}

@ScreenClasses
@Composable
private fun YouHubAgendaListNoGroupsInWindowPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // The only group lies well after the highlighted date.
        YouHubAgendaList(
            groups = listOf(
                previewGroup(
                    PREVIEW_TODAY.plusDays(5),
                    previewItem("1", "Laundry (Wash)", "10:37", "11:07", "72°", impactLevel = ImpactLevel.High, isRecurring = false),
                ),
            ).toImmutableList(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = LocalDate.of(2026, 6, 11),
        )
    }
}

@ScreenClasses
@Composable
private fun YouHubAgendaListManyGroupsScrollingPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // One group for the preview's today followed by twelve daily groups, 13 in all, tall
        // enough for the page to scroll.
        val longList = mutableListOf<AgendaDateGroup>()
        longList += previewGroup(
            PREVIEW_TODAY,
            previewItem("h0", "Laundry (Wash)", "10:37", "11:07", "72°", impactLevel = ImpactLevel.High, isRecurring = false),
        )
        // Each group's day is index + 1, giving consecutive dates after the first group, unique
        // ids and rising temperatures.
        repeat(12) { index ->
            val day = index + 1
            longList += previewGroup(
                PREVIEW_TODAY.plusDays(day.toLong()),
                previewItem(
                    id = "row-$index",
                    title = "Activity $index",
                    startTime = "9:00",
                    endTime = "9:30",
                    temperature = "${70 + index}°",
                    impactLevel = ImpactLevel.Low,
                    isRecurring = true,
                ),
            )
        }
        // Thirteen cards, so the footer uses the default gap.
        YouHubAgendaList(
            groups = longList.toImmutableList(),
            footerTitleKey = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleKey = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            footerTitleFallback = PREVIEW_FOOTER_TITLE_KEY,
            footerSubtitleFallback = PREVIEW_FOOTER_SUBTITLE_ACTIVITIES_KEY,
            onLoadMore = { },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            highlightedDate = LocalDate.of(2026, 8, 6),
        )
    }
}

/**
 * The third trip has a null title and codes EWR, MAD, SCQ, so agendaTripTitle gives "EWR – MAD".
 */
fun threeDistinctTripsGroupedPreviewGroups(): ImmutableList<AgendaDateGroup> = persistentListOf(
    previewMixedGroup(
        PREVIEW_TODAY,
        previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480),
    ),
    previewMixedGroup(
        PREVIEW_TODAY.plusDays(10),
        previewTripItem(
            "denver",
            PREVIEW_TODAY.plusDays(10),
            "Trip to Denver",
            "Aug 15 - 19",
            codes = listOf("EWR", "DEN"),
            startMinuteOfDay = 9 * 60,
        ),
    ),
    previewMixedGroup(
        PREVIEW_TODAY.plusDays(20),
        previewTripItem(
            "santiago",
            PREVIEW_TODAY.plusDays(20),
            null,
            "Aug 25 - Sep 2",
            codes = listOf("EWR", "MAD", "SCQ"),
        ),
    ),
)

/** Two distinct trips, one of them a round trip. */
fun twoDistinctTripsRoundTripPreviewGroups(): ImmutableList<AgendaDateGroup> = persistentListOf(
    previewMixedGroup(
        PREVIEW_TODAY,
        previewTripItem("tampa", PREVIEW_TODAY, "Trip to Tampa", "Aug 5 - 9", startMinuteOfDay = 480),
    ),
    previewMixedGroup(
        PREVIEW_TODAY.plusDays(4),
        previewTripItem(
            "tampa",
            PREVIEW_TODAY.plusDays(4),
            "Trip to Tampa",
            "Aug 5 - 9",
            codes = listOf("TPA", "EWR"),
            isReturn = true,
            startMinuteOfDay = 20 * 60,
        ),
    ),
    previewMixedGroup(
        PREVIEW_TODAY.plusDays(20),
        previewTripItem(
            "santiago",
            PREVIEW_TODAY.plusDays(20),
            null,
            "Aug 25 - Sep 2",
            codes = listOf("EWR", "MAD", "SCQ"),
        ),
    ),
)

/** Routine row with the delete panel revealed. */
@ScreenClasses
@Composable
private fun YouHubAgendaListSwipeRevealedPreview() {
    // Routine card drawn over the revealed delete panel, with the English ordinal date as its
    // deletion ordinal.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        Surface {
            val row = previewItem(
                id = "swipe-demo",
                title = "Listen to Soccer Podcast",
                startTime = "9:30",
                endTime = "10:00",
                temperature = "65°",
                impactLevel = ImpactLevel.High,
                isRecurring = true,
            )
            PreviewSwipeRevealedRow {
                RoutinesDriverCard(
                    data = row,
                    modifier = Modifier,
                    deletionAccessibilityOrdinal = agendaOrdinalDate(PREVIEW_TODAY),
                    isCardTappable = true,
                    showDateLabel = true,
                    showImpactLabel = true,
                )
            }
        }
    }
}

/** Shows [content] over a revealed delete panel, as a half-swiped agenda row would look. */
@Composable
private fun PreviewSwipeRevealedRow(content: @Composable () -> Unit) {
    // The outer Box uses the same horizontal padding as a real row, so the panel and the card line
    // up at the edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PREVIEW_SWIPE_HORIZONTAL_PADDING),
    ) {
        // matchParentSize makes the backdrop as big as the content without adding to its measured
        // size. The panel sits at the end edge.
        Box(
            modifier = Modifier.matchParentSize(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Panel at the shared delete width, filling the row height, with the same corner
            // radius as the swipe row.
            Box(
                modifier = Modifier
                    .width(AGENDA_DELETE_PANEL_WIDTH)
                    .fillMaxHeight()
                    .background(
                        appColors.canyon,
                        RoundedCornerShape(AGENDA_SWIPE_CORNER_RADIUS),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.trash_can),
                    contentDescription = null,
                    modifier = Modifier.size(AGENDA_SWIPE_ICON_SIZE),
                    tint = Color.White,
                )
            }
        }
        // Content is drawn last, so it sits on top of the panel.
        content()
    }
}
