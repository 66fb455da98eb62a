/*
 * The "Edit Layover" modal of the travel data entry: one layover row per layover of the leg being
 * entered, under a shelf with the cancel text, the title and the CTA. Each row is a
 * TripDataInputModule in the layover input type, which edits EditLayoversViewModel's copy of the
 * layovers (airport, time, delete). The CTA hands that copy back to the entry
 * (TravelDataEntryViewModel), runs onCtaTap, shows the data-saved toast and closes the modal;
 * cancel closes it and the entry keeps its layovers.
 */
package com.weather.corgikit.sdui.rendernodes.travel.editLayover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration
import com.weather.corgikit.sdui.rendernodes.travel.TripDataInputModule
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

private const val TAG = "EditLayoverModal"

@Composable
fun EditLayoverModal(
    _id: String,
    _name: String,
    title: String,
    cancelText: String?,
    ctaText: String?,
    layoverInputNode: LayoverInputNode?,
    onCtaTap: ImmutableList<Action>?,
    dataSavedToastConfiguration: DataSavedToastConfiguration?,
    _analyticsName: String?,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id, _name=$_name" }
    val modal = LocalModal.current
    val appSnackBar = LocalAppSnackBar.current
    val dataEntryViewModel: TravelDataEntryViewModel = koinViewModel()
    val editViewModel: EditLayoversViewModel = koinViewModel()
    val editUiState by editViewModel.uiState.collectAsState()
    // The return leg's layovers are edited when the node's input type is the return layover one.
    val isReturn = layoverInputNode?.inputType == TripType.EDIT_LAYOVER_RETURN.key
    // The modal edits a copy of the entry's layovers, taken when it opens; resetLayOvers clears the
    // list of the leg named by the input type.
    LaunchedEffect(editViewModel) {
        val entry = dataEntryViewModel.uiState.value
        editViewModel.updateAirportLayOvers(entry.airportLayOvers)
        editViewModel.updateAirportLayOversReturn(entry.airportLayOversReturn)
        editViewModel.updateInputType(if (isReturn) TripType.RETURN_TRIP.key else TripType.OUTBOUND_TRIP.key)
    }
    val layovers = if (isReturn) editUiState.airportLayOversReturn else editUiState.airportLayOvers
    val ctaActions = onCtaTap?.map { it.withLocalDependencies() }
    val analyticsId = _analyticsName ?: _id
    // The toast's colours are palette names, resolved here in composition.
    val toastTextColor = appColors.resolveByName(dataSavedToastConfiguration?.textColor)
    val toastBackgroundColor = appColors.resolveByName(dataSavedToastConfiguration?.backgroundColor)

    val onSave = {
        val edited = editViewModel.uiState.value
        if (isReturn) {
            dataEntryViewModel.updateLayOversReturn(edited.airportLayOversReturn)
        } else {
            dataEntryViewModel.updateLayOvers(edited.airportLayOvers)
        }
        analyticsLogger.logClickEvent(analyticsId, "cta")
        ctaActions?.forEach { it.invoke() }
        dataSavedToastConfiguration?.let { toast ->
            appSnackBar.show(
                snackBarStyle = SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = toast.title,
                        actionText = null,
                        leadingIcon = toast.image,
                        primaryColor = toastTextColor,
                        backgroundColor = toastBackgroundColor,
                    ),
                ),
            )
        }
        modal.dismiss()
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = cancelText?.let {
                ShelfAction.TextAction(
                    text = it,
                    onClick = {
                        analyticsLogger.logClickEvent(analyticsId, "cancel")
                        modal.dismiss()
                    },
                )
            },
            center = ShelfAction.TextAction(
                text = title,
                textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().panther),
            ),
            trailing = ctaText?.let {
                ShelfAction.TextAction(
                    text = it,
                    textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().sky),
                    onClick = onSave,
                )
            },
        ),
        contentPadding = PaddingValues(
            start = 8.dp,
            top = 0.dp,
            end = 8.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding,
        ),
    ) {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // One row per layover: its airport card opens the airport search, its chiclet the time
            // picker, and its delete link removes it from the copy.
            layoverInputNode?.let { node ->
                layovers.indices.forEach { index ->
                    TripDataInputModule(
                        _id = node._id,
                        title = null,
                        subtitle = null,
                        firstCard = node.firstInputCard,
                        secondCard = null,
                        firstCardActions = node.onFirstInputTap,
                        secondCardActions = null,
                        returnTripOverflowActions = null,
                        dailyLabel = null,
                        departsLabel = node.firstChiclet,
                        arrivesLabel = null,
                        onFirstChicletTap = null,
                        onSecondChicletTap = node.onFirstChicletTap,
                        onThirdChicletTap = null,
                        inputType = node.inputType,
                        index = index,
                    )
                }
            }
        }
    }
}
