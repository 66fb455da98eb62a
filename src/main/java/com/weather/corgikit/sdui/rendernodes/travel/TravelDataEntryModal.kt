/*
 * The travel data entry modal (add/edit a trip or a tracked airport): a shelf with the cancel
 * text, the title and the CTA over the entry's input nodes (airports, dates), the name and layover
 * cards and, for trips, the return-flight switch. The CTA saves the entry through
 * TravelDataEntryViewModel (after the validation modal when the dates are missing), runs onCtaTap,
 * shows the data-saved toast and closes the modal; cancel drops the entry. A trip left unsaved when
 * the app stops is kept as an abandoned draft.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Adds one list item holding a 50 dp blank spacer; the modal appends it as the last item of its
 * list.
 */
internal fun LazyListScope.travelDataEntrySpacerItem() {
    item {
        Spacer(modifier = Modifier.height(50.dp))
    }
}

private const val TAG = "TravelDataEntryModal"

/**
 * Renders the entry modal and ties its taps to TravelDataEntryViewModel, which comes from Koin.
 * Its collected uiState drives the return-flight switch, whether the second input shows and
 * whether the CTA is enabled, so each state change recomposes those parts.
 */
@Composable
fun TravelDataEntryModal(
    _id: String,
    _name: String,
    title: String,
    addName: TravelCard?,
    addLayover: TravelCard?,
    addReturnFlight: String?,
    cancelText: String?,
    ctaText: String?,
    onCtaTap: ImmutableList<Action>?,
    firstInputNode: SduiNodeDefinition?,
    secondInputNode: SduiNodeDefinition?,
    travelType: String,
    validationModal: ValidationModal?,
    dataSavedToastConfiguration: DataSavedToastConfiguration,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id, _name=$_name" }
    val modal = LocalModal.current
    val appSnackBar = LocalAppSnackBar.current
    val viewModel: TravelDataEntryViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // valueOf matches enum names exactly, so travelType is uppercased first, e.g. "trip" becomes
    // TRIP; a value naming no TravelType constant throws IllegalArgumentException during
    // composition.
    val type = TravelType.valueOf(travelType.uppercase())
    // Both TRIP and EDITTRIP count as trips; every other type saves as an airport, gets no
    // return-flight switch and always shows the second input.
    val isTrip = type == TravelType.TRIP || type == TravelType.EDITTRIP
    // Keyed on type, so the view model is given the type and refreshed once on entry and again
    // only if the type changes; updateTravelType runs before updateUI.
    LaunchedEffect(type) {
        viewModel.updateTravelType(type)
        viewModel.updateUI()
    }
    // A trip entry left open when the app stops is kept as an abandoned draft.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect restarts when the lifecycle owner or isTrip changes, and onDispose removes the
    // old observer first, so only one observer is registered at a time.
    DisposableEffect(lifecycleOwner, isTrip) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && isTrip) {
                viewModel.saveAbandonedTrip()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Each action list is converted with withLocalDependencies on every composition, and these
    // converted lists are what the callbacks invoke; a null card or null onTap leaves the list
    // null and its tap does nothing.
    val ctaActions = onCtaTap?.map { it.withLocalDependencies() }
    val nameActions = addName?.onTap?.map { it.withLocalDependencies() }
    val layoverActions = addLayover?.onTap?.map { it.withLocalDependencies() }
    // The config names its colors, and they are looked up in the app palette by those names.
    val toastTextColor = appColors.resolveByName(dataSavedToastConfiguration.textColor)
    val toastBackgroundColor = appColors.resolveByName(dataSavedToastConfiguration.backgroundColor)
    // A null inputType is checked as an empty key.
    val isCtaEnabled = viewModel.checkContentEnabled(uiState.inputType?.key ?: "")

    // The entry is saved through the view model first, then the click is logged, the CTA actions
    // run, the toast is shown, and the modal closes last.
    val save = {
        if (isTrip) viewModel.onSaveTrip() else viewModel.onSaveAirport()
        analyticsLogger.logClickEvent(_id, "cta")
        ctaActions?.forEach { it.invoke() }
        appSnackBar.show(
            snackBarStyle = SnackBarStyle.Feedback(
                ToastProperties(
                    mainText = dataSavedToastConfiguration.title,
                    actionText = null,
                    leadingIcon = dataSavedToastConfiguration.image,
                    primaryColor = toastTextColor,
                    backgroundColor = toastBackgroundColor,
                ),
            ),
        )
        modal.dismiss()
    }
    // The validation dialog appears only when a validationModal is configured and the view model
    // reports validation is needed for this travelType; otherwise save runs at once.
    val onCta = {
        if (validationModal != null && viewModel.isValidationNeeded(travelType)) {
            // The validation modal asks whether to save without dates: its primary button saves,
            // its secondary one goes back to the entry.
            modal.show(ModalVariant.Wrap()) { dialog ->
                DialogModal(
                    config = ModalShelfConfig(center = validationModal.title?.let { ShelfAction.TextAction(it) }),
                    text = TextTemplate(validationModal.body ?: ""),
                    button = validationModal.primaryButton?.let {
                        // The dialog is dismissed before save runs, and save then dismisses the
                        // entry modal too; a null primaryButton text leaves the dialog with no way
                        // to save.
                        DialogModalButton(text = it, onClick = {
                            dialog.dismiss()
                            save()
                        })
                    },
                    companionButton = validationModal.secondaryButton?.let {
                        // Either button is left out when its text is null.
                        DialogModalButton(text = it, onClick = { dialog.dismiss() })
                    },
                )
            }
        } else {
            save()
        }
    }

    // Cancel logs the click, has the view model drop the entry, then closes the modal; a null
    // cancelText or ctaText removes that shelf slot entirely.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = cancelText?.let {
                ShelfAction.TextAction(
                    text = it,
                    onClick = {
                        analyticsLogger.logClickEvent(_id, "cancel")
                        viewModel.dismiss()
                        modal.dismiss()
                    },
                )
            },
            center = ShelfAction.TextAction(
                text = title,
                textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().panther),
            ),
            trailing = ctaText?.let {
                // A disabled CTA stays visible in a grey color and its tap does nothing;
                // isCtaEnabled is recomputed on each composition, so it follows uiState.
                ShelfAction.TextAction(
                    text = it,
                    textStyle = AppTheme.typography.bodyMBold.copy(
                        color = if (isCtaEnabled) getAppColors().sky else getAppColors().koala50,
                    ),
                    onClick = { if (isCtaEnabled) onCta() },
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
        // Item order is the first input, the return-flight switch, the second input, the layover
        // card, the name card and the trailing spacer, each present only when its condition holds.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            firstInputNode?.let { node -> item { Render(node, Modifier.fillMaxWidth()) } }
            // The switch shows only for trips and only when switch text is given; its checked
            // state comes from uiState and each toggle goes back through the view model.
            if (isTrip && addReturnFlight != null) {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        LocalizedText(text = addReturnFlight, style = AppTheme.typography.bodyMRegular, color = appColors.panther)
                        Switch(checked = uiState.showReturnFlight, onCheckedChange = { viewModel.updateShowReturnFlight(it) })
                    }
                }
            }
            // Non-trips always show the second input; trips show it only while the switch is on,
            // so turning the switch off removes that item from the list.
            if (!isTrip || uiState.showReturnFlight) {
                secondInputNode?.let { node -> item { Render(node, Modifier.fillMaxWidth()) } }
            }
            addLayover?.text?.let { text ->
                item { TravelDataEntryCard(text, null) { layoverActions?.forEach { it.invoke() } } }
            }
            // The name card shows the view model's current name beneath its text, while the
            // layover card always passes null and so shows text only.
            addName?.text?.let { text ->
                item { TravelDataEntryCard(text, viewModel.getName()) { nameActions?.forEach { it.invoke() } } }
            }
            travelDataEntrySpacerItem()
        }
    }
}

/**
 * A tappable card row: the card's text and, when set, its value beneath.
 */
@Composable
private fun TravelDataEntryCard(text: String, value: String?, onTap: () -> Unit) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableIgnoreRipple(onClick = onTap)
            .padding(horizontal = 8.dp, vertical = 12.dp),
    ) {
        LocalizedText(text = text, style = AppTheme.typography.bodyMBold, color = appColors.panther)
        // A null or empty value drops both the spacer and the second line, leaving the card as a
        // single bold line.
        if (!value.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            LocalizedText(text = value, style = AppTheme.typography.bodySRegular, color = appColors.koala60)
        }
    }
}
