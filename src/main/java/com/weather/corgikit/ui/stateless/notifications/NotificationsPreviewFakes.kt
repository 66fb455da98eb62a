package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.appColors

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** Demo data for the stateless notifications previews. */

/** Standard padded preview surface used by the stateless notification previews. */
@Composable
internal fun NotificationsSurface(content: @Composable () -> Unit) {
    // The content is wrapped in the shared preview scaffold first, so the dove background and 16dp
    // padding sit inside whatever frame that scaffold provides.
    StatelessPreviewScaffold {
        // The background is applied before the padding, so the 16dp inset is filled with the dove
        // color instead of being left transparent.
        Box(
            modifier = Modifier
                .background(appColors.dove)
                .padding(16.dp),
        ) {
            // The content is drawn inside the padded box with no extra layout, so callers control
            // their own sizing.
            content()
        }
    }
}

/** Padded preview nav bar: a circular placeholder at the start and the collapsed title centered. */
@Composable
internal fun FakeNotificationsNavBar(collapsedTitle: @Composable () -> Unit) {
    // This is a full-width bar with 16dp horizontal and 8dp vertical padding. Both children set
    // their own align, so the TopStart contentAlignment only affects children that do not.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // This 36dp circle in panther5 holds the leading slot, vertically centered at the start
        // edge. It has no content or click handling.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(36.dp)
                .background(appColors.panther5, CircleShape)

        )
        // Box stacks its children, so this title is centered against the full padded width and not
        // against the space left after the circle. A wide title can therefore draw over the
        // circle.
        Box(
            modifier = Modifier.align(Alignment.Center),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's title is placed at the top start of a box that wraps it, and that
            // wrapping box is what gets centered.
            collapsedTitle()
        }
    }
}

/**
 * Shared alert fixtures read by previewNotificationAlerts. Only the first two set imageUrl and
 * unread = false, and only the first sets alert = true. The rest leave those fields to
 * NotificationAlertItem's defaults, so the list shows a mix of styles.
 */
private val PreviewAlerts: List<NotificationAlertItem> = listOf(
    NotificationAlertItem(
        id = "1",
        title = "Severe Thunderstorm Warning",
        description = "Until 7:15 PM EDT. Take shelter now in a basement or an interior room.",
        time = "Atlanta, GA · 5 minutes ago",
        unread = false,
        alert = true,
        imageUrl = PREVIEW_THUMBNAIL_URL,
    ),
    NotificationAlertItem(
        id = "2",
        title = "Lightning Nearby",
        description = "Lightning has struck within 15 miles of Marietta.",
        time = "Marietta, GA · 22 minutes ago",
        unread = false,
        imageUrl = PREVIEW_THUMBNAIL_URL,
    ),
    NotificationAlertItem(
        id = "3",
        title = "Daily Forecast",
        description = "Mostly sunny with a high near 78. Winds light and variable.",
        time = "Marietta, GA · 8 hours ago",
    ),
    NotificationAlertItem(
        id = "4",
        title = "Pollen",
        description = "Tree pollen is high today. Consider keeping windows closed.",
        time = "Brookhaven, GA · 11 hours ago",
    ),
    NotificationAlertItem(
        id = "5",
        title = "Hurricane Milton strengthens to Category 4",
        description = "The storm is forecast to make landfall on Florida's Gulf coast Wednesday night.",
        time = "Breaking News",
    ),
)

/**
 * Empty state with the filled bell icon, for a user who has subscriptions but no recent
 * notifications. Compare previewNoSubscriptionsEmptyState, which uses a different icon and copy
 * but the same secondary label.
 */
internal fun previewAllClearEmptyState(): LatestNotificationsState.Empty =
    LatestNotificationsState.Empty(
        iconRes = R.drawable.ic_notification_bell,
        title = "All clear!",
        message = "No recent notifications. Get more regular updates by changing your preferences.",
        secondaryActionLabel = "Manage notifications",
    )

/**
 * Builds the delivery-time picker sheet. With withAlwaysShow = false there are five time options.
 * With true there are six, and "always" comes first.
 */
