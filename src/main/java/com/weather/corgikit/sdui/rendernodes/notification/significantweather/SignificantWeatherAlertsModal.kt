/*
 * Shows a modal listing significant-weather alert types as checkboxes, backed by
 * SignificantWeatherAlertsViewModel. The composable collects the view model's state and renders a
 * translated description followed by one checkbox row per entry in state.uiAlerts. On first
 * composition a LaunchedEffect passes the location and alert types to the view model and then
 * calls fetchAlerts. Toggling a row calls updateAlertType and then the caller's
 * onNotificationsUpdate. A preview renders the modal inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxDirection
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControl
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.NoSduiData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.upsx.model.AlertType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * The caller supplies which alert types to show and for which location; onNotificationsUpdate runs
 * after every checkbox toggle.
 */
@Composable
fun SignificantWeatherAlertsModal(
    alertTypes: ImmutableList<AlertType>,
    location: AppState.Location,
    onNotificationsUpdate: () -> Unit,
    provider: RemoteTranslationsProvider = get()
) {
    // NoSduiData means the view model gets no server-driven payload here; its inputs arrive
    // through the LaunchedEffect at the end of this function.
    val viewModel = sduiViewModel<SignificantWeatherAlertsViewModel>(data = NoSduiData)
    val modal = LocalModal.current
    // Reading state through the delegate subscribes this composable, so each new state emission
    // recomposes the list with fresh uiAlerts.
    val state by viewModel.state.collectAsState()
    // The leading close action dismisses the modal via LocalModal, and the centre of the shelf
    // shows a translated title.
    val shelfConfig = ModalShelfConfig(
        leading = ShelfAction.CloseShelfAction(
            onClick = { modal.dismiss() }
        ),
        center = ShelfAction.TextAction(
            text = provider.string("Notifications:significantWeather")
        ),
    )
    ModalScaffold(
        shelfConfig = shelfConfig,
        testTag = "significantWeatherAlerts",
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.horizontalSpacing)
    ) {
        LazyColumn(
            Modifier.fillMaxHeight()
        ) {
            // The description is the first lazy item, so it scrolls together with the alert rows
            // rather than staying fixed.
            item {
                LocalizedText(
                    text = provider.string("Notifications:significantWeatherDescription"),
                    style = LocalTypography.current.bodyLRegular,
                    color = appColors.panther,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = AppTheme.dimensions.space16,
                        end = 0.dp,
                        bottom = AppTheme.dimensions.verticalSpacing
                    )
                )
            }

            // No key is given, so rows are identified by their position in uiAlerts.
            items(state.uiAlerts) { entity ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The checked value comes from view model state rather than local state, so
                    // the box shows whatever updateAlertType leads the state to emit.
                    CheckBoxSelectionControl(
                        modifier = Modifier.padding(vertical = AppTheme.dimensions.space16),
                        text = entity.translatedText,
                        checked = entity.enabled,
                        style = AppTheme.typography.bodyLRegular,
                        direction = CheckBoxDirection.End,
                        onSelectionChanged = {
                            // The new state is the inverse of the alert's current state, not the callback value
                            viewModel.updateAlertType(entity, entity.enabled.not())
                            onNotificationsUpdate()
                        }
                    )
                    // A faint divider is drawn under every row, including the last one.
                    Divider(
                        style = DividerStyle(color = appColors.panther.copy(alpha = 0.1f))
                    )
                }
            }
        }
    }

    // Keyed on Unit, this runs once when the modal enters composition; later changes to the
    // alertTypes or location arguments are not passed on. The setters run before fetchAlerts, so
    // both inputs are set by the time the fetch is requested.
    LaunchedEffect(Unit) {
        viewModel.setLocation(location)
        viewModel.setAlertTypes(alertTypes)
        viewModel.fetchAlerts()
    }
}

/**
 * Uses three sample alert types and AppState.Location.UNKNOWN, with a no-op update callback.
 */
@ScreenClasses
@Composable
fun SignificantWeatherAlertsModalPreview() {
    PreviewDependencyProvider {
        SignificantWeatherAlertsModal(
            alertTypes = persistentListOf(
                AlertType.COASTAL,
                AlertType.VISIBILITY,
                AlertType.RAIN_FLOOD,
            ),
            location = AppState.Location.UNKNOWN,
            onNotificationsUpdate = {}
        )
    }
}
