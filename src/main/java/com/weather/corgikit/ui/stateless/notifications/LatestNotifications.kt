/*
 * Renders a notifications pane in Jetpack Compose by switching on a LatestNotificationsState value
 * and drawing one of three layouts: a scrolling list of received alerts, an empty message with a
 * manage link, or a permission prompt with an allow button. The pane only reads the state it is
 * given. Each tap handler comes from the state, either per alert or on the empty and prompt
 * variants, so the caller owns all behavior. The only values read from outside the state are the
 * LocalSafeAreas composition local for the list's bottom inset and the AppTheme typography, shapes
 * and colors. The dp constants at the top set the spacing for all three layouts, and the previews
 * at the end render each variant.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.components.TextLink
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf

/**
 * The list's top and bottom content padding; the bottom value is added to the safe-area inset, so
 * 8 dp plus a 24 dp inset gives 32 dp of bottom padding.
 */
private val ListTopPadding = 8.dp

private val ListBottomPadding = 8.dp

/**
 * Gap above each hairline, measured from the bottom padding of the row before it.
 */
private val DividerTopPadding = 10.dp

/**
 * Used twice: as the row's start and end padding, and as the gap between the unread dot and the
 * text column. Changing it moves both.
 */
private val RowPadding = 16.dp

/**
 * With the 8 dp bottom padding and the 10 dp divider gap, two rows are 8 + 10 + 20 = 38 dp apart,
 * plus the hairline's own height.
 */
private val RowTopPadding = 20.dp

private val RowBottomPadding = 8.dp

/**
 * Diameter of the unread dot, drawn as a circle clipped from a square box of this size.
 */
private val UnreadDotSize = 10.dp

/**
 * Moves the dot down from the row's top edge, since the row aligns its children to the top.
 */
private val UnreadDotTopPadding = 7.dp

private val DescriptionEndPadding = 10.dp

private val ReceivedLabelTopSpacing = 5.dp

/**
 * Size and padding of the current-location marker drawn before the received-time label.
 */
private val CurrentLocationIconSize = 12.dp

private val CurrentLocationIconTopPadding = 2.dp

private val CurrentLocationIconEndPadding = 5.dp

/**
 * Thumbnails are drawn as a square of this size, cropped to fill it.
 */
private val ThumbnailSize = 64.dp

/**
 * The empty pane is padded 40 dp on each side and 100 dp above and below, then the icon adds 20 dp
 * more on top.
 */
private val EmptyHorizontalPadding = 40.dp

private val EmptyVerticalPadding = 100.dp

private val EmptyIconTopPadding = 20.dp

private val EmptyIconSize = 29.dp

private val EmptySpacing = 8.dp

/**
 * Spacing for the permission prompt: 24 dp around the column except 40 dp at the bottom, 24 dp
 * between image, text block and button, and 8 dp between title and body.
 */
private val PromptHorizontalPadding = 24.dp

private val PromptTopPadding = 24.dp

private val PromptBottomPadding = 40.dp

private val PromptSpacing = 24.dp

private val PromptTitleGap = 8.dp

/**
 * The Latest-mode notifications pane, rendering one [LatestNotificationsState].
 *
 * The success branch is the received-alert list rendered from [LatestNotificationsState.Received]:
 * each alert is an unread dot plus a title / description / received-time block, an optional
 * 64 dp radar thumbnail, and a hairline between rows. The other branches render the empty
 * state and the notification permission prompt.
 *
 * Only the success branch adds the bottom safe-area inset, so the list's content stays clear
 * of the navigation-bar region.
 *
 * @param state The resolved Latest-mode state; see [LatestNotificationsState].
 * @param modifier Modifier applied to the pane's root container.
 */