internal fun previewDeliveryTimeSheet(
    withAlwaysShow: Boolean = false,
): DeliveryTimeSheetData = DeliveryTimeSheetData(
    title = "Delivery Time",
    closeLabel = "Close",
    options = buildList {
        // The optional entry is added before the loop so that it leads the list.
        if (withAlwaysShow) {
            // The id and the label are passed separately here ("always" and "Always Show"), unlike
            // the time entries below, where both are the same string.
            add(DeliveryTimeOption("always", "Always Show"))
        }
        // Each time string is used as both id and label. Only "8:00 AM" is selected, which matches
        // the Delivery Time value on the dailyForecast toggle in previewLocationAlerts.
        listOf("6:00 AM", "7:00 AM", "8:00 AM", "9:00 AM", "10:00 AM").forEach { time ->
            add(DeliveryTimeOption(time, time, selected = time == "8:00 AM"))
        }
    }.toImmutableList(),
)

/**
 * Per-location alert toggles for the "Home" place. Only dailyForecast and dailyPrecip carry a
 * DeliveryTimeRow, and only the first two carry detailText. The last two omit onToggle and leave
 * it to the constructor default.
 */
internal fun previewLocationAlerts(): LocationAlertsScreenData = LocationAlertsScreenData(
    title = "Home",
    toggles = persistentListOf(
        NotificationToggleCardData(
            id = "government",
            title = "Government Issued Alerts",
            description = "Get updates, watches and warnings as soon as they're issued.",
            isOn = true,
            statusText = "Updating",
            detailText = "Air Quality · Rain and Flood · Winter Precipitation",
            onToggle = {},
            analyticsName = "governmentAlerts",
        ),
        NotificationToggleCardData(
            id = "significant",
            title = "Significant Weather",
            description = "Be prepared up to 48 hours in advance when major weather is headed your way.",
            isOn = true,
            statusText = "Updating",
            detailText = "Heavy Rain · Extreme Heat · High Winds",
            onToggle = {},
            analyticsName = "significantWeather",
        ),
        NotificationToggleCardData(
            id = "dailyForecast",
            title = "Daily Forecast",
            description = "Wake up to a snapshot of the day's expected weather.",
            isOn = true,
            statusText = "Updating",
            deliveryTime = DeliveryTimeRow("Delivery Time", "8:00 AM"),
            onToggle = {},
            analyticsName = "dailyForecast",
        ),
        NotificationToggleCardData(
            id = "dailyPrecip",
            title = "Daily Precipitation Forecast",
            description = "Get an early warning if rain or snow is expected.",
            isOn = false,
            statusText = "Updating",
            deliveryTime = DeliveryTimeRow("Delivery Time", "6:00 AM"),
            onToggle = {},
            analyticsName = "dailyPrecipForecast",
        ),
        NotificationToggleCardData(
            id = "pollen",
            title = "Pollen",
            description = "Keep allergies in check with a heads up that tree, grass, or weed pollen is high.",
            isOn = true,
            statusText = "Updating",
            analyticsName = "pollen",
        ),
        NotificationToggleCardData(
            id = "changingConditions",
            title = "Changing Conditions",
            description = "Track when big shifts in temperature or precipitation are forecast so you can plan ahead.",
            isOn = false,
            statusText = "Updating",
            analyticsName = "changingConditions",
        ),
    ),
)

/**
 * The permission card with its dismiss label as a parameter. Every other string is fixed.
 */
internal fun previewLocationPermissionCard(
    dismissLabel: String = "Maybe later",
): LocationPermissionCardData = LocationPermissionCardData(
    title = "Improve notifications and widgets",
    description = "Keep your location updated automatically without opening the app.",
    primaryActionLabel = "Settings",
    secondaryActionLabel = dismissLabel,
)

/**
 * The flags turn optional sections into null through takeIf. With the defaults, trending topics
 * and routines are shown and the permission card is not. The ongoing notification, my places and
 * other updates sections are always filled. Each optional builder still runs before takeIf decides
 * whether to drop its result.
 */
internal fun previewManageNotifications(
    withLocationPermissionCard: Boolean = false,
    withTrendingTopics: Boolean = true,
    withRoutines: Boolean = true,
): ManageNotificationsData = ManageNotificationsData(
    locationPermissionCard = previewLocationPermissionCard().takeIf { withLocationPermissionCard },
    statusBarTitle = "My Status Bar",
    ongoingNotification = previewOngoingNotificationCard(),
    myPlaces = previewMyPlaces(),
    trendingTopics = previewTrendingTopics().takeIf { withTrendingTopics },
    routines = previewRoutinesCard().takeIf { withRoutines },
    otherUpdates = previewOtherUpdates(),
)

/**
 * The ids current, home, work and airport are the same ones used in
 * previewOngoingNotificationLocations. Only "current" sets isCurrentLocation, and the first two
 * toggles are on while the last two are off.
 */
