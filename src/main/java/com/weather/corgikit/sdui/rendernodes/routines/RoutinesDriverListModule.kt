/*
 * Renders a server-driven list of the user's routines whose content follows a view model looked up
 * by the module `_id`. The view model's UI state picks one branch: nothing while loading, an error
 * message, a placeholder or empty-state content when there is nothing to list, or swipeable
 * routine cards. The selected date from `LocalSelectedYouHubDate` is sent to the view model and
 * also narrows the displayed cards, using `filterRoutinesByDate` and `routineOccursOn` when the
 * view model has no per-date list. Tapping a card runs the item actions with navigation params.
 * Swiping a card hides it at once, deletes it and offers undo through the app snack bar.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.mibetra.LocalSelectedYouHubDate
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

/**
 * Log tag shared by every debug message in this module.
 */
private const val TAG: String = "RoutinesDriverListModule"

/**
 * Server-supplied action lists are rebound with `withLocalDependencies` before they run, and
 * logger, analytics logger and mapper default to Koin injection. `emptyStateContent`, when given,
 * replaces the built-in UI for both the not-logged-in and empty states.
 */
@Composable
fun RoutinesDriverListModule(
    _id: String,
    moduleAddButtonKey: String? = null,
    onAddNewClick: ImmutableList<Action>? = null,
    onItemClick: ImmutableList<Action>? = null,
    showAddButton: Boolean = true,
    itemSpacing: Dp = 16.dp,
    emptyStateContent: (@Composable () -> Unit)? = null,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
    mapper: RoutineDriverItemMapper = koinInject(),
) {
    // Sits directly in the composable body, so it logs on every recomposition, not only the first
    // composition.
    logger.d(TAG, LoggingMetaTags.module) { "composition of RoutinesDriverListModule with _id=$_id" }

    // The view model is the key for both `LaunchedEffect` blocks below, so a different `_id`
    // restarts them.
    val viewModel = RoutinesDriverListViewModel.get(_id)
    val uiState by viewModel.uiState.collectAsState()
    val selectedYouHubDate by LocalSelectedYouHubDate.current.collectAsState()
    val selectedDateLabel by viewModel.selectedDateLabel.collectAsState()
    val modal = LocalModal.current
    val appSnackBar = LocalAppSnackBar.current
    // Rebuilt on each recomposition; it stays null when no add actions were supplied, and then the
    // add click does nothing beyond the analytics event unless the limit modal applies.
    val localOnAddNewClick = onAddNewClick?.map { it.withLocalDependencies() }
    // Maintain a UI-only list of deleted routine ids so swiped cards disappear instantly.
    val deletedRoutineIds = remember(viewModel) { mutableStateListOf<String>() }

    // Keyed only on the view model, so date changes do not restart it; every delete-failure
    // message is shown in the app snack bar for as long as this module stays composed.
    LaunchedEffect(viewModel) {
        viewModel.deleteFailedEvent.collect {
            deletedRoutineIds.clear()
            appSnackBar.show(SnackBarStyle.Feedback(ToastProperties(mainText = "Common:deleteFailed")))
        }
    }
    // Keep the view model in sync with the selected date
    LaunchedEffect(viewModel, selectedYouHubDate) {
        // Restarts on each date change and also passes null, which the filtering below treats as
        // no date selected.
        viewModel.onSelectedDateChanged(selectedYouHubDate)
    }
    val horizontalPadding = LocalHorizontalPadding.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Binding to a local `val` lets the branches smart-cast, which the delegated `uiState`
        // property does not allow. `Loading` draws nothing, so only the bottom spacer shows.
        when (val state = uiState) {
            is RoutinesDriverListViewModel.UiState.Loading -> { }

            is RoutinesDriverListViewModel.UiState.Error -> {
                // The error message is shown in place of the list, with the same horizontal
                // padding as the other branches.
                ErrorContent(message = state.message, modifier = Modifier.padding(horizontal = horizontalPadding))
            }

            is RoutinesDriverListViewModel.UiState.NotLoggedIn,
            is RoutinesDriverListViewModel.UiState.Empty,
            is RoutinesDriverListViewModel.UiState.Success -> {
                // Extract common data from different UiState types
                val registrationState: RoutinesDriverListViewModel.RegistrationState? = when (state) {
                    is RoutinesDriverListViewModel.UiState.NotLoggedIn -> state.registrationState
                    is RoutinesDriverListViewModel.UiState.Empty -> state.registrationState
                    is RoutinesDriverListViewModel.UiState.Success -> state.registrationState
                    else -> null
                }

                // Only `Empty` and `Success` carry a limit flag, so `NotLoggedIn` counts as not
                // reached and its placeholder button always dispatches the add actions.
                val isRoutineLimitReached = when (state) {
                    is RoutinesDriverListViewModel.UiState.Empty -> state.isRoutineLimitReached
                    is RoutinesDriverListViewModel.UiState.Success -> state.isRoutineLimitReached
                    else -> false
                }

                // Always logs the click first. The limit modal shows only when `isUserRegistered`
                // is true and the limit is reached. A null registration state, such as an
                // unregistered user at the limit, falls through to running the add actions.
                val onAddNewRoutineClick: () -> Unit = {
                    analyticsLogger.logClickEvent(_id, "routines add new")
                    if (registrationState?.isUserRegistered == true && isRoutineLimitReached) {
                        logger.d(TAG, LoggingMetaTags.module) { "Routine limit reached, showing modal" }
                        // The modal text uses fixed localisation keys, and both its dismiss and
                        // its button only close the modal without any further action.
                        modal.show(ModalVariant.Wrap) {
                            val texts = RoutineLimitReachedModalTexts(
                                title = "Routine:limitReachedModalTitle",
                                body = "Routine:limitReachedError",
                                buttonLabel = "Routine:limitReachedModalButton"
                            )
                            RoutineLimitReachedModalContent(
                                texts = texts,
                                onDismiss = { modal.dismiss() },
                                onManageRoutinesClick = { modal.dismiss() }
                            )
                        }
                    } else {
                        // Runs every supplied action in list order, with no parameters.
                        localOnAddNewClick?.forEach { action ->
                            action()
                        }
                    }
                }

                // A server-provided key overrides the default label key, and the result is shared
                // by every add button in this module.
                val addNewRoutineText = moduleAddButtonKey ?: "Routine:driverSectionAddNew"
                when (state) {
                    is RoutinesDriverListViewModel.UiState.NotLoggedIn -> {
                        // Use emptyStateContent if provided, otherwise render default placeholder
                        if (emptyStateContent != null) {
                            // Caller-supplied content takes precedence, so the mapper placeholder
                            // is never built in that case.
                            emptyStateContent()
                        } else {
                            // Render default placeholder with a placeholder routine card
                            val placeholderData = mapper.createNotLoggedInPlaceholder()

                            // A sample card from the mapper sits above an add button that is
                            // always enabled here.
                            PlaceholderContent(
                                modifier = Modifier.padding(horizontal = horizontalPadding),
                                data = placeholderData,
                                addNewRoutineText = addNewRoutineText,
                                onAddNewClick = onAddNewRoutineClick
                            )
                        }
                    }

                    is RoutinesDriverListViewModel.UiState.Empty -> {
                        // Try emptyStateContent first, then fall back to showAddButton
                        when {
                            // Order of precedence: custom empty content, then the add button if
                            // allowed, otherwise nothing is rendered for this state.
                            emptyStateContent != null -> {
                                emptyStateContent()
                            }
                            showAddButton -> {
                                // When the limit is reached this button stays visible but
                                // disabled, while the list view's add button is hidden instead.
                                CtaButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = horizontalPadding)
                                        .testTagId("routinesDriverListEmptyAddButton"),
                                    style = CtaButtonStyle.Secondary,
                                    leadingContent = { Icon(imageVector = Icons.Filled.Add, contentDescription = null) },
                                    text = addNewRoutineText,
                                    spacing = 8.dp,
                                    enabled = !isRoutineLimitReached,
                                    onClick = onAddNewRoutineClick
                                )
                            }
                            // Otherwise show nothing
                        }
                    }

                    is RoutinesDriverListViewModel.UiState.Success -> {
                        // Rebound on each recomposition of the success state, like the add
                        // actions.
                        val localOnItemClick = onItemClick?.map { it.withLocalDependencies() }
                        // Replaces each routine's `onClick` with a handler that logs, builds
                        // navigation params and runs every item action with an
                        // `ActionNavigationParams` dependency. The handler captures the selected
                        // date as it was when this composition ran.
                        val withCardClickActions: (List<RoutineDriverItemData>) -> ImmutableList<RoutineDriverItemData> =
                            { list ->
                                list.map { routine ->
                                    routine.copy(
                                        onTap = {
                                            logger.d(TAG, LoggingMetaTags.module) {
                                                "Routine card tapped: ${routine.id} selectedDate=$selectedYouHubDate"
                                            }
                                            val navigationParamsMap = buildMap {
                                                // The routine id is always passed. The detail date
                                                // is added only when a date is selected, as
                                                // `LocalDate.toString()` gives it (ISO
                                                // `yyyy-MM-dd`).
                                                put(DynamicContextParam.RoutineId, routine.id)
                                                // Pass the selected date only when one is set
                                                val date = selectedYouHubDate
                                                if (date != null) {
                                                    put(LocalNavigationParam.RoutineDetailDate, date.toString())
                                                }
                                            }
                                            localOnItemClick?.forEach { action ->
                                                action(
                                                    LocalActionDependencyProvider(
                                                        mapOf(
                                                            ActionNavigationParams::class.java to
                                                                ActionNavigationParams(navigationParamsMap)
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    )
                                }.toImmutableList()
                            }
                        // Every routine gets its click handler before any date filtering, so
                        // filtered results keep working taps.
                        val routines = withCardClickActions(state.routines)
                        // A per-date list from the view model, when present, is used instead of
                        // filtering on this side.
                        val routinesForSelectedDate = state.routinesForSelectedDate
                        // With no date, the full list is shown. With a date and a view model list,
                        // that list is shown after it gets its click handlers. With a date and no
                        // such list, the full list is filtered here and each next-occurrence text
                        // is replaced by the formatted selected date.
                        val displayedRoutines = remember(routines, routinesForSelectedDate, selectedYouHubDate) {
                            if (selectedYouHubDate != null) {
                                if (routinesForSelectedDate != null) {
                                    withCardClickActions(routinesForSelectedDate)
                                } else {
                                    // Filtering already-wrapped routines keeps their `onClick`,
                                    // since `filterRoutinesByDate` copies only
                                    // `nextDate`.
                                    filterRoutinesByDate(
                                        routines,
                                        selectedYouHubDate,
                                        LocalizedTimeFormatter::formatDate
                                    )
                                }
                            } else {
                                routines
                            }
                        }

                        // When a specific date is selected and no routines match, show empty state message
                        if (displayedRoutines.isEmpty() && selectedYouHubDate != null) {
                            // Shown only when a date is selected. An empty list with no date goes
                            // on to the list content, which then shows only the add button.
                            DateFilterEmptyState(modifier = Modifier.padding(horizontal = horizontalPadding))
                        } else {
                            // A swipe hides the id locally, logs analytics, asks the view model to
                            // delete and clears any current snack bar before showing the undo
                            // feedback. Undo clears every hidden id, not just the latest one, and
                            // calls `undoDeleteRoutine` with no id.
                            RoutinesDriverListContent(
                                modifier = Modifier.padding(horizontal = horizontalPadding),
                                routines = displayedRoutines,
                                deletedRoutineIds = deletedRoutineIds,
                                addNewRoutineText = addNewRoutineText,
                                onAddNewClick = onAddNewRoutineClick,
                                onDeleteRoutine = { routineId ->
                                    logger.d(TAG, LoggingMetaTags.module) { "Deleting routine: $routineId" }
                                    deletedRoutineIds.add(routineId)
                                    analyticsLogger.logSwipeEvent(_id, "routines delete")
                                    viewModel.deleteRoutine(routineId)
                                    appSnackBar.reset()
                                    // Provide immediate feedback through the global snack bar host and offer an undo affordance.
                                    appSnackBar.show(
                                        SnackBarStyle.Feedback(
                                            ToastProperties(
                                                mainText = "Routine:routineDeleted",
                                                actionText = "Common:undo",
                                                toastAction = {
                                                    deletedRoutineIds.clear()
                                                    viewModel.undoDeleteRoutine()
                                                }
                                            )
                                        )
                                    )
                                },
                                isRoutineLimitReached = isRoutineLimitReached,
                                showAddButton = showAddButton,
                                itemSpacing = itemSpacing,
                                selectedDateLabel = selectedDateLabel
                            )
                        }
                    }
                    // Loading and Error are drawn by the outer when, never here.
                    else -> {}
                }
            }
        }

        // Always rendered, even while loading, so the last card clears the page's bottom inset by
        // an extra 24dp.
        Spacer(modifier = Modifier.height(24.dp + LocalPageLayoutInfo.current.bottom))
    }
}

/**
 * Renders message when no routines match the selected date filter.
 */
@Composable
private fun DateFilterEmptyState(modifier: Modifier = Modifier) {
    // Full-width centred box with 32dp vertical padding around the fixed no-activities message
    // key.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = "LandingExperience:noActivitiesForSelectedDate",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Passes the view model's message straight to `LocalizedText` as its text, centred with 16dp
 * padding on all sides.
 */
@Composable
private fun ErrorContent(message: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = message,
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther
        )
    }
}

/**
 * Stacks the sample card, a 16dp gap and the add button; unlike the other add buttons, this one is
 * not stretched to full width.
 */
@Composable
private fun PlaceholderContent(
    modifier: Modifier = Modifier,
    data: RoutineDriverItemData,
    addNewRoutineText: String,
    onAddNewClick: (() -> Unit)?,
    enabled: Boolean = true
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("routinesDriverListPlaceholder"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder card takes no click or swipe handling here.
        RoutinesDriverCard(
            data = data,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Uses a null-safe invoke, so a missing handler makes the button a no-op instead of
        // failing.
        CtaButton(
            style = CtaButtonStyle.Secondary,
            leadingContent = { Icon(imageVector = Icons.Filled.Add, contentDescription = null) },
            text = addNewRoutineText,
            spacing = 8.dp,
            enabled = enabled,
            onClick = { onAddNewClick?.invoke() }
        )
    }
}

/**
 * Cards are spaced by `itemSpacing`, which also separates the last card from the add button.
 * Routines whose ids are in `deletedRoutineIds` are skipped before rendering.
 */
@Composable
private fun RoutinesDriverListContent(
    modifier: Modifier = Modifier,
    routines: ImmutableList<RoutineDriverItemData>,
    deletedRoutineIds: List<String> = emptyList(),
    addNewRoutineText: String,
    onAddNewClick: (() -> Unit)? = null,
    onDeleteRoutine: (String) -> Unit = {},
    isRoutineLimitReached: Boolean = false,
    showAddButton: Boolean = true,
    itemSpacing: Dp = 16.dp,
    selectedDateLabel: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("routinesDriverListModule"),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A routine is hidden if its id appears anywhere in the deleted list, and duplicate ids in
        // that list have no further effect.
        routines
            .filter { routine -> routine.id !in deletedRoutineIds }
            .forEach { routine ->
                key(routine.id) {
                    // Wrapping each card in `key(routine.id)` ties its swipe state to the routine,
                    // so hiding one card does not hand its state to the card below it.
                    SwipeableRoutinesDriverCard(
                        data = routine,
                        onDelete = { onDeleteRoutine(routine.id) },
                        modifier = Modifier.fillMaxWidth(),
                        selectedDateLabel = selectedDateLabel,
                    )
                }
            }

        // Hidden entirely when the limit is reached or the server turns the button off.
        if (showAddButton && !isRoutineLimitReached) {
            CtaButton(
                modifier = Modifier.fillMaxWidth(),
                style = CtaButtonStyle.Secondary,
                leadingContent = { Icon(imageVector = Icons.Filled.Add, contentDescription = null) },
                text = addNewRoutineText,
                spacing = 8.dp,
                onClick = { onAddNewClick?.invoke() }
            )
        }
    }
}

/**
 * Passes only an id, so which state appears depends on the view model that
 * `PreviewDependencyProvider` supplies.
 */
@ScreenClasses
@Composable
fun RoutinesDriverListModuleEmptyPreview() {
    PreviewDependencyProvider {
        RoutinesDriverListModule(
            _id = "preview"
        )
    }
}

/**
 * Uses the same arguments as the empty preview, so it shows whatever state the provided view model
 * is in.
 */
@ScreenClasses
@Composable
fun RoutinesDriverListModuleNotLoggedInPreview() {
    PreviewDependencyProvider {
        RoutinesDriverListModule(
            _id = "preview"
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverListModulePreview() {
    // Hand-built routines that skip the view model and mapper, covering default, moderate and high
    // impact levels.
    val sampleRoutines = persistentListOf(
        RoutineDriverItemData(
            id = "1",
            title = "School Drop Off",
            location = "Tribeca, New York, NY",
            temperature = "68°",
            weatherIconCode = 34,
            precipitation = "10%",
            humidity = "65%",
            windSpeed = "15 mph",
            uvIndex = null,
            nextDate = "Tue, Jan 20, 2026",
            startTime = "8:00",
            endTime = "8:30 AM"
        ),
        RoutineDriverItemData(
            id = "2",
            title = "Morning Run",
            location = "Central Park, NY",
            temperature = "52°",
            weatherIconCode = 26,
            precipitation = "0%",
            humidity = "45%",
            windSpeed = "8 mph",
            uvIndex = null,
            nextDate = "",
            startTime = "6:00",
            endTime = "7:00 AM",
            impactLevel = ImpactLevel.Moderate
        ),
        RoutineDriverItemData(
            id = "3",
            title = "Soccer Practice",
            location = "Brooklyn Fields, NY",
            temperature = "75°",
            weatherIconCode = 32,
            precipitation = "20%",
            humidity = "70%",
            windSpeed = "12 mph",
            uvIndex = null,
            nextDate = "",
            startTime = "3:00",
            endTime = "5:00 PM",
            impactLevel = ImpactLevel.High
        )
    )

    // Renders the list content directly, so there are no click actions and deleting does nothing
    // beyond hiding the card.
    PreviewDependencyProvider {
        RoutinesDriverListContent(
            routines = sampleRoutines,
            addNewRoutineText = "Add New Activity"
        )
    }
}

/**
 * Filters routines based on the selected date and returns routines that occur on that date.
 * - For "one time" routines - the date must equal the next occurrence date
 * - For "daily" routines - the date must be >= the next occurrence date
 * - For "weekly" routines - the date must be >= the next occurrence date AND the selected day
 *   must be among the repeat days. If no repeat days are specified, defaults to using the
 *   day of week from nextOccurrenceLocalDate
 *
 * If formatDate is given, the next occurrence text of each matching routine is replaced
 * with the formatted selected date.
 */
internal fun filterRoutinesByDate(
    routines: ImmutableList<RoutineDriverItemData>,
    selectedDate: LocalDate?,
    formatDate: ((LocalDate) -> String)? = null
): ImmutableList<RoutineDriverItemData> {
    // When selectedDate is null (viewing "today"), return all routines
    if (selectedDate == null) return routines

    // Formatted once and reused for every matching routine; it stays null when no formatter is
    // given.
    val selectedDateText = formatDate?.invoke(selectedDate)
    // Occurrence is decided only from frequency, repeat days and next-occurrence date. Other
    // fields play no part.
    return routines.filter { routine ->
        routineOccursOn(
            selectedDate = selectedDate,
            repeatFrequency = routine.repeatFrequency,
            repeatDaysOfWeek = routine.repeatDaysOfWeek,
            nextOccurrenceLocalDate = routine.nextOccurrenceLocalDate
        )
    }.map { routine ->
        if (selectedDateText != null) {
            // The copy keeps every other field, including the click handler set earlier.
            routine.copy(nextDate = selectedDateText)
        } else {
            routine
        }
    }.toImmutableList()
}

/**
 * Pure function that determines if a routine occurs on the selected date.
 *
 * @param selectedDate The date to check
 * @param repeatFrequency How the routine repeats (doesNotRepeat, daily, weekly)
 * @param repeatDaysOfWeek Days of week for weekly routines (can be empty)
 * @param nextOccurrenceLocalDate The next occurrence date of the routine
 */
internal fun routineOccursOn(
    selectedDate: LocalDate,
    repeatFrequency: RepeatFrequency,
    repeatDaysOfWeek: Set<DayOfWeek>,
    nextOccurrenceLocalDate: LocalDate?
): Boolean {
    // Can't determine occurrence without a next occurrence date
    if (nextOccurrenceLocalDate == null) return false

    // This `when` is used as a value with no `else`, so it must cover every `RepeatFrequency`
    // case.
    return when (repeatFrequency) {
        // Example: next occurrence on day D matches only D itself, not D+1 or D+7.
        RepeatFrequency.DoesNotRepeat -> {
            // One-time event - only show on the exact occurrence date
            selectedDate == nextOccurrenceLocalDate
        }
        // The start day is included, so from a Monday start, Monday and every later day match but
        // the Sunday before does not.
        RepeatFrequency.Daily -> {
            // Daily - show from next occurrence date onwards
            selectedDate >= nextOccurrenceLocalDate
        }
        // A weekly routine needs two checks to pass: the date must not be before the next
        // occurrence, and its weekday must be a repeat day.
        RepeatFrequency.Weekly -> {
            // Weekly - show from next occurrence date onwards AND on matching day of week
            val effectiveDaysOfWeek = if (repeatDaysOfWeek.isEmpty()) {
                // With no repeat days given, the weekday of the next occurrence is used, so a
                // routine starting on a Tuesday matches only Tuesdays from then on.
                setOf(nextOccurrenceLocalDate.dayOfWeek)
            } else {
                repeatDaysOfWeek
            }
            // Example: days {MONDAY, FRIDAY} with a Wednesday start match that week's Friday. The
            // previous Monday fails the date check, and the Thursday after fails the weekday
            // check.
            selectedDate >= nextOccurrenceLocalDate &&
                selectedDate.dayOfWeek in effectiveDaysOfWeek
        }
    }
}