@Composable
public fun LatestNotificationsPane(state: LatestNotificationsState, modifier: Modifier = Modifier) {
    // Fills all the space it is given and pins content to the top start, so shorter variants sit
    // at the top rather than centered.
    Box(
        modifier = modifier.fillMaxSize().testTagId("notificationsLatest"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Smart casts narrow the state in each branch, so each composable gets its specific
        // variant type; a new variant would need its own branch here.
        when (state) {
            is LatestNotificationsState.Received -> NotificationAlertList(received = state)
            is LatestNotificationsState.Empty -> NotificationsEmptyPane(empty = state)
            is LatestNotificationsState.PermissionPrompt -> NotificationsPermissionPane(prompt = state)
        }
    }
}

// ==========================
//  SUCCESS — RECEIVED ALERTS
// ==========================

// One row per received alert, in the order of the state's items. The title and description
// always render.

@Composable
private fun NotificationAlertList(received: LatestNotificationsState.Received) {
    // The list is read once so the row content and the lastIndex check use the same list.
    val items = received.items
    // The list fills the pane, and the safe-area inset goes into its content padding rather than
    // its size. This lets rows scroll under the navigation bar while the last row can still scroll
    // fully above it.
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTagId("notificationList"),
        contentPadding =
            PaddingValues(
                top = ListTopPadding,
                bottom = ListBottomPadding + LocalSafeAreas.current.bottom,
            ),
    ) {
        // Rows are keyed by item.key so Compose keeps each row's identity when items are added,
        // removed or reordered. LazyColumn throws if two items share a key, so keys must be unique
        // within the list.
        itemsIndexed(
            items = items,
            key = { _, item -> item.key },
        ) { index, item ->
            NotificationAlertRow(
                item = item,
                index = index,
                stateDescription = received.unreadStateDescription,
            )
            // A hairline between rows, without a trailing one after the final row.
            if (index < items.lastIndex) {
                // With three items lastIndex is 2, so hairlines follow rows 0 and 1 only. One item
                // gets no hairline, and an empty list draws no rows, since this branch has no
                // fallback of its own.
                Hairline(Modifier.padding(top = DividerTopPadding).testTagId("notificationDivider"))
            }
        }
    }
}

/**
 * Draws one alert row. index is used only to build the row's test tag, and stateDescription is the
 * shared unread text taken from the Received state, not from the item.
 */
@Composable
private fun NotificationAlertRow(item: NotificationAlertItem, index: Int, stateDescription: String) {
    // AppTheme is read once here and used for typography and thumbnail shape below; colors come
    // from appColors directly.
    val theme = AppTheme
    // clickable and semantics come before padding, so the whole padded row is the tap target.
    // Passing null for both interactionSource and indication means a tap shows no ripple.
    // Role.Button makes accessibility services announce the row as a button.
    Row(
        modifier =
            Modifier
                .clickable(
                    interactionSource = null,
                    indication = null,
                    role = Role.Button,
                    onClick = item.onTap,
                ).semantics {
                    // Unseen alerts announce their unread state; seen alerts stay quiet.
                    if (!item.isSeen) this.stateDescription = stateDescription
                }.padding(
                    start = RowPadding,
                    top = RowTopPadding,
                    end = RowPadding,
                    bottom = RowBottomPadding,
                ).fillMaxWidth()
                .testTagId("notification_$index"),
        verticalAlignment = Alignment.Top,
    ) {
        // Unread dot, shown only for alerts not yet seen.
        if (!item.isSeen) {
            // A fixed circle in the volcano color; because the row aligns to the top, its top
            // padding sets where it sits next to the title.
            Box(
                modifier =
                    Modifier
                        .padding(top = UnreadDotTopPadding)
                        .size(UnreadDotSize)
                        .clip(CircleShape)
                        .background(appColors.volcano)
                        .testTagId("notificationUnseenBadge"),
            )
        }
        // Title, description, and received time share a start-aligned column that takes the
        // remaining row width.
        Column(
            modifier = Modifier.padding(start = RowPadding).weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses bold body text. Without a line limit it wraps onto as many lines as
            // it needs, pushing the rows below it down.
            LocalizedText(
                text = item.title,
                style = theme.typography.bodyMBold,
                color = appColors.panther,
                modifier = Modifier.testTagId("title"),
            )
            // The description gets 10 dp of end padding, which keeps its text away from a
            // thumbnail when one is shown.
            LocalizedText(
                text = item.description,
                style = theme.typography.bodyMRegular,
                color = appColors.panther,
                modifier =
                    Modifier
                        .padding(end = DescriptionEndPadding)
                        .testTagId("description"),
            )
            // The received-time row shows the current-location marker ahead of the label only
            // for current-location alerts.
            Spacer(modifier = Modifier.height(ReceivedLabelTopSpacing))
            // The icon and label are top-aligned, so the icon's 2 dp top padding lines it up with
            // the label's first line.
            Row(
                modifier = Modifier.testTagId("notificationProvenance"),
                verticalAlignment = Alignment.Top,
            ) {
                // The marker has no content description, so screen readers skip it and read only
                // the label.
                if (item.isCurrentLocation) {
                    Icon(
                        painter = painterResource(R.drawable.ic_current_location),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(
                                    top = CurrentLocationIconTopPadding,
                                    end = CurrentLocationIconEndPadding,
                                ).size(CurrentLocationIconSize)
                                .testTagId("currentLocationIcon"),
                        tint = appColors.koala50,
                    )
                }
                // The received label uses the small body style in koala50, the same tint as the
                // marker.
                LocalizedText(
                    text = item.receivedLabel,
                    style = theme.typography.bodySRegular,
                    color = appColors.koala50,
                    modifier = Modifier.testTagId("createdTime"),
                )
            }
        }
        // The radar thumbnail shows only when the alert carries a thumbnail URL.
        val thumbnailUrl = item.thumbnailUrl
        // thumbnailUrl is copied into a local val first, so this null check smart-casts it to a
        // non-null value for the call below.
        if (thumbnailUrl != null) {
            // Coil's AsyncImage loads the URL. Crop scales the image to cover the full 64 dp
            // square, the center is kept, and the corners are clipped to the theme's medium shape.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(ThumbnailSize)
                        .clip(theme.shapes.medium)
                        .testTagId("radarImage"),
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
            )
        }
    }
}

