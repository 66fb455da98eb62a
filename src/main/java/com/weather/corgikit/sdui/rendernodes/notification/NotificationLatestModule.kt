/*
 * Shows the latest-notifications module, which collects a view model's state and renders one of
 * three views: a tappable alert list, a permission prompt, or an empty state. A tap on an alert
 * first marks it in the view model. It then looks up the alert's notification definition and
 * computes a requested page key. A coroutine lets the trip page resolver adjust that key, then
 * either shows a modal or navigates with parameters built from the alert. When no page key
 * results, only MoEngage alerts get a second chance, through their rich content URL; the empty
 * state's manage link switches the enclosing sub-tabs instead of navigating.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.resources.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.navigationPageKey
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

import org.koin.androidx.compose.get

/**
 * Log tag passed to every logger call in this file.
 */
private const val TAG: String = "NotificationLatestModule"
/**
 * Written into the sub-tabs state's selectedIndex when the empty state's manage link is tapped.
 */
private const val TAB_TWO: Int = 1

/**
 * Entry point for the module; the trailing parameters default to Koin lookups or composition
 * locals, so a caller or test can pass its own instances instead.
 */
@Composable
fun NotificationLatestModule(
    _id: String,
    modifier: Modifier,
    allClearText: String,
    expectingSomethingText: String,
    noNotificationsText: String,
    notificationsOffText: String,
    manageNotificationsText: String,
    // Dependency Injection
    logger: Logger = get(),
    navigation: Navigation = LocalNavigation.current,
    modal: Modal = LocalModal.current,
    converter: DeepLinkConverter = get(),
    tripPageResolver: NotificationTripPageResolver = get(),
) {
    // Logs on every composition of this function, not only the first, so recompositions show up as
    // repeated entries.
    logger.d(TAG, LoggingMetaTags.module) { "Composition of NotificationLatestModule with _id=$_id" }

    // Bundles the id, modifier and all five text parameters into the data object handed to
    // sduiViewModel for this module's view model.
    val data = NotificationLatestViewModelData(
        id = _id,
        modifier = modifier,
        allClearText = allClearText,
        expectingSomethingText = expectingSomethingText,
        noNotificationsText = noNotificationsText,
        notificationsOffText = notificationsOffText,
        manageNotificationsText = manageNotificationsText
    )

    val viewModel: NotificationLatestViewModel = sduiViewModel<NotificationLatestViewModel>(data)

    // Every new value emitted by the view model's state flow recomposes this function and may
    // switch which of the three branches is shown.
    val state by viewModel.state.collectAsState()
    // Coroutines launched from item clicks use this scope, so they are cancelled if the module
    // leaves composition before resolution finishes.
    val scope = rememberCoroutineScope()
    // Keyed on converter and logger, so the resolver is rebuilt only when one of them changes, not
    // on every recomposition.
    val moEngageAlertLinkResolver = remember(converter, logger) {
        MoEngageAlertLinkResolver(deepLinkConverter = converter, logger = logger)
    }

    Box(modifier) {
        // Exhaustive over the three NotificationState cases handled below; the Box keeps the
        // incoming modifier on whichever view is chosen.
        when (val notificationState = state.notificationState) {
            is NotificationState.HasNotification -> {
                // The alerts are passed as an immutable list; the lambda receives the tapped alert
                // and its position in that list.
                NotificationList(
                    state.notificationAlerts.toImmutableList()
                ) { notification, index ->
                    viewModel.markNotificationAlerts(
                        notificationAlert = notification,
                        index = index,
                    )

                    // Lookup is by the alert's product type key and yields null when no definition
                    // matches; that null flows into both the page-key builder and the trip
                    // resolver.
                    val notificationDefinition = state.notifications[notification.productType.key]
                    // Computed synchronously on click, before the coroutine starts, from the
                    // definition plus the alert's article and trip ids.
                    val requestedPageKey = notification.latestNavigationPageKey(
                        definition = notificationDefinition,
                    )

                    // Resolution runs inside the coroutine, so any suspending work in the resolver
                    // does not block the click handler.
                    scope.launch {
                        val tripId = notification.tripId
                        // The resolver may return the requested key unchanged, a different key, or
                        // null; the null case is what falls through to the MoEngage branch.
                        val resolvedPageKey = tripPageResolver.resolve(
                            definition = notificationDefinition,
                            pageKey = requestedPageKey,
                            tripId = tripId
                        )

                        // A non-null key wins even for MoEngage alerts; the rich-content fallback
                        // is used only when no page key resolved.
                        if (resolvedPageKey != null) {
                            // Location is updated before navigating and only when the alert
                            // carries coordinates; otherwise the current location stays as it is.
                            notification.latLng?.let {
                                viewModel.updateLocation(it)
                            }

                            // check if we need to clone params or not
                            val backStackParams = if (resolvedPageKey == requestedPageKey) {
                                // Same key as requested: the parameter map is built directly from
                                // the tapped alert.
                                notification.latestNavigationParams()
                            } else {
                                // Key was changed by the resolver: the parameter map is built from
                                // a copy() of the alert, so the rest of the flow never hands out
                                // the alert object itself.
                                notification.copy().latestNavigationParams()
                            }

                            // Only an explicit true in the definition opens a modal; a missing
                            // definition or false takes the navigation path. The modal path does
                            // not pass backStackParams.
                            if (notificationDefinition?.modal == true) {
                                modal.show(
                                    backgroundColor = LightColors.pureWhite,
                                    pageKey = PageKey(resolvedPageKey)
                                )
                            } else {
                                navigation.navigateTo(
                                    pageKey = PageKey(resolvedPageKey),
                                    navigationParam = backStackParams
                                )
                            }
                        } else if (notification.productType == AlertType.MOENGAGE) {
                            // The rich content URL is turned into a page key plus navigation
                            // parameters; if that yields null or a blank key, the tap only marks
                            // the alert and does nothing more.
                            val moEngageData = moEngageAlertLinkResolver.resolve(notification.richContentUrl)
                            if (moEngageData != null && !moEngageData.pageKey.isBlank()) {
                                navigation.navigateTo(
                                    pageKey = PageKey(moEngageData.pageKey),
                                    navigationParam = moEngageData.navigationParam,
                                )
                            }
                        }
                    }
                }
            }

            is NotificationState.PermissionPrompt -> {
                // Shown when the state asks for permission; the allow button hands the request to
                // the view model, which decides the next state.
                PermissionPromptEmptyState(
                    onAllow = {
                        viewModel.requestNotificationPermission()
                    }
                )
            }

            is NotificationState.EmptyNotification -> {
                // The empty state object supplies the icon, title, body and manage-link text, so
                // this branch needs no text parameters of its own.
                NoNotificationsToDisplay(notification = notificationState)
            }
        }
    }
}

