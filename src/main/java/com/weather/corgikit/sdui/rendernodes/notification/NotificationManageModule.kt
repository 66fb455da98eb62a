/*
 * Renders the manage-notifications module: a stateful entry point feeds a stateless content
 * composable that lays out sections of notification toggle cards. NotificationManageModule logs
 * its composition, builds the view model from its text parameters and switches on the view model's
 * uiState; only Success reaches NotificationManageModuleContent. Toggle taps flow up through
 * NotificationList, where they are tagged as current-location or not, then to the entry point,
 * which logs an analytics toggle event before passing the change to the view model. Location taps
 * run the supplied actions with navigation params built from the tapped ToggleConfig. Private mock
 * builders feed the previews.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logToggleEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.notification.ongoing.OngoingNotificationSettingsItem
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.FeatureContent
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.upsx.model.AlertType
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Card with a warning title and subtitle on the left and two stacked text buttons on the right,
 * split by a 1dp divider. The caller's callbacks are wired straight to the buttons, and
 * secondaryButtonTextProvider is read only when the second button's label composes.
 */
@Composable
fun ManageNotificationsLocationCoplanarCard(
    secondaryButtonTextProvider: () -> String,
    onSettingsClick: () -> Unit,
    onSecondaryBtnClick: () -> Unit,
) {
    // The card is a fixed-width button column plus a flexible text column, so the text wraps while
    // the buttons keep their size.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(appColors.whale1, shape = RoundedCornerShape(16.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes this column take whatever width is left after the 1dp divider and the
        // 90dp button column.
        Column(
            modifier = Modifier.weight(1f).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_warning_square),
                    contentDescription = null, // Text next to icon is the effective descriptor
                    modifier = Modifier.size(16.dp),
                    tint = LightColors.panther,
                )

                LocalizedText(
                    "Notifications:manageNotificationsLocationCoplanarTitle",
                    modifier = Modifier.padding(start = 8.dp),
                    style = AppTheme.typography.bodySBold,
                    color = LightColors.panther,
                )
            }

            LocalizedText(
                "Notifications:manageNotificationsLocationCoplanarSubtitle",
                modifier = Modifier.padding(top = 6.dp),
                style = AppTheme.typography.bodySRegular,
                color = LightColors.panther,
            )
        }

        // Vertical divider between the text and the buttons
        Spacer(
            Modifier
                .background(LightColors.panther10)
                .width(1.dp)
                .height(108.dp),
        )

        // Fixed 90dp width keeps both buttons the same size. The stack is 54 + 1 + 54 = 109dp
        // tall.
        Column(modifier = Modifier.width(90.dp)) {
            TextButton(onClick = onSettingsClick, modifier = Modifier.fillMaxWidth().height(54.dp)) {
                LocalizedText(
                    "Notifications:settings",
                    style = AppTheme.typography.buttonSmallRegular,
                    color = LightColors.koala90,
                )
            }

            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LightColors.panther10),
            )

            // The secondary label comes from the provider lambda, so it can change with state
            // while the card's other text stays fixed.
            TextButton(onClick = onSecondaryBtnClick, modifier = Modifier.fillMaxWidth().height(54.dp)) {
                LocalizedText(
                    text = secondaryButtonTextProvider(),
                    style = AppTheme.typography.buttonSmallRegular,
                    color = LightColors.koala90,
                )
            }
        }
    }
}

/**
 * Maps the config's locationTag to a LocationType for the location-tap navigation params. Only the
 * exact tag "current" gives CURRENT_LOCATION. Any other value, such as "home", "work" or a null
 * tag, gives SAVED_LOCATION.
 */
private fun ToggleConfig.getLocationType(): LocationType =
    when (locationTag) {
        "current" -> LocationType.CURRENT_LOCATION
        else -> LocationType.SAVED_LOCATION
    }