// =================
//  EMPTY STATE
// =================

// The empty variant: an icon, title, body, and a "manage notifications" link routed through
// the state's callback.

@Composable
private fun NotificationsEmptyPane(empty: LatestNotificationsState.Empty) {
    // The empty pane fills the width but not the height, so it takes only the space its content
    // and padding need at the top of the pane.
    val theme = AppTheme
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = EmptyHorizontalPadding, vertical = EmptyVerticalPadding)
                .testTagId("noNotificationsToDisplay"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon comes from a drawable resource id held in the state and is tinted panther. It
        // has no content description, so screen readers skip it.
        Icon(
            painter = painterResource(empty.icon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = EmptyIconTopPadding)
                    .size(EmptyIconSize)
                    .testTagId("icon"),
            tint = appColors.panther,
        )

        // An 8 dp gap; the same gap separates the title from the body below.
        Spacer(modifier = Modifier.height(EmptySpacing))

        // The title is marked as a heading so accessibility services can jump to it.
        LocalizedText(
            text = empty.title,
            style = theme.typography.bodyMBold,
            color = appColors.panther,
            modifier = Modifier.semantics { heading() }.testTagId("title"),
        )

        Spacer(modifier = Modifier.height(EmptySpacing))

        // Only the body is center-aligned. The title is centered by the column, which wraps it to
        // its own width.
        LocalizedText(
            text = empty.body,
            style = theme.typography.bodySRegular,
            color = appColors.panther,
            modifier = Modifier.testTagId("body"),
            textAlign = TextAlign.Center,
        )

        // The link follows the body with no spacer, so any gap above it comes from the link
        // component itself.
        TextLink(
            text = empty.manageLinkLabel,
            onTap = empty.onManageLinkTap,
            testTag = "manageNotificationsLink",
            localizedTestTag = "manageNotificationsLinkText",
        )
    }
}

// =========================
//  PERMISSION PROMPT STATE
// =========================

// The permission variant: a hero illustration, title, body, and an allow CTA routed through
// the state's callback.

@Composable
private fun NotificationsPermissionPane(prompt: LatestNotificationsState.PermissionPrompt) {
    // The prompt column uses two padding calls, one for the sides and one for the top and bottom;
    // the column then stacks image, title, body and button.
    val theme = AppTheme
    // Top-anchored column, like the empty pane.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = PromptHorizontalPadding)
                .padding(
                    top = PromptTopPadding,
                    bottom = PromptBottomPadding,
                ).testTagId("notificationPermissionPrompt"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration fills the width and keeps its own aspect ratio.
        Image(
            painter = painterResource(prompt.illustration),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().testTagId("notificationPermissionPromptImage"),
            contentScale = ContentScale.FillWidth,
        )

        // A 24 dp gap between the illustration and the title; the same value separates the body
        // from the button.
        Spacer(modifier = Modifier.height(PromptSpacing))

        // The title is marked as a heading for accessibility.
        LocalizedText(
            text = prompt.title,
            style = theme.typography.headingH3,
            color = appColors.panther,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics { heading() }
                    .testTagId("notificationPermissionPromptTitle"),
        )

        // An 8 dp gap, the tightest in the prompt, so the title and body read as one block.
        Spacer(modifier = Modifier.height(PromptTitleGap))

        LocalizedText(
            text = prompt.body,
            style = theme.typography.bodyMRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().testTagId("notificationPermissionPromptSubtitle"),
        )

        Spacer(modifier = Modifier.height(PromptSpacing))

        // Tapping the filled button calls the state's onAllowTap, so any permission request is
        // left to the caller.
        AppButton(
            text = prompt.ctaLabel,
            onClick = prompt.onAllowTap,
            style = AppButtonStyle.Filled,
            testTag = "notificationPermissionPromptCta",
        )
    }
}

