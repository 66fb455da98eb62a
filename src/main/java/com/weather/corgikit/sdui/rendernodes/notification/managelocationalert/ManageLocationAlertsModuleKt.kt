/*
 * Shows one location's alert subscriptions as a list of toggle cards and sends user actions to a
 * view model. ManageLocationAlertsModule reads the country code, place id and location alert type
 * from the navigation parameters. It builds a data model from them and gets a
 * ManageLocationAlertsViewModel, whose state supplies the cards. Flipping a card's switch calls
 * onNotificationToggleClick. Tapping a card opens a delivery-time modal for schedule alert types,
 * or a significant weather modal for severe types. While the module is composed, a lifecycle
 * observer flushes subscription change logs each time the screen pauses.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.sdui.rendernodes.notification.toggleConfigFrom
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeModal
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsModal
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allSchedule
import com.weather.upsx.model.allSevere
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import java.util.Locale

private const val TAG = "ManageLocationAlertModule"

@ScreenClasses
@Composable
fun ManageLocationAlertModulePreview() {
    PreviewDependencyProvider {
        // The preview passes a fixed id, no screen class and a bare Modifier, inside
        // PreviewDependencyProvider.
        ManageLocationAlertsModule(_id = "preview", screenClass = null, modifier = Modifier)
    }
}

@Suppress("MagicNumber")
@Composable
fun ManageLocationAlertsModule(
    _id: String,
    screenClass: String?,
    modifier: Modifier,
    logger: Logger = koinInject(),
    appStateRepository: AppStateRepository = koinInject()
) {
    val navigationParams = NavigationParameters.routeNavigationParam()

    val moduleTags = LoggingMetaTags.module
    // The message is built only if at least one adapter accepts a debug entry for this tag. Each
    // adapter is then checked again, so only the adapters that accept it receive the message.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of ManageLocationAlertModule with id=$_id $screenClass"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    val countryCode = navigationParams[LocalNavigationParam.CountryCode]
    val placeId = navigationParams[LocalNavigationParam.PlaceId]
    val locationTypeString = navigationParams[LocalNavigationParam.LocationAlertType]
    // All three navigation values are read on every composition, and the resolved location type
    // goes into the data model with the id.
    val locationType: LocationType = LocationType.getLocationType(locationTypeString)

    val dataModel = ManageLocationAlertsDataModel(
        id = _id,
        locationAlertType = locationType,
        countryCode = countryCode,
        placeId = placeId
    )
    // The view model is obtained with dataModel as its input, so it works from this screen's
    // location and alert type.
    val viewModel = sduiViewModel<ManageLocationAlertsViewModel>(dataModel)
    val modal = LocalModal.current
    // Each new state emission recomposes the module and rebuilds the card list.
    val uiState by viewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Flush pending subscription change logs when the screen is paused.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                viewModel.flushSubscriptionChangedLogs()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops flushes from firing after the module leaves the
        // composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        modifier = modifier.fillMaxSize().background(appColors.dove),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The list is rebuilt on each recomposition in the same order as alertsInLocation. Each
        // entry is built with the in-progress requests and a fresh app state snapshot. An empty
        // alertsInLocation gives no cards.
        val notificationList = persistentListOf<ToggleConfig>().mutate { list ->
            for (alertsInLocation in uiState.alertsInLocation) {
                list.add(
                    toggleConfigFrom(
                        alertsInLocation,
                        uiState.requestsInProgress,
                        appStateRepository.snapshot()
                    )
                )
            }
        }
        NotificationList(
            notificationList,
            onToggle = { toggleConfig, isChecked ->
                val alertType = toggleConfig.alertType?.let { value ->
                    val types = AlertType.values()
                    // The config's alertType string is matched to an AlertType key, ignoring case
                    // with Locale.ROOT, so "RAIN" matches a key "rain". A string with no match
                    // falls back to the default from the first constant's EnumConverter. A null
                    // alertType stays null.
                    types.firstOrNull { it.key.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
                        ?: (types.first() as EnumConverter<AlertType>).default
                }
                viewModel.onNotificationToggleClick(
                    alertType = alertType,
                    enabled = isChecked,
                    context = context
                )
            },
            onClick = { toggleConfig ->
                val alertType = toggleConfig.alertType?.let { value ->
                    val types = AlertType.values()
                    // The lookup is the same as in onToggle, so a tap and a switch flip resolve a
                    // card to the same AlertType.
                    types.firstOrNull { it.key.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
                        ?: (types.first() as EnumConverter<AlertType>).default
                }
                val location = uiState.location
                if (allSchedule().contains(alertType)) {
                    val alertsInLocation =
                        uiState.alertsInLocation.firstOrNull { it.alertId == toggleConfig.alertId }
                    val alertSubscription = alertsInLocation?.alertSubscription
                    // The delivery-time modal opens only for a resolved alert type, because the
                    // modal needs a non-null AlertType.
                    if (alertType != null) {
                        modal.show(ModalVariant.Wrap, LightColors.dove) {
                            AlertsDeliveryTimeModal(
                                subscription = alertSubscription,
                                location = location,
                                onDismiss = { viewModel.fetchNotifications() },
                                showAlways = locationType == LocationType.CURRENT_LOCATION,
                                alertType = alertType,
                                onAlertTypeSelected = { alertType, time ->
                                    viewModel.onNotificationToggleClick(alertType, true, time, context)
                                }
                            )
                        }
                    }
                } else if (allSevere().contains(alertType) && location != null) {
                    // This branch runs only when the location is known. The modal receives the
                    // whole severe group, not just the tapped type.
                    modal.show(ModalVariant.Wrap, LightColors.dove) {
                        SignificantWeatherAlertsModal(
                            alertTypes = allSevere().toImmutableList(),
                            location = location,
                            onNotificationsUpdate = { viewModel.fetchNotifications() }
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun NotificationList(
    notificationList: ImmutableList<ToggleConfig>,
    onToggle: (ToggleConfig, Boolean) -> Unit,
    onClick: (ToggleConfig) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        // Each card sits between two 8dp spacers, so neighbouring cards are 16dp apart. The first
        // and last cards get 8dp plus the column's 8dp padding.
        notificationList.forEach { toggleConfig ->
            Spacer(modifier = Modifier.height(8.dp))
            // The second argument is resolved from Koin for each card.
            ToggleListItem(
                toggleConfig,
                koinInject(),
                shape = AppTheme.shapes.large,
                toggleListItemStyle = ToggleListItemStyle.CardLarge,
                uiTemplate = toggleConfig.alertDeliveryTimeData,
                enabledResponse = {
                    onToggle(toggleConfig, it)
                    true
                },
                onBellClicked = { onClick(toggleConfig) },
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
