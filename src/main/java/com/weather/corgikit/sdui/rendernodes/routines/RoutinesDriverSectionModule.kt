/*
 * Turns server-supplied labels and action lists into a routines section, driven by the UiState
 * flow of a RoutinesDriverSectionViewModel built from the section id and variant flag. The public
 * composable collects that state and branches on it: Loading and Hidden draw nothing, Error is
 * only logged, NotLoggedIn and Empty show either a promo or a section with no routines, and
 * Success shows the fetched routines. RenderSection swaps every null or blank label for a default
 * string, wires each routine card to load its detail and then run the click actions, and sends the
 * add-new button through a check that may open a limit modal instead.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "RoutinesDriverSectionModule"

/**
 * Fallback icon name, used when the server sends a null or blank emptyStateIcon.
 */
private const val DEFAULT_EMPTY_STATE_ICON = "ic_calendar"

@Composable
public fun RoutinesDriverSectionModule(
    _id: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    seeAllLabel: String? = null,
    addNewLabel: String? = null,
    emptyStateBadgeLabel: String? = null,
    emptyStateTitle: String? = null,
    emptyStateDescription: String? = null,
    emptyStateIcon: String? = null,
    seeAllActions: ImmutableList<Action>? = null,
    addNewActions: ImmutableList<Action>? = null,
    routineClickActions: ImmutableList<Action>? = null,
    isTopVariant: Boolean? = null,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get()
) {
    // A null flag counts as false, so an unset server value selects the non-top layout, which
    // shows the promo for empty and not-logged-in states.
    val isTop = isTopVariant == true

    val logTags = LoggingMetaTags.module

    logger.d(TAG, logTags) {
        "composition of RoutinesDriverSectionModule with _id=$_id, title=$title, seeAllLabel=$seeAllLabel, addNewLabel=$addNewLabel, isTopVariant=$isTop"
    }

    val modal = LocalModal.current

    // The id and the resolved variant flag are the data handed to sduiViewModel to obtain this
    // section's view model.
    val sduiViewModelData = RoutinesDriverSectionViewModelData(_id, isTop)

    val sduiViewModel = sduiViewModel<RoutinesDriverSectionViewModel>(sduiViewModelData)
    // collectAsState recomposes this function on every new state, so the branch below re-runs each
    // time the view model emits.
    val uiState by sduiViewModel.uiState.collectAsState()

    // Passed down to the cards so that a tap can call loadRoutine before the navigation actions
    // run.
    val routineDetailViewModel = koinViewModel<RoutineDetailViewModel>()

    logger.d(TAG, logTags) { "uiState=$uiState" }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // uiState is a delegated property, which Kotlin cannot smart-cast, so it is bound to a
        // local val that the branches can treat as each subtype.
        when (val state = uiState) {
            is RoutinesDriverSectionViewModel.UiState.Loading -> {}

            is RoutinesDriverSectionViewModel.UiState.Error -> {
                // Nothing is drawn for an error; the message only goes to the error log.
                logger.e(TAG, logTags) { "Error loading routines: ${state.message}" }
            }

            is RoutinesDriverSectionViewModel.UiState.Hidden -> {}

            is RoutinesDriverSectionViewModel.UiState.NotLoggedIn,
            is RoutinesDriverSectionViewModel.UiState.Empty -> {
                // Both states render with an empty routine list, and only Empty carries a limit
                // flag, so NotLoggedIn always passes false.
                val routines = persistentListOf<RoutineDriverItemData>()
                val isRoutineLimitReached = when (state) {
                    is RoutinesDriverSectionViewModel.UiState.Empty -> state.isRoutineLimitReached
                    else -> false
                }
                // Both admitted states carry registrationState; the else arm exists only to make
                // the when exhaustive.
                val hasEverHadRoutines = when (state) {
                    is RoutinesDriverSectionViewModel.UiState.NotLoggedIn -> state.registrationState.hasEverHadRoutines
                    is RoutinesDriverSectionViewModel.UiState.Empty -> state.registrationState.hasEverHadRoutines
                    else -> false
                }

                // The non-top variant replaces the section with ActivitiesDriverPromo, while the
                // top variant still shows an empty section. isLoggedIn is false only for
                // NotLoggedIn and feeds isUserRegistered in the section data.
                if (!isTop) {
                    ActivitiesDriverPromo(_id)
                } else {
                    RenderSection(
                        _id = _id,
                        title = title,
                        subtitle = subtitle,
                        seeAllLabel = seeAllLabel,
                        addNewLabel = addNewLabel,
                        emptyStateBadgeLabel = emptyStateBadgeLabel,
                        emptyStateTitle = emptyStateTitle,
                        emptyStateDescription = emptyStateDescription,
                        emptyStateIcon = emptyStateIcon,
                        seeAllActions = seeAllActions,
                        addNewActions = addNewActions,
                        routineClickActions = routineClickActions,
                        isTop = isTop,
                        uiState = uiState,
                        routineDetailViewModel = routineDetailViewModel,
                        routines = routines,
                        isLoggedIn = state !is RoutinesDriverSectionViewModel.UiState.NotLoggedIn,
                        isRoutineLimitReached = isRoutineLimitReached,
                        hasEverHadRoutines = hasEverHadRoutines,
                        logger = logger,
                        analyticsLogger = analyticsLogger,
                        modal = modal,
                        seeAllEnabled = isSeeAllEnabledFor(uiState)
                    )
                }
            }

            is RoutinesDriverSectionViewModel.UiState.Success -> {
                // Unlike the empty branch, Success renders the section for both variants and
                // always passes isLoggedIn as true.
                val routines = state.routines
                val isRoutineLimitReached = state.isRoutineLimitReached
                val hasEverHadRoutines = state.registrationState.hasEverHadRoutines

                RenderSection(
                    _id = _id,
                    title = title,
                    subtitle = subtitle,
                    seeAllLabel = seeAllLabel,
                    addNewLabel = addNewLabel,
                    emptyStateBadgeLabel = emptyStateBadgeLabel,
                    emptyStateTitle = emptyStateTitle,
                    emptyStateDescription = emptyStateDescription,
                    emptyStateIcon = emptyStateIcon,
                    seeAllActions = seeAllActions,
                    addNewActions = addNewActions,
                    routineClickActions = routineClickActions,
                    isTop = isTop,
                    uiState = uiState,
                    routineDetailViewModel = routineDetailViewModel,
                    routines = routines,
                    isLoggedIn = true,
                    isRoutineLimitReached = isRoutineLimitReached,
                    hasEverHadRoutines = hasEverHadRoutines,
                    logger = logger,
                    analyticsLogger = analyticsLogger,
                    modal = modal,
                    seeAllEnabled = isSeeAllEnabledFor(uiState)
                )
            }
        }
    }
}