internal fun previewMyPlaces(): NotificationSection = NotificationSection(
    title = "My Places",
    toggles = persistentListOf(
        NotificationToggleCardData(
            id = "current",
            title = "Current Location",
            description = "Atlanta, Georgia",
            iconRes = R.drawable.ic_place_current_location,
            isOn = true,
            isCurrentLocation = true,
            statusText = "Updating",
            detailText = "Significant Weather · Lightning Nearby",
            onToggle = {},
            analyticsName = "currentLocation",
        ),
        NotificationToggleCardData(
            id = "home",
            title = "Home",
            description = "Marietta, Georgia",
            iconRes = R.drawable.ic_location,
            isOn = true,
            statusText = "Updating",
            detailText = "Government Issued Alerts · Real-Time Precipitation · Daily Forecast · Pollen",
            onToggle = {},
            analyticsName = "home",
        ),
        NotificationToggleCardData(
            id = "work",
            title = "Work",
            description = "Brookhaven, Georgia",
            iconRes = R.drawable.ic_location,
            isOn = false,
            statusText = "Updating",
            onToggle = {},
            analyticsName = "work",
        ),
        NotificationToggleCardData(
            id = "airport",
            title = "Hartsfield-Jackson",
            description = "Georgia, United States",
            iconRes = R.drawable.ic_airplane,
            isOn = false,
            statusText = "Updating",
            onToggle = {},
            analyticsName = "airport",
        ),
    ),
)

/**
 * Empty state shown when notifications are off entirely. It uses the empty-bell icon instead of
 * the one in previewAllClearEmptyState.
 */
internal fun previewNoSubscriptionsEmptyState(): LatestNotificationsState.Empty =
    LatestNotificationsState.Empty(
        iconRes = R.drawable.ic_notification_bell_empty,
        title = "Expecting something?",
        message = "Notifications are off. Turn some on so we can keep you covered.",
        secondaryActionLabel = "Manage notifications",
    )

/**
 * take returns at most the five fixtures, so a count of 5 or more gives the whole list and 0 gives
 * an empty list. A negative count makes take throw IllegalArgumentException.
 */
internal fun previewNotificationAlerts(count: Int = 5): ImmutableList<NotificationAlertItem> =
    PreviewAlerts.take(count).toImmutableList()

/**
 * The selector value and icon come from the parameters. A null locationName leaves the selector
 * without a value.
 */
internal fun previewOngoingNotificationCard(
    isOn: Boolean = true,
    locationName: String? = "Current Location",
    hasLocationPermission: Boolean = true,
): OngoingNotificationCardData = OngoingNotificationCardData(
    title = "Ongoing Notification",
    description = "Always display the current temperature in the device's status bar.",
    isOn = isOn,
    selectorTitle = "Location",
    selectorValue = locationName,
    selectorIconRes = when {
        // The null check runs first, so a null location always gets the plain location icon
        // regardless of hasLocationPermission. For example, (null, false) yields ic_location, not
        // the lost icon.
        locationName == null -> R.drawable.ic_location
        // A named location with permission gets the current-location icon. A named location
        // without permission falls through to current_location_lost.
        hasLocationPermission -> R.drawable.ic_current_location
        else -> R.drawable.current_location_lost
    },
)

/**
 * The current-location row changes with currentLocationAvailable, and the three saved places stay
 * fixed.
 */
internal fun previewOngoingNotificationLocations(
    atMaximum: Boolean = false,
    currentLocationAvailable: Boolean = true,
): OngoingNotificationLocationsData = OngoingNotificationLocationsData(
    title = "My Places",
    editLabel = "Edit",
    items = persistentListOf(
        OngoingNotificationLocationItem(
            id = "current",
            title = "Current Location",
            subtitle = if (currentLocationAvailable) "Atlanta, Georgia" else "Allow location access",
            iconRes = if (currentLocationAvailable) {
                // When location is available, the row shows the place icon, a real subtitle, and
                // is both selected and marked current, with no trailing icon.
                R.drawable.ic_place_current_location
            } else {
                // When location is unavailable, the row shows the lost icon, an "Allow location
                // access" subtitle and a trailing add icon, and it is neither selected nor
                // current.
                R.drawable.current_location_lost
            },
            selected = currentLocationAvailable,
            isCurrentLocation = currentLocationAvailable,
            trailingIconRes = if (currentLocationAvailable) null else R.drawable.ic_place_add,
        ),
        OngoingNotificationLocationItem("home", "Home", "Marietta, Georgia", R.drawable.ic_location),
        OngoingNotificationLocationItem("work", "Work", "Brookhaven, Georgia", R.drawable.ic_location),
        OngoingNotificationLocationItem(
            "airport",
            "Hartsfield-Jackson",
            "Georgia, United States",
            R.drawable.ic_airplane,
        ),
    ),
    addLabel = "Add a place",
    // No add action once the maximum number of places is reached.
    onAdd = ({}).takeIf { !atMaximum },
)