/**
 * Thin wrapper so that callers other than the click handler can compute the same key; the
 * definition may be null, and navigationPageKey is called on that nullable receiver.
 */
fun NotificationAlert.latestNavigationPageKey(
    definition: NotificationDefinition?
): String? {
    return definition.navigationPageKey(
        alertType = productType.key,
        articleId = articleId,
        tripId = tripId,
    )
}

// Column with NotificationItem
@Composable
internal fun NotificationList(
    notifications: ImmutableList<NotificationAlert>,
    itemClicked: (NotificationAlert, Int) -> Unit
) {
    // Fills the available space; the bottom padding equals the status bar's height, so the list's
    // end clears an area of that size.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTagId("notificationList"),
        contentPadding = PaddingValues(
            top = 50.dp,
            bottom = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        ),
    ) {
        // The index given to each item is its position in this list, and it is the index later
        // passed to markNotificationAlerts.
        itemsIndexed(notifications) { index: Int, item ->
            NotificationItem(
                notification = item,
                index = index,
                itemClicked = itemClicked
            )

            // Dividers go only between rows: with 3 alerts, dividers follow indexes 0 and 1 but
            // not the last index, 2.
            if (index < notifications.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .background(appColors.panther10)
                )
            }
        }
    }
}

// Individual notifications
@Composable
fun NotificationItem(
    notification: NotificationAlert,
    index: Int,
    itemClicked: (NotificationAlert, Int) -> Unit
) {

    // clickable comes before padding, so the padded area around the content also takes taps; the
    // index is also used in the row's test tag.
    Row(
        modifier = Modifier
            .clickable { itemClicked(notification, index) }
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth()
            .testTagId("notification_$index"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // Show a dot to distinguish the unread notifications
        if (!notification.isSeen) {
            // A 10dp red-toned circle for unseen alerts; the 7dp top padding lowers it so it lines
            // up with the title line. Seen alerts get no placeholder, so their text starts further
            // left.
            Box(
                modifier = Modifier
                    .padding(top = 7.dp)
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(appColors.volcano)
                    .testTagId("notificationUnseenBadge")
            )
        }

        // weight(1f) gives the text column all the width left over after the dot and thumbnail,
        // which keeps the thumbnail at the row's end.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(
                text = notification.title,
                modifier = Modifier.testTagId("title"),
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther
            )
            LocalizedText(
                text = notification.description,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .testTagId("description"),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther
            )

            // Adds 5dp on top of the description's own 10dp bottom padding before the time row.
            Spacer(modifier = Modifier.height(5.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // show current location icon
                if (notification.isCurrentLocation) {
                    // Drawn only for alerts tied to the current location, placed just before the
                    // formatted creation time.
                    Icon(
                        painter = painterResource(com.weather.corgikit.R.drawable.ic_current_location),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 2.dp, end = 5.dp)
                            .size(12.dp)
                            .testTagId("currentLocationIcon"),
                        tint = Color.Gray
                    )
                }

                // Show formatted time
                LocalizedText(
                    text = notification.formattedCreatedTime,
                    modifier = Modifier.testTagId("createdTime"),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50
                )
            }
        }

        // Radar image thumbnail, shown only when the alert is flagged for it
        val imageUrl = notification.imageUrl
        // Both the flag and a non-null URL are required; reading imageUrl into a local first lets
        // the null check smart-cast it for AsyncImage.
        if (notification.hasRadarImage && imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = notification.title,
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .testTagId("radarImage"),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Each optional id that is present becomes one map entry and each null id is skipped, so an alert
 * with no ids yields an empty map.
 */
fun NotificationAlert.latestNavigationParams(): Map<NavigationParam, String> {
    return buildMap {
        // Set article id
        articleId?.let {
            put(DynamicContextParam.ArticleId, it)
        }
        routineId?.let {
            put(DynamicContextParam.RoutineId, it)
        }

        // Set trip id
        tripId?.let {
            put(LocalNavigationParam.SelectedTripId, it)
        }

        journeyId?.let {
            put(LocalNavigationParam.SelectedTripJourneyId, it)
        }
    }
}

@Composable
private fun NoNotificationsToDisplay(
    notification: NotificationState.EmptyNotification,
) {
    // Read from the composition local so the manage link can switch tabs in the enclosing sub-tabs
    // container without any navigation.
    val tabsState: SubTabsState = LocalSubTabs.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp, vertical = 100.dp)
            .testTagId("noNotificationsToDisplay"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The icon resource comes from the empty state object, so different empty cases can show
        // different icons here.
        Icon(
            painter = painterResource(notification.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp)
                .size(29.dp)
                .testTagId("icon"),
            tint = appColors.panther,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = notification.title,
            modifier = Modifier.testTagId("title"),
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
        )

        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = notification.body,
            modifier = Modifier.testTagId("body"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = notification.manageTxt,
            modifier = Modifier
                .clickable {
                    // Only the selected index changes; no navigation or view-model call happens on
                    // this tap.
                    tabsState.selectedIndex.value = TAB_TWO
                }
                .testTagId("manageNotificationsLink"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
            decoration = TextDecoration.Underline
        )

    }

}

/**
 * Static prompt whose texts are localization keys passed to LocalizedText; its one action is the
 * callback supplied by the caller.
 */
@Composable
private fun PermissionPromptEmptyState(onAllow: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 40.dp)
            .testTagId("notificationPermissionPrompt"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // FillWidth scales the image to the column's full width, so its height follows from its
        // aspect ratio.
        Image(
            painter = painterResource(id = com.weather.corgikit.R.drawable.onboarding_notification_settings_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("notificationPermissionPromptImage"),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(24.dp))

        LocalizedText(
            text = "Onboarding:timelyWeatherWarnings",
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("notificationPermissionPromptTitle"),
            style = AppTheme.typography.headingH3,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(8.dp))

        LocalizedText(
            text = "Onboarding:topWeatherStories",
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("notificationPermissionPromptSubtitle"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The primary button is the only interactive element here and calls onAllow directly.
        CtaButton(
            modifier = Modifier.testTagId("notificationPermissionPromptCta"),
            style = CtaButtonStyle.Primary,
            text = "Onboarding:allowNotifications",
            onClick = onAllow
        )
    }
}