/**
 * See-all is shown only for Empty and Success. For example, NotLoggedIn returns false, so the link
 * stays hidden even when the top variant renders its empty section.
 */
internal fun isSeeAllEnabledFor(state: RoutinesDriverSectionViewModel.UiState): Boolean {
    return when (state) {
        is RoutinesDriverSectionViewModel.UiState.Empty -> true
        is RoutinesDriverSectionViewModel.UiState.Success -> true
        else -> false
    }
}

@Suppress("LongParameterList")
@Composable
private fun RenderSection(
    _id: String,
    title: String?,
    subtitle: String?,
    seeAllLabel: String?,
    addNewLabel: String?,
    emptyStateBadgeLabel: String?,
    emptyStateTitle: String?,
    emptyStateDescription: String?,
    emptyStateIcon: String?,
    seeAllActions: ImmutableList<Action>?,
    addNewActions: ImmutableList<Action>?,
    routineClickActions: ImmutableList<Action>?,
    isTop: Boolean,
    uiState: RoutinesDriverSectionViewModel.UiState,
    routineDetailViewModel: RoutineDetailViewModel,
    routines: List<RoutineDriverItemData>,
    isLoggedIn: Boolean,
    isRoutineLimitReached: Boolean,
    hasEverHadRoutines: Boolean,
    logger: Logger,
    analyticsLogger: AnalyticsLogger,
    modal: Modal,
    seeAllEnabled: Boolean
) {
    // Each label follows the same pattern: a null or blank server value, such as "  ", is replaced
    // by a default. The title default depends on the variant: "Routine:yourUpcoming" for top,
    // "Routine:driverSectionTitle" otherwise.
    val resolvedTitle = title.takeUnless { it.isNullOrBlank() }
        ?: if (isTop) {
            "Routine:yourUpcoming"
        } else {
            "Routine:driverSectionTitle"
        }
    val resolvedAddNewLabel = addNewLabel.takeUnless { it.isNullOrBlank() }
        ?: "Routine:driverSectionAddNew"
    val resolvedSeeAllLabel = seeAllLabel.takeUnless { it.isNullOrBlank() }
        ?: "Routine:driverSectionSeeAll"
    // Replaces each item's onTap so that a tap goes through onRoutineCardClick with this section's
    // logger, detail view model and click actions. The copies leave the incoming list unchanged.
    val resolvedRoutines = routines.map {
        it.copy(
            onTap = {
                onRoutineCardClick(
                    logger = logger,
                    routineDetailViewModel = routineDetailViewModel,
                    routine = it,
                    actions = routineClickActions
                )
            }
        )
    }
    // The subtitle default also depends on the variant. The top variant gets the same default as
    // its title, so with both labels unset the title and subtitle show the same string.
    val resolvedSubtitle = subtitle.takeUnless { it.isNullOrBlank() }
        ?: if (!isTop) {
            "Routine:upcomingActivities"
        } else {
            "Routine:yourUpcoming"
        }
    val resolvedEmptyBadge = emptyStateBadgeLabel.takeUnless { it.isNullOrBlank() }
        ?: "Routine:emptyStateBadgeLabel"
    val resolvedEmptyTitle = emptyStateTitle.takeUnless { it.isNullOrBlank() }
        ?: "Routine:emptyStateTitle"
    val resolvedEmptyDescription = emptyStateDescription.takeUnless { it.isNullOrBlank() }
        ?: "Routine:emptyStateDescription"
    val resolvedEmptyIcon = emptyStateIcon.takeUnless { it.isNullOrBlank() } ?: DEFAULT_EMPTY_STATE_ICON

    // The resolved subtitle is stored as upcomingTitle. isUserRegistered comes from isLoggedIn,
    // not from the registration state.
    val sectionData = RoutinesDriverSectionData(
        title = resolvedTitle,
        addNewLabel = resolvedAddNewLabel,
        routines = resolvedRoutines.toImmutableList(),
        upcomingTitle = resolvedSubtitle,
        seeAllLabel = resolvedSeeAllLabel,
        emptyStateBadgeLabel = resolvedEmptyBadge,
        emptyStateTitle = resolvedEmptyTitle,
        emptyStateDescription = resolvedEmptyDescription,
        emptyStateIconName = resolvedEmptyIcon,
        isUserRegistered = isLoggedIn,
        hasEverHadRoutines = hasEverHadRoutines,
        isTopVariant = isTop
    )

    // See-all invokes each action with no arguments, in list order, and a null list makes the tap
    // do nothing. Add-new passes the current uiState as the receiver, so the limit check sees the
    // state from this composition.
    RoutinesDriverSection(
        sectionData,
        onSeeAllClick = { seeAllActions?.forEach { it.invoke() } },
        onAddNewClick = {
            uiState.onAddNewClick(
                analyticsLogger = analyticsLogger,
                _id = _id,
                isRoutineLimitReached = isRoutineLimitReached,
                logger = logger,
                modal = modal,
                addNewActions = addNewActions,
                seeAllActions = seeAllActions
            )
        },
        showSeeAll = seeAllEnabled
    )
}

