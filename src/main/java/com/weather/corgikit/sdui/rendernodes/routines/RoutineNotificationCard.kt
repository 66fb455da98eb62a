/*
 * Builds a server-driven routine card that offers a live-forecast notification switch. The module
 * function logs its composition, stops unless the routine tab context holds a routine whose
 * isFarFutureEvent is true, and gets a view model seeded with the card id, the starting switch
 * value and the routine id. It feeds the view model's liveForecastEnabled state into the stateless
 * card and turns the view model's one-shot events into snackbar messages. The stateless card only
 * draws the icon, texts and switch, and reports switch changes back through its callback. The
 * previews run the module inside PreviewDependencyProvider with sample texts and each value of
 * enabled.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

/**
 * Log tag passed to every adapter filter and debug call below.
 */
private const val TAG = "RoutineNotificationCardModule"

/**
 * The server fields title, description, label and enabled are all nullable, and this function
 * resolves each of them before the stateless card sees it. The logger defaults to one resolved
 * from Koin.
 */
@Composable
fun RoutineNotificationCardModule(
    _id: String,
    _name: String,
    title: String?,
    description: String?,
    liveForecastLabel: String?,
    enabled: Boolean?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    val module = LoggingMetaTags.module
    // The message is built only when at least one adapter's filter accepts debug output for this
    // tag and module. Each adapter is then checked again, so only the adapters that accept it
    // receive the line.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of RoutineNotificationCardModule with _id=$_id, _name=$_name"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // Read before the view model is created, because it supplies both the far-future gate and the
    // routine id.
    val routineTabContext = LocalRoutineTabContext.current
    // The card is only shown for routines whose event lies far in the future.
    if (routineTabContext.routine?.isFarFutureEvent() != true) {
        return
    }
    // A null enabled seeds false, so a missing server flag starts with the switch off. The routine
    // id is null-safe here, but the gate above has already returned unless a routine is present.
    val viewModel = sduiViewModel<RoutineNotificationCardViewModel>(
        RoutineNotificationCardViewModelData(
            id = _id,
            liveForecastEnabled = enabled ?: false,
            routineId = routineTabContext.routine?.id
        )
    )
    // After the first frame, the switch shows this state and not the enabled parameter, so later
    // toggles come only through the view model.
    val liveForecastEnabled by viewModel.liveForecastEnabled.collectAsState()
    // The view model is created and its state collected before this check, so a card with a null
    // or empty title still builds them and then draws nothing.
    if (title.isNullOrEmpty()) {
        return
    }
    val appSnackBar = LocalAppSnackBar.current
    val context = LocalContext.current
    // Keyed on the view model, so event collection restarts only if a different instance comes
    // back. Each event shows one snackbar with a localized string, and the when covers all three
    // event types.
    LaunchedEffect(viewModel) {
        viewModel.liveForecastEnabledEvent.collect { event ->
            when (event) {
                is NotificationCardEvents.LiveForecastEnabled -> {
                    appSnackBar.show(SnackBarStyle.Feedback(ToastProperties(mainText = context.getString(R.string.live_forecast_enabled))))
                }

                is NotificationCardEvents.LiveForecastDisabled -> {
                    appSnackBar.show(SnackBarStyle.Feedback(ToastProperties(mainText = context.getString(R.string.live_forecast_disabled))))
                }

                is NotificationCardEvents.LiveForecastPermissionRequired -> {
                    appSnackBar.show(SnackBarStyle.Feedback(ToastProperties(mainText = context.getString(R.string.live_forecast_permission_required))))
                }
            }
        }
    }
    // An empty or null label falls back to the fixed English text. A null description becomes an
    // empty string. Switch changes go straight to onLiveForecastToggle.
    RoutineNotificationCard(
        modifier = modifier,
        title = title,
        description = description.orEmpty(),
        liveForecastLabel =
            liveForecastLabel.takeUnless { it.isNullOrEmpty() } ?: "Notify me when live forecast is available",
        enabled = liveForecastEnabled,
        onLiveForecastToggle = viewModel::onLiveForecastToggle,
    )
}

/**
 * Stateless: every value arrives resolved, and the switch state changes only when the caller
 * passes a new enabled value.
 */
@Composable
fun RoutineNotificationCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    liveForecastLabel: String,
    enabled: Boolean,
    onLiveForecastToggle: (Boolean) -> Unit,
) {
    // The background uses a fixed light-palette color rather than a theme color, so the card looks
    // the same in both themes. The rounded shape is applied before padding, so the 16dp inset sits
    // inside the colored area.
    Column(
        modifier = modifier
            .background(LightColors.bluebird50, RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The bell is decorative, so it has a null contentDescription and screen readers skip it.
        Icon(
            painterResource(R.drawable.ic_notification_bell),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = appColors.pureWhite,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                title,
                style = AppTheme.typography.bodyMBold,
                color = appColors.pureWhite,
            )
            LocalizedText(
                description,
                style = AppTheme.typography.bodySRegular,
                color = appColors.pureWhite70
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 lets a long label wrap inside the space left beside the switch instead
            // of pushing the switch off the row.
            LocalizedText(
                liveForecastLabel,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.captionMRegular,
                color = appColors.pureWhite
            )
            // Checked follows the enabled parameter only, so the switch moves only when the caller
            // recomposes with a new value.
            Switch(
                checked = enabled,
                onCheckedChange = onLiveForecastToggle,
                style = SwitchStyle.Onboarding
            )
        }
    }
}

/**
 * Starting switch value false.
 */
@ScreenClasses
@Composable
private fun RoutineNotificationCardPreview() {
    PreviewDependencyProvider {
        RoutineNotificationCardModule(
            _id = "routine-notification-card-id",
            _name = "Routine Notification Card",
            title = "Live forecast",
            description = "Stay updated with real-time weather changes",
            liveForecastLabel = "Turn on notifications",
            enabled = false,
        )
    }
}

/**
 * Passes enabled as null, which takes the fallback to false.
 */
@ScreenClasses
@Composable
private fun RoutineNotificationCardDarkModePreview() {
    PreviewDependencyProvider {
        RoutineNotificationCardModule(
            _id = "routine-notification-card-id",
            _name = "Routine Notification Card",
            title = "Live forecast is coming to the app!",
            description = "Stay updated with real-time updates",
            liveForecastLabel = "Turn on notifications",
            enabled = null,
        )
    }
}

/**
 * Starting switch value true.
 */
@ScreenClasses
@Composable
private fun RoutineNotificationCardEnabledPreview() {
    PreviewDependencyProvider {
        RoutineNotificationCardModule(
            _id = "routine-notification-card-id",
            _name = "Routine Notification Card",
            title = "Live forecast is coming to the app!",
            description = "Stay updated with real-time updates",
            liveForecastLabel = "Turn on notifications",
            enabled = true,
        )
    }
}

/**
 * Long title and description to check wrapping inside the rounded card.
 */
@ScreenClasses
@Composable
private fun RoutineNotificationCardLongTextPreview() {
    PreviewDependencyProvider {
        RoutineNotificationCardModule(
            _id = "routine-notification-card-id",
            _name = "Routine Notification Card",
            title = "Live forecast coming Live forecast coming Live forecast coming",
            description = "Stay updated with real-time updates. Live forecast is coming to the app! Stay updated with real-time weather changes. Live forecast is coming to the app! Stay updated with real-time weather changes.",
            liveForecastLabel = "Turn on notifications",
            enabled = false,
        )
    }
}