/**
 * A single promotions toggle, off and without onToggle, so the section renders with exactly one
 * card.
 */
internal fun previewOtherUpdates(): NotificationSection = NotificationSection(
    title = "Other Updates",
    toggles = persistentListOf(
        NotificationToggleCardData(
            id = "marketing",
            title = "App News and Promotions",
            description = "Learn about new app features and special offers from Northwind Media.",
            isOn = false,
            statusText = "Updating",
            analyticsName = "marketing",
        ),
    ),
)

/**
 * The permission prompt state reuses the onboarding illustration and offers one action label, with
 * no secondary action.
 */
internal fun previewPermissionPrompt(): LatestNotificationsState.PermissionPrompt =
    LatestNotificationsState.PermissionPrompt(
        iconRes = R.drawable.onboarding_notification_settings_image,
        title = "Receive timely weather warnings and updates",
        message = "Get alerts for your area and top weather stories.",
        actionLabel = "Allow Notifications",
    )

/**
 * count is passed straight to previewNotificationAlerts, so the same bounds apply: 0 gives an
 * empty Received list, and a negative count throws.
 */
internal fun previewReceivedState(count: Int = 5): LatestNotificationsState.Received =
    LatestNotificationsState.Received(
        alerts = previewNotificationAlerts(count),
        sectionTitle = "Unread",
    )

/**
 * isOn and isBusy are passed through, so previews can show the busy or switched-off card. Every
 * string field is fixed.
 */
internal fun previewRoutinesCard(
    isOn: Boolean = true,
    isBusy: Boolean = false,
): RoutinesSummaryCardData = RoutinesSummaryCardData(
    title = "Routines",
    description = "Get a heads up about the weather for the things you do regularly.",
    iconRes = R.drawable.ic_calendar,
    isOn = isOn,
    isBusy = isBusy,
    statusText = "Updating",
    detailText = "Running · School Drop Off · Boston Marathon",
)

/**
 * Eight options, of which three are preselected (Thunderstorms, Heavy Rain, Extreme Heat). Each id
 * is a string passed as the first argument and is not read anywhere else in this file.
 */
internal fun previewSignificantWeatherSheet(): SignificantWeatherSheetData =
    SignificantWeatherSheetData(
        title = "Significant Weather",
        closeLabel = "Close",
        description = "Be prepared up to 48 hours in advance when major weather is headed your way.",
        options = persistentListOf(
            SignificantWeatherOption("27", "Thunderstorms", selected = true),
            SignificantWeatherOption("18", "Heavy Rain", selected = true),
            SignificantWeatherOption("16", "Heavy Snow"),
            SignificantWeatherOption("21", "Icy Conditions"),
            SignificantWeatherOption("14", "Extreme Heat", selected = true),
            SignificantWeatherOption("13", "Extreme Cold"),
            SignificantWeatherOption("19", "High Winds"),
            SignificantWeatherOption("17", "Dense Fog"),
        ),
    )

/**
 * Two toggles, one on and one off. Neither sets onToggle, so both rely on the constructor default.
 */
internal fun previewTrendingTopics(): NotificationSection = NotificationSection(
    title = "News and Promotions",
    toggles = persistentListOf(
        NotificationToggleCardData(
            id = "breakingNews",
            title = "Breaking News",
            description = "Be in the know with urgent news about our planet's most impactful weather and events.",
            isOn = true,
            statusText = "Updating",
            analyticsName = "breakingNews",
        ),
        NotificationToggleCardData(
            id = "topStories",
            title = "Top Stories",
            description = "Enjoy a wide range of the best stories handpicked by our team of meteorologists and journalists.",
            isOn = false,
            statusText = "Updating",
            analyticsName = "topStories",
        ),
    ),
)

/**
 * Declared after PreviewAlerts, which uses it. Because it is a const val it is a compile-time
 * constant, so declaring it after PreviewAlerts does not affect the initialization of that list.
 */
private const val PREVIEW_THUMBNAIL_URL = "https://cdn.example/preview-radar.png"