/**
 * Handles clicking on a routine card.
 * Loads the routine's details and runs the click actions with the routine id as a navigation parameter.
 */
private fun onRoutineCardClick(
    logger: Logger,
    routineDetailViewModel: RoutineDetailViewModel,
    routine: RoutineDriverItemData,
    actions: ImmutableList<Action>?
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "Routine card tapped: ${routine.id}"
    }
    // Detail loading starts before any click action runs.
    routineDetailViewModel.loadRoutine(routine.id)
    // Each action receives a dependency provider that maps ActionNavigationParams to the tapped
    // routine's id under RoutineId, so navigation can tell which routine was chosen. With a null
    // list, the tap only loads the detail.
    actions?.forEach {
        it.invoke(
            LocalActionDependencyProvider(
                mapOf(
                    ActionNavigationParams::class.java to
                        ActionNavigationParams(mapOf(DynamicContextParam.RoutineId to routine.id))
                )
            )
        )
    }
}

/**
 * Shows the limit-reached modal for registered users at the routine limit,
 * otherwise runs the add-new actions.
 */
private fun RoutinesDriverSectionViewModel.UiState.onAddNewClick(
    analyticsLogger: AnalyticsLogger,
    _id: String,
    isRoutineLimitReached: Boolean,
    logger: Logger,
    modal: Modal,
    addNewActions: ImmutableList<Action>?,
    seeAllActions: ImmutableList<Action>?
) {
    // The click is logged on every tap, whether the modal opens or the add-new actions run.
    analyticsLogger.logClickEvent(_id, "routines add new")

    // Loading, Error and Hidden yield null, which skips the modal and falls through to the add-new
    // actions.
    val registrationState = when (this) {
        is RoutinesDriverSectionViewModel.UiState.NotLoggedIn -> this.registrationState
        is RoutinesDriverSectionViewModel.UiState.Empty -> this.registrationState
        is RoutinesDriverSectionViewModel.UiState.Success -> this.registrationState
        else -> null
    }

    // All three conditions must hold. For example, Success with a registered user and
    // isRoutineLimitReached true opens the modal. NotLoggedIn always arrives with the limit flag
    // false from the caller, so it goes straight to the add-new actions.
    if (registrationState != null && registrationState.isUserRegistered && isRoutineLimitReached) {
        logger.d(TAG, LoggingMetaTags.module) {
            "Routine limit reached, showing modal"
        }
        // The texts and two callbacks are passed by position: the first callback dismisses the
        // modal and then runs the see-all actions, and the second only dismisses it.
        modal.show(ModalVariant.Wrap) {
            RoutineLimitReachedModalContent(
                RoutineLimitReachedModalTexts(
                    "Routine:limitReachedModalTitle",
                    "Routine:limitReachedError",
                    "Routine:limitReachedModalButton"
                ),
                {
                    // The modal is dismissed before the see-all actions run, so it is already
                    // closed when they start.
                    modal.dismiss()
                    seeAllActions?.forEach { it.invoke() }
                },
                { modal.dismiss() }
            )
        }
    } else {
        // A null action list makes this tap do nothing beyond the analytics event.
        addNewActions?.forEach { it.invoke() }
    }
}