// ==========================
//  PREVIEWS
// ==========================

@Composable
private fun LatestPreviewScaffold(content: @Composable () -> Unit) {
    // The shared preview wrapper places every variant inside StatelessPreviewScaffold.
    StatelessPreviewScaffold {
        // A full-size dove background, so each pane can be judged against the same backdrop.
        Box(modifier = Modifier.fillMaxSize().background(appColors.dove)) {
            content()
        }
    }
}

/**
 * Two items, one unseen at the current location and one seen, so one preview shows the unread dot,
 * the location marker, the single hairline, and a row without them.
 */
@ScreenClasses
@Composable
public fun LatestNotificationsListPreview() {
    LatestPreviewScaffold {
        LatestNotificationsPane(
            state =
                LatestNotificationsState.Received(
                    items =
                        persistentListOf(
                            NotificationAlertItem(
                                key = "1",
                                title = "Severe Weather",
                                description = "A thunderstorm warning is in effect for your area.",
                                receivedLabel = "5 min ago",
                                isSeen = false,
                                isCurrentLocation = true,
                                thumbnailUrl = null,
                                onTap = {},
                            ),
                            NotificationAlertItem(
                                key = "2",
                                title = "Rain Nearby",
                                description = "Light rain is expected to start within the hour.",
                                receivedLabel = "1 hr ago",
                                isSeen = true,
                                isCurrentLocation = false,
                                thumbnailUrl = null,
                                onTap = {},
                            ),
                        ),
                    unreadStateDescription = "Unread",
                ),
        )
    }
}

/**
 * A single item, so no hairline is drawn because index 0 equals lastIndex.
 */
@ScreenClasses
@Composable
public fun LatestNotificationsSingleItemPreview() {
    LatestPreviewScaffold {
        LatestNotificationsPane(
            state =
                LatestNotificationsState.Received(
                    items =
                        persistentListOf(
                            NotificationAlertItem(
                                key = "1",
                                title = "Severe Weather",
                                description = "A thunderstorm warning is in effect for your area.",
                                receivedLabel = "5 min ago",
                                isSeen = false,
                                isCurrentLocation = true,
                                thumbnailUrl = null,
                                onTap = {},
                            ),
                        ),
                    unreadStateDescription = "Unread",
                ),
        )
    }
}

/**
 * An Empty state whose icon is the current-location drawable.
 */
@ScreenClasses
@Composable
public fun LatestNotificationsAllClearPreview() {
    LatestPreviewScaffold {
        LatestNotificationsPane(
            state =
                LatestNotificationsState.Empty(
                    icon = R.drawable.ic_current_location,
                    title = "All clear",
                    body = "There are no notifications for your locations right now.",
                    manageLinkLabel = "Manage Notifications",
                    onManageLinkTap = {},
                ),
        )
    }
}

/**
 * The same Empty layout with different title and body text.
 */
@ScreenClasses
@Composable
public fun LatestNotificationsNoSubscriptionsPreview() {
    LatestPreviewScaffold {
        LatestNotificationsPane(
            state =
                LatestNotificationsState.Empty(
                    icon = R.drawable.ic_current_location,
                    title = "No notifications yet",
                    body = "Turn on notifications to see them here.",
                    manageLinkLabel = "Manage Notifications",
                    onManageLinkTap = {},
                ),
        )
    }
}

/**
 * A PermissionPrompt state whose illustration is the current-location drawable, stretched to the
 * column width by FillWidth.
 */
@ScreenClasses
@Composable
public fun LatestNotificationsPermissionPromptPreview() {
    LatestPreviewScaffold {
        LatestNotificationsPane(
            state =
                LatestNotificationsState.PermissionPrompt(
                    illustration = R.drawable.ic_current_location,
                    title = "Stay in the know",
                    body = "Allow notifications to get alerts for your locations.",
                    ctaLabel = "Allow Notifications",
                    onAllowTap = {},
                ),
        )
    }
}