/**
 * Draws one ToggleListItem card per config, in list order, with an 8dp gap after each one. Toggle
 * taps go to onToggle with (config, new checked value, isFirstItem). Location taps run every
 * action in onLocationTap with navigation params built from that item. isChecked(index) decides
 * per row whether the item is masked for session replay and is sent as the sensitive-title flag.
 */
@Composable
fun NotificationList(
    toggleConfigs: List<ToggleConfig>,
    onLocationTap: ImmutableList<Action>,
    onToggle: (ToggleConfig, Boolean, Boolean) -> Unit,
    isChecked: (Int) -> Boolean = { false },
) {
    // Binds each action to the local dependencies once per composition, so every location tap
    // below reuses the same bound list.
    val onLocationTapAction = onLocationTap.map { it.withLocalDependencies() }

    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is passed to isChecked and also picks out the first row. Callers must keep
        // toggleConfigs in the same order their isChecked lambda indexes.
        toggleConfigs.forEachIndexed { index, it ->
            val consentChecked = isChecked(index)
            // For a location tap, null placeId, title and countryCode are sent as empty strings,
            // and the sensitive flag is sent as the text "true" or "false". Returning true from
            // onClick does not wait for the caller to finish handling the change.
            ToggleListItem(
                notificationConfig = it,
                resourceProvider = get<ResourceProvider>(),
                modifier =
                    if (consentChecked) {
                        // Rows flagged by isChecked are masked in session replay, which keeps
                        // sensitive location titles out of recordings.
                        Modifier.sessionReplayMask()
                    } else {
                        Modifier
                    },
                shape = AppTheme.shapes.large,
                toggleListItemStyle = ToggleListItemStyle.CardLarge,
                enabledResponse = { checked ->
                    // The first item of a list is treated as the current location toggle
                    onToggle(it, checked, index == 0)
                    true
                },
                onBellClicked = {
                    onLocationTapAction.forEach { action ->
                        action.invoke(
                            LocalActionDependencyProvider(
                                mapOf(
                                    ActionNavigationParams::class.java to
                                        mapOf(
                                            LocalNavigationParam.LocationAlertType to it.getLocationType().name,
                                            LocalNavigationParam.PlaceId to (it.placeId ?: ""),
                                            LocalNavigationParam.TitleHeaderOverride to (it.title ?: ""),
                                            LocalNavigationParam.TitleHeaderSensitive to consentChecked.toString(),
                                            LocalNavigationParam.CountryCode to (it.countryCode ?: ""),
                                        ).toActionNavigationParams(),
                                ),
                            ),
                        )
                    }
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Stateful entry point. It logs its composition, gets the view model keyed by the module data, and
 * shows a spinner until the state is Success. It then hands the data to
 * NotificationManageModuleContent with callbacks that log analytics before calling the view model.
 * Its logger, analytics logger and AppStateRepository come from Koin by default.
 */
@Composable
fun NotificationManageModule(
    _id: String,
    _name: String,
    modifier: Modifier,
    breakingNewsDescriptionText: String,
    breakingNewsText: String,
    marketingDescriptionText: String,
    marketingText: String,
    myPlacesText: String,
    otherUpdatesText: String,
    topStoriesDescriptionText: String,
    topStoriesText: String,
    trendingTopicsText: String,
    routinesText: String?,
    routinesDescriptionText: String?,
    locationTaps: ImmutableList<Action>?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
    provider: AppStateRepository = get(),
) {
    // SideEffect runs after every successful composition, so this logs once per recomposition, not
    // once per module.
    SideEffect {
        val tags = LoggingMetaTags.module
        // Checks the adapter filters first, so the message string is built only when at least one
        // adapter passes for TAG and the module tags. Each adapter is then checked again, so only
        // the ones that pass receive the message.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "Composition of NotificationManageModule with _name=$_name, id=$_id"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
    }

    // The three breaking-news, top-stories and marketing text pairs go to the view model. The
    // section header texts skip it and go straight to the content composable.
    val viewModelData =
        NotificationManagementViewModelData(
            _id,
            breakingNewsText,
            breakingNewsDescriptionText,
            topStoriesText,
            topStoriesDescriptionText,
            marketingText,
            marketingDescriptionText,
        )

    // uiState is collected as Compose state, so every emission from the view model recomposes the
    // when branch below.
    val vm = sduiViewModel<NotificationManagementViewModel>(viewModelData)

    val state by vm.uiState.collectAsState()
    // The module must be hosted in a ComponentActivity. The cast throws if the current activity is
    // missing or of another type, and the activity is needed later for the coplanar settings
    // action.
    val activity = LocalActivity.current as ComponentActivity

    val lifecycle = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a new
    // one. onDispose removes the observer when the module leaves composition, which stops pause
    // events from reaching this view model afterwards.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                // Runs on every ON_PAUSE, so changes made before the app goes to the background
                // are flushed even if the module stays composed.
                vm.flushSubscriptionChangedLogs()
            }
        }
        lifecycle.lifecycle.addObserver(observer)
        onDispose {
            lifecycle.lifecycle.removeObserver(observer)
        }
    }
    // Loading and Error render the same full-screen spinner. Only Success shows any content.
    when (val uiState = state) {
        is NotificationManagementViewModel.UIState.Loading -> {
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .background(appColors.dove),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        is NotificationManagementViewModel.UIState.Error -> {
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .background(appColors.dove),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        is NotificationManagementViewModel.UIState.Success -> {
            // uiState is a val captured by the when subject, so the smart cast to Success is
            // stable here.
            val stateData = uiState.data

            // A null routinesDescriptionText falls back to the "Notifications:alert" key, and null
            // locationTaps become an empty list. appState is a fresh provider.snapshot() taken on
            // each recomposition of this branch.
            NotificationManageModuleContent(
                modifier = modifier,
                uiState = stateData,
                myPlacesText = myPlacesText,
                trendingTopicsText = trendingTopicsText,
                otherUpdatesText = otherUpdatesText,
                routinesText = routinesText,
                routinesDescriptionText = routinesDescriptionText ?: "Notifications:alert",
                onLocationTap = (locationTaps ?: emptyList()).toImmutableList(),
                appState = provider.snapshot(),
                onToggle = { item, isChecked, isCurrentLocation ->
                    val toggleName =
                        if (isCurrentLocation) {
                            "current location toggle"
                        } else {
                            // The analytics name is the last colon-separated segment of the title.
                            // For example, "Notifications:breakingNews" gives "breakingNews", a
                            // title with no colon is used whole, and a null title gives "".
                            // Current-location toggles always log the fixed name "current location
                            // toggle" instead.
                            item.title?.split(":")?.lastOrNull() ?: ""
                        }
                    analyticsLogger.logToggleEvent(_id, toggleName, isChecked)
                    vm.onNotificationToggleClick(item, isChecked, isCurrentLocation)
                },
                onCoplanarSettingsClicked = { vm.onCoplanarSettingsClicked(activity) },
                onCoplanarHideClicked = { vm.onCoplanarHideClicked() },
                moduleId = _id,
            )
        }
    }
}

/**
 * Stateless layout of the module. Sections appear in this order: coplanar card, status bar, my
 * places, trending topics, routines, other updates. Each list section appears only when its map is
 * non-empty. It also renders in previews, where every callback is a no-op.
 */
@Composable
fun NotificationManageModuleContent(
    modifier: Modifier,
    uiState: ManageNotificationUiState,
    myPlacesText: String,
    trendingTopicsText: String,
    otherUpdatesText: String,
    routinesText: String?,
    routinesDescriptionText: String,
    onToggle: (ToggleConfig, Boolean, Boolean) -> Unit,
    onCoplanarSettingsClicked: () -> Unit,
    onCoplanarHideClicked: () -> Unit,
    onLocationTap: ImmutableList<Action>,
    appState: AppState?,
    moduleId: String,
    isRoutinesEnabled: Boolean = true,
) {
    // If all three maps are empty, only the spinner is drawn and the function returns early. In
    // that case the coplanar card and the routines item are also hidden, whatever their flags say.
    if (uiState.myPlaces.isEmpty() &&
        uiState.trendingTopics.isEmpty() &&
        uiState.otherUpdates.isEmpty()
    ) {
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(appColors.dove),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        return
    }

    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(appColors.dove),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card's visibility and its secondary button label both come from the UI state. Its
        // two buttons go straight to the coplanar callbacks from the caller.
        if (uiState.showLocationCoplanarCard) {
            ManageNotificationsLocationCoplanarCard(
                secondaryButtonTextProvider = { uiState.coplanarCardSecondaryActionText },
                onSettingsClick = onCoplanarSettingsClicked,
                onSecondaryBtnClick = onCoplanarHideClicked,
            )
            Spacer(Modifier.width(16.dp))
        }
        // The status bar header and OngoingNotificationSettingsItem are drawn only inside the
        // my-places branch, so they disappear when there are no places.
        if (uiState.myPlaces.isNotEmpty()) {
            SectionHeader("Alerts:myStatusBar")
            Spacer(modifier = Modifier.height(16.dp))
            if (isRoutinesEnabled) {
                OngoingNotificationSettingsItem(moduleId = moduleId)
            }

            Spacer(modifier = Modifier.height(32.dp))
            SectionHeader(myPlacesText)
            // The same values collection builds the toggle configs and answers isChecked, so index
            // n in both refers to the same place. This pairing holds only because both read the
            // map in one iteration order.
            val myPlaces = uiState.myPlaces.values
            NotificationList(
                toggleConfigs =
                    myPlaces.map {
                        // Only my-places configs get appState, and the first entry here is the one
                        // reported as the current-location toggle.
                        toggleConfigFrom(it, uiState.requestsInProgress, appState)
                    },
                onLocationTap = onLocationTap,
                onToggle = { item, isChecked, isCurrentLocation ->
                    onToggle(item, isChecked, isCurrentLocation)
                },
                // City-level locations are not treated as sensitive
                isChecked = { index ->
                    !isCityLevelLocationType(myPlaces.elementAtOrNull(index)?.locationWrapper?.location?.type)
                },
            )
        }

        // Trending topics and other updates are never current-location toggles. Their lambdas drop
        // NotificationList's first-item flag and always pass false.
        if (uiState.trendingTopics.isNotEmpty()) {
            Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
            SectionHeader(trendingTopicsText)
            NotificationList(
                toggleConfigs =
                    uiState.trendingTopics.values.map {
                        // Configs here use the default isChecked of false, so these rows are never
                        // masked and are sent with the sensitive flag "false".
                        toggleConfigFrom(it, uiState.requestsInProgress)
                    },
                onLocationTap = onLocationTap,
                onToggle = { item, isChecked, _ ->
                    onToggle(item, isChecked, false)
                },
            )
        }

        // Routines appear only when the caller supplies a header text. A null routinesText hides
        // the item even when the feature is on.
        if (routinesText != null) {
            // it.isRoutinesEnabled reads the feature flags config that FeatureContent supplies, not
            // this function's isRoutinesEnabled parameter. That parameter gates only the ongoing
            // item above.
            FeatureContent({ it.isRoutinesEnabled }) {
                RoutinesNotificationSummaryItem(
                    moduleId = moduleId,
                    routinesText = routinesText,
                    routinesDescriptionText = routinesDescriptionText,
                )
            }
        }

        if (uiState.otherUpdates.isNotEmpty()) {
            Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
            SectionHeader(otherUpdatesText)
            NotificationList(
                toggleConfigs =
                    uiState.otherUpdates.values.map {
                        toggleConfigFrom(it, uiState.requestsInProgress)
                    },
                onLocationTap = onLocationTap,
                onToggle = { item, isChecked, _ ->
                    onToggle(item, isChecked, false)
                },
            )
        }
    }
}

/**
 * Renders the content with a default-constructed ManageNotificationUiState and with routines
 * switched off.
 */
@ScreenClasses
@Composable
fun NotificationManageModuleEmptyPreview() {
    PreviewDependencyProvider {
        NotificationManageModuleContent(
            modifier = Modifier,
            uiState = ManageNotificationUiState(),
            myPlacesText = "",
            trendingTopicsText = "",
            otherUpdatesText = "",
            routinesText = null,
            routinesDescriptionText = "",
            onToggle = { _, _, _ -> },
            onCoplanarSettingsClicked = {},
            onCoplanarHideClicked = {},
            onLocationTap = persistentListOf(),
            appState = null,
            moduleId = "",
            isRoutinesEnabled = false,
        )
    }
}

/**
 * Shows other updates with the flights alert turned off, next to the marketing alert.
 */
@ScreenClasses
@Composable
fun NotificationManageModuleFlightsOffPreview() {
    NotificationManageModuleOtherUpdatesPreview(
        mutableMapOf(
            "flights" to createMockFlightsAlert(false),
            "marketing" to createMockMarketingAlert(),
        ),
    )
}

@ScreenClasses
@Composable
fun NotificationManageModuleFlightsPreview() {
    NotificationManageModuleOtherUpdatesPreview(
        mutableMapOf(
            "flights" to createMockFlightsAlert(true),
            "marketing" to createMockMarketingAlert(),
        ),
    )
}

/**
 * Shared body of the flights previews. Only otherUpdates is filled, so the trending and my-places
 * sections are skipped and the early spinner return is avoided.
 */
@Composable
private fun NotificationManageModuleOtherUpdatesPreview(map: Map<String, AlertsInLocation>) {
    PreviewDependencyProvider {
        NotificationManageModuleContent(
            modifier = Modifier,
            uiState =
                ManageNotificationUiState(
                    otherUpdates = map.toMutableMap(),
                ),
            myPlacesText = "My Places",
            trendingTopicsText = "Trending Topics",
            otherUpdatesText = "Other Updates",
            routinesText = null,
            routinesDescriptionText = "",
            onToggle = { _, _, _ -> },
            onCoplanarSettingsClicked = {},
            onCoplanarHideClicked = {},
            onLocationTap = persistentListOf(),
            appState = null,
            moduleId = "preview_module_flights",
            isRoutinesEnabled = false,
        )
    }
}

@ScreenClasses
@Composable
fun NotificationManageModulePreview() {
    PreviewDependencyProvider {
        NotificationManageModuleContent(
            modifier = Modifier,
            uiState = createMockNotificationUiState(),
            myPlacesText = "My Places",
            trendingTopicsText = "",
            otherUpdatesText = "Other Updates",
            routinesText = null,
            routinesDescriptionText = "",
            onToggle = { _, _, _ -> },
            onCoplanarSettingsClicked = {},
            onCoplanarHideClicked = {},
            onLocationTap = persistentListOf(),
            appState = null,
            moduleId = "",
            isRoutinesEnabled = false,
        )
    }
}

@ScreenClasses
@Composable
fun NotificationManageModuleWithTrendingPreview() {
    PreviewDependencyProvider {
        NotificationManageModuleContent(
            modifier = Modifier,
            uiState = createMockNotificationUiState(),
            myPlacesText = "My Places",
            trendingTopicsText = "Trending Topics",
            otherUpdatesText = "Other Updates",
            routinesText = null,
            routinesDescriptionText = "",
            onToggle = { _, _, _ -> },
            onCoplanarSettingsClicked = {},
            onCoplanarHideClicked = {},
            onLocationTap = persistentListOf(),
            appState = null,
            moduleId = "",
            isRoutinesEnabled = false,
        )
    }
}

/**
 * Shows the coplanar card alone, with an empty secondary label and no-op buttons.
 */
@Preview(showBackground = true)
@Composable
fun NotificationPermissionRequestPreview() {
    ManageNotificationsLocationCoplanarCard({ "" }, {}, {})
}

/**
 * Section title with a test tag made from the key's last colon segment. For example,
 * "Alerts:myStatusBar" gives tag "sectionHeader_myStatusBar", and a plain "My Places" gives
 * "sectionHeader_My Places".
 */
@Composable
fun SectionHeader(title: String) {
    LocalizedText(
        modifier =
            Modifier
                .padding(end = 16.dp)
                .testTag("sectionHeader_${title.substringAfterLast(':')}"),
        text = title,
        style = LocalTypography.current.bodyLBold,
        color = appColors.panther,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Tag passed to the logger's adapters for composition logging.
 */
private const val TAG = "NotificationManageModule"

private fun createMockBreakingNewsAlert() =
    AlertsInLocation(
        alertKey = "breaking_news",
        title = "Breaking News",
        description = "Get notified about breaking weather news",
        isEnabled = true,
        marketingAlertType = MarketingAlertType.TOP_STORIES,
    )

/**
 * Its locationTag is "current", so getLocationType returns CURRENT_LOCATION for it.
 */
private fun createMockCurrentLocationAlert() =
    AlertsInLocation(
        alertKey = "current",
        title = "Current Location",
        description = "Atlanta, GA",
        isEnabled = false,
        icon = "place_current",
        subtitle = "Severe Weather · Lightning",
        locationTag = "current",
        placeId = "current_location_id",
    )

private fun createMockFlightsAlert(isEnabled: Boolean) =
    AlertsInLocation(
        alertKey = "flights",
        title = "Flights",
        description = "Get updates on current and upcoming travel experiences.",
        isEnabled = isEnabled,
        alertType = AlertType.FLIGHTREMINDER,
    )

private fun createMockHomeLocationAlert() =
    AlertsInLocation(
        alertKey = "home",
        title = "Home",
        description = "New York, NY",
        isEnabled = true,
        icon = "place_saved",
        subtitle = "Severe Weather · Rain",
        locationTag = "home",
        placeId = "home_location_id",
    )

private fun createMockMarketingAlert() =
    AlertsInLocation(
        alertKey = "marketing",
        title = "Marketing",
        description = "Receive promotional content and offers",
        isEnabled = false,
        marketingAlertType = MarketingAlertType.MARKETING,
    )

/**
 * The mock places map keeps insertion order, so "current" is first and NotificationList reports it
 * as the current-location toggle. requestsInProgress holds "current", which toggleConfigFrom
 * receives along with each entry. Trending and other updates are keyed by display names instead of
 * ids.
 */
private fun createMockNotificationUiState() =
    ManageNotificationUiState(
        myPlaces =
            mutableMapOf(
                "current" to createMockCurrentLocationAlert(),
                "home" to createMockHomeLocationAlert(),
                "work" to createMockWorkLocationAlert(),
                "saved1" to createMockSavedLocationAlert(),
            ),
        trendingTopics =
            mutableMapOf(
                "Breaking News" to createMockBreakingNewsAlert(),
                "Top Stories" to createMockTopStoriesAlert(),
            ),
        otherUpdates = mutableMapOf("Marketing" to createMockMarketingAlert()),
        requestsInProgress = setOf("current"),
    )

/**
 * This mock has no locationTag, so a location tap on it sends SAVED_LOCATION.
 */
private fun createMockSavedLocationAlert() =
    AlertsInLocation(
        alertKey = "saved1",
        title = "Chicago, IL",
        description = "Illinois, United States",
        isEnabled = true,
        icon = "place_saved",
        subtitle = "Government Alerts · Pollen",
        placeId = "saved_location_id",
    )

private fun createMockTopStoriesAlert() =
    AlertsInLocation(
        alertKey = "top_stories",
        title = "Top Stories",
        description = "Stay informed with top weather stories",
        isEnabled = false,
        marketingAlertType = MarketingAlertType.TOP_STORIES,
    )

private fun createMockWorkLocationAlert() =
    AlertsInLocation(
        alertKey = "work",
        title = "Work",
        description = "San Francisco, CA",
        isEnabled = false,
        icon = "place_saved",
        subtitle = "",
        locationTag = "work",
        placeId = "work_location_id",
    )
