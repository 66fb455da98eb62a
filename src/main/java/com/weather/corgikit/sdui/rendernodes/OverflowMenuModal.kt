/*
 * Shows a modal sheet of server-supplied overflow menu options for travel screens and routes each
 * tap either to a TravelDataEntryViewModel operation or to the option's own actions, which receive
 * navigation parameters read from the current route. The composable reads airport, trip,
 * date-picker and header-override values from the route, passes the option list through the view
 * model's filter, and draws one icon-and-label row for each remaining option. Every tap first
 * dismisses the modal and logs a click event, then branches on the option id. Airport and trip
 * deletion work in two stages: the tap stores the row's actions and starts the deletion, and a
 * LaunchedEffect watching the model's deletion status later runs those stored actions and shows an
 * undo snackbar through handleDeletionResult.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Tag for the debug log written on each composition.
 */
private const val TAG = "OverflowMenuModal"

/**
 * _id is logged as the menu identifier with each option id on every tap. A null title leaves the
 * shelf's center text empty. The options are drawn only after the view model filters them. logger
 * and analyticsLogger are resolved from Koin when the caller does not pass them.
 */
@Composable
fun OverflowMenuModal(
    _id: String,
    title: String?,
    subtitle: String?,
    options: List<OverflowMenuOptions>?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get()
) {
    // This runs on every recomposition, not just when the modal first appears, so repeated entries
    // for one _id are expected.
    logger.d(TAG, metaTags = LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }

    val modal = LocalModal.current
    val snackbar = LocalAppSnackBar.current
    // The view model supplies the deletion status flow and the option filter, and it runs every
    // travel-data change that the delete and reset branches below trigger.
    val model: TravelDataEntryViewModel = koinViewModel<TravelDataEntryViewModel>()

    // Each route value below falls back to an empty string when absent, so the parameter maps
    // built in the tap handler always hold non-null strings.
    val routeParam = NavigationParameters.routeNavigationParam()
    // The airport id is used in two places: deleteAirport converts it to Long, and editAirport
    // forwards it as a navigation parameter.
    val airportId = routeParam[LocalNavigationParam.SelectedAirportId] ?: ""
    val datePickerId = routeParam[LocalNavigationParam.DatePickerId] ?: ""
    val tripId = routeParam[LocalNavigationParam.SelectedTripId] ?: ""
    val airportNickName = routeParam[LocalNavigationParam.SelectedAirportNickName] ?: ""
    val tripName = routeParam[LocalNavigationParam.TripName] ?: ""
    val titleOverride = routeParam[LocalNavigationParam.TitleHeaderOverride] ?: ""
    val subtitleOverride = routeParam[LocalNavigationParam.SubtitleHeaderOverride] ?: ""
    // The airport nickname from the route is passed as the airportName argument of the deletion
    // message, so the text is fixed at composition time, before any deletion runs.
    val airportMessage = LocalResourceProvider.current.string(
        "TravelHub:airportDeleted",
        mapOf("airportName" to airportNickName)
    )
    // The trip name from the route is passed as the tripName argument of the trip deletion
    // message.
    val tripMessage = LocalResourceProvider.current.string(
        "TravelHub:tripDeleted",
        mapOf("tripName" to tripName)
    )

    val undoMessage = LocalResourceProvider.current.string("Common:undo")
    // collectAsState turns the model's status flow into compose state, so each new status
    // recomposes this function and restarts the effect keyed on it.
    val deletionStatus by model.getDeletionStatus().collectAsState()
    // Set when a delete option is tapped and run once a deletion has succeeded
    var onDeleteWithDependencies by remember { mutableStateOf<List<Action>?>(null) }

    // System back dismisses the modal through the same modal handle that every row tap uses.
    androidx.activity.compose.BackHandler { modal.dismiss() }

    // The effect restarts whenever deletionStatus changes. Only the two success results are
    // forwarded. Pending and every other status do nothing here.
    LaunchedEffect(deletionStatus) {
        if (deletionStatus is TravelDataEntryViewModel.DeletionResult.AirportDeletedSuccess) {
            // For an airport success, the airport message is shown, and reserveAirport becomes the
            // action run when undo is tapped.
            handleDeletionResult(
                deletionStatus = deletionStatus,
                onDeleteAction = { onDeleteWithDependencies?.forEach { it.invoke() } },
                mainText = airportMessage,
                undoText = undoMessage,
                appSnackBar = snackbar,
                reserveAction = { model.reserveAirport() }
            )
        } else if (deletionStatus is TravelDataEntryViewModel.DeletionResult.TripDeletedSuccess) {
            // For a trip success, the trip message is shown, and reserveTrip becomes the undo
            // action.
            handleDeletionResult(
                deletionStatus = deletionStatus,
                onDeleteAction = { onDeleteWithDependencies?.forEach { it.invoke() } },
                mainText = tripMessage,
                undoText = undoMessage,
                appSnackBar = snackbar,
                reserveAction = { model.reserveTrip() }
            )
        }
    }

    // The shelf has a close action at the leading edge and the title in the center. Bottom padding
    // is 64dp plus the navigation bar inset. For example, a 48dp bar gives 112dp, which keeps the
    // last row clear of system navigation.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(),
            center = ShelfAction.TextAction(
                text = title ?: "",
                textStyle = AppTheme.typography.bodyMBold
            )
        ),
        testTag = "overflowMenu",
        contentPadding = PaddingValues(
            bottom = 64.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            top = 0.dp
        ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            LazyColumn {
                // The filter is called inside the LazyColumn content lambda, so it runs again
                // whenever that content is rebuilt. A null result draws no rows.
                val filteredOptions = model.filterOverflowMenuOptions(options)
                filteredOptions?.let { filteredMenuOptions ->
                    items(filteredMenuOptions) { option ->
                        val actionTaps = option.onTap
                            ?.filter { it._actionType != "pop" }
                            ?.map { e -> e.withLocalDependencies() }

                        // Unlike actionTaps, this list keeps the "pop" actions. Tapping a delete
                        // option stores it, so the effect above runs the tapped row's list.
                        val deleteTaps = option.onTap?.map { it.withLocalDependencies() }
                        // The whole row is the tap target and shows no ripple. The handler always
                        // dismisses the modal and logs _id with the option id before branching, so
                        // each branch runs after the dismiss call.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp).clickableIgnoreRipple(
                                    onClick = {
                                        modal.dismiss()
                                        analyticsLogger.logClickEvent(_id, option.id)
                                        when (option.id) {

                                            "deleteAirport" -> {
                                                // The row's full action list is stored before the
                                                // deletion starts, so the effect can run it once
                                                // success arrives. A later delete tap replaces the
                                                // stored list.
                                                onDeleteWithDependencies = deleteTaps
                                                // The route's airport id string is converted to Long
                                                // for the model.
                                                model.deleteAirPort(airportId.toLong())
                                            }
                                            "deleteNickame", "deleteTripName" -> {
                                                // Both ids clear the name by passing an empty string
                                                // to the model. The option's own actions are not run
                                                // for these ids.
                                                model.updateName("")
                                            }
                                            "editAirport" -> {
                                                // editAirport forwards the airport id and both
                                                // header overrides to each non-pop action. They
                                                // travel in a dependency provider keyed by the
                                                // ActionNavigationParams class.
                                                val params = mapOf(
                                                    LocalNavigationParam.SelectedAirportId to airportId,
                                                    LocalNavigationParam.TitleHeaderOverride to titleOverride,
                                                    LocalNavigationParam.SubtitleHeaderOverride to subtitleOverride
                                                )
                                                // A fresh provider is built for each action from the
                                                // same params map.
                                                actionTaps?.forEach {
                                                    it.invoke(
                                                        LocalActionDependencyProvider(
                                                            mapOf(
                                                                ActionNavigationParams::class.java to
                                                                    params.toActionNavigationParams()
                                                            )
                                                        )
                                                    )
                                                }

                                            }


                                            "deleteTrip" -> {
                                                // Trip deletion follows the same two-stage flow as
                                                // airport deletion, using the route's trip id
                                                // converted to Long.
                                                onDeleteWithDependencies = deleteTaps
                                                model.deleteTrip(tripId.toLong())
                                            }

                                            "deleteLayover" -> {
                                                // Only model state changes here. The option's onTap
                                                // actions are not invoked.
                                                model.resetLayOvers()
                                            }

                                            "editLayover" -> {
                                                // Unlike editLayovers and addAnotherLayover, this
                                                // map adds the EditLayOver entry with the literal
                                                // value "editLayover" next to the date-picker and
                                                // trip ids.
                                                val params = mapOf(
                                                    LocalNavigationParam.DatePickerId to datePickerId,
                                                    LocalNavigationParam.EditLayOver to "editLayover",
                                                    LocalNavigationParam.SelectedTripId to tripId,
                                                    LocalNavigationParam.TitleHeaderOverride to titleOverride,
                                                    LocalNavigationParam.SubtitleHeaderOverride to subtitleOverride

                                                )
                                                actionTaps?.forEach {
                                                    it.invoke(
                                                        LocalActionDependencyProvider(
                                                            mapOf(ActionNavigationParams::class.java to params.toActionNavigationParams())
                                                        )
                                                    )
                                                }
                                            }

                                            "editLayovers", "addAnotherLayover" -> {
                                                // These two ids send date-picker id, trip id and
                                                // header overrides, without the EditLayOver entry.
                                                val params = mapOf(
                                                    LocalNavigationParam.DatePickerId to datePickerId,
                                                    LocalNavigationParam.SelectedTripId to tripId,
                                                    LocalNavigationParam.TitleHeaderOverride to titleOverride,
                                                    LocalNavigationParam.SubtitleHeaderOverride to subtitleOverride

                                                )
                                                actionTaps?.forEach {
                                                    it.invoke(
                                                        LocalActionDependencyProvider(
                                                            mapOf(ActionNavigationParams::class.java to params.toActionNavigationParams())
                                                        )
                                                    )
                                                }
                                            }

                                            "deleteReturnTrip" -> {
                                                // Only the model's return-trip UI state is reset. No
                                                // onTap action runs.
                                                model.resetUIReturnState()
                                            }


                                            else -> {
                                                // Any id not matched above, including unknown ones,
                                                // runs the non-pop actions with only the trip id and
                                                // the header overrides.
                                                val params = mapOf(
                                                    LocalNavigationParam.SelectedTripId to tripId,
                                                    LocalNavigationParam.TitleHeaderOverride to titleOverride,
                                                    LocalNavigationParam.SubtitleHeaderOverride to subtitleOverride

                                                )
                                                actionTaps?.forEach {
                                                    it.invoke(
                                                        LocalActionDependencyProvider(
                                                            mapOf(ActionNavigationParams::class.java to params.toActionNavigationParams())
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    })
                            ,
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The icon is resolved by name through the resource provider and
                            // tinted panther. It has no content description because the label
                            // beside it carries the meaning.
                            Icon(
                                painter = painterResource(
                                    id = LocalResourceProvider.current
                                        .drawable(option.icon)
                                ),
                                contentDescription = null,
                                tint = appColors.panther,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 0.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                                    .size(16.dp)
                            )
                            // When an option has no name, its row shows only the icon.
                            option.name?.let {
                                LocalizedText(
                                    text = it,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .align(Alignment.CenterVertically),
                                    style = AppTheme.typography.bodyLBold,
                                    color = appColors.panther,
                                )
                            }
                        }
                    }
                }
            }
            // Adds 16dp of space under the list, inside the column's horizontal padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * For either success result, it runs onDeleteAction and then shows a feedback snackbar with
 * mainText, an undo label, a trash-can icon and reserveAction as the tap action. Pending and any
 * other status, including null, do nothing.
 */
private fun handleDeletionResult(
    deletionStatus: TravelDataEntryViewModel.DeletionResult?,
    onDeleteAction: () -> Unit,
    mainText: String,
    undoText: String, appSnackBar: AppSnackbar,
    reserveAction: () -> Unit,
) {
    when (deletionStatus) {
        is TravelDataEntryViewModel.DeletionResult.Pending -> {
            // NOOP
        }

        is TravelDataEntryViewModel.DeletionResult.AirportDeletedSuccess,
        is TravelDataEntryViewModel.DeletionResult.TripDeletedSuccess -> {
            // The stored row actions finish before the snackbar appears. Undo cannot stop them; it
            // only calls reserveAction.
            onDeleteAction()
            // Tapping undo runs reserveAction.
            appSnackBar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = mainText,
                        actionText = undoText,
                        leadingIcon = "ic_trash-can",
                        toastAction = reserveAction
                    )
                )
            )
        }

        else -> Unit
    }
}
