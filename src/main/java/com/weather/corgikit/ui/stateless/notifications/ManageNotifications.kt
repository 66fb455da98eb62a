package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Stateless Compose content for the Manage Notifications screen.
 *
 * Renders, in one lazy list: the optional location-permission card, the optional
 * "Status Bar" header with the ongoing-notification card, the My Places and
 * Trending Topics sections, the optional routines summary and the Other Updates
 * section, all taken from a [ManageNotificationsData] value.
 */
@Composable
internal fun ManageNotificationsPane(
    data: ManageNotificationsData,
    modifier: Modifier = Modifier,
) {
    // The bottom padding adds the bottom safe area so the last card can scroll clear of the system
    // inset.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTagId("notificationsManage"),
        contentPadding = PaddingValues(
            start = HorizontalPadding,
            top = TopPadding,
            end = HorizontalPadding,
            bottom = LocalSafeAreas.current.bottom + BottomPadding,
        ),
    ) {
        // Each spacer lives inside its item so that it scrolls and is keyed together with that
        // item.
        data.locationPermissionCard?.let {
            item("locationPermission") {
                LocationPermissionCard(data = it)
                Spacer(modifier = Modifier.height(CardSpacing))
            }
        }
        data.statusBarHeader?.let {
            item("statusBarHeader") {
                // The Status Bar header uses a fixed tag suffix because it has no section key.
                NotificationSectionHeader(
                    title = it,
                    tagSuffix = STATUS_BAR_SECTION_TEST_TAG,
                )
                Spacer(modifier = Modifier.height(HeaderGap))
            }
        }
        // No spacer follows this card; the next section header supplies its own 40dp gap above.
        data.ongoingNotification?.let { item("ongoingNotification") { OngoingNotificationCard(data = it) } }
        // Card keys are prefixed with the section key, so cards from different sections may share
        // a key, but keys must stay unique within a section because a lazy list rejects duplicate
        // keys.
        notificationSection(
            this, "myPlaces", data.myPlaces,
        )
        notificationSection(
            this, "trendingTopics", data.trendingTopics,
        )
        // Unlike the cards, the routines summary puts its gap above it, matching a section header.
        data.routines?.let {
            item("routines") {
                Spacer(modifier = Modifier.height(SectionSpacing))
                RoutinesSummaryCard(data = it)
            }
        }
        notificationSection(
            this, "otherUpdates", data.otherUpdates,
        )
    }
}

/** Test tag suffix for the "Status Bar" section header. */
private const val STATUS_BAR_SECTION_TEST_TAG = "myStatusBar"

// MARK: - Content padding

/** Horizontal content padding. */
private val HorizontalPadding: Dp = 16.dp

/** Top content padding. */
private val TopPadding: Dp = 24.dp

/** Tail padding after the final section so the last card doesn't touch the bottom edge. */
private val BottomPadding: Dp = 24.dp

/** Gap above each section header. */
private val SectionSpacing: Dp = 40.dp

/** Gap between a section header and its first card. */
private val HeaderGap: Dp = 16.dp

/** Gap between toggle rows inside a section. */
private val CardSpacing: Dp = 8.dp

/** End padding of the section header text. */
private val HeaderEndPadding: Dp = 16.dp

// MARK: - Section header

/**
 * Section header — `bodyLBold` in `panther`, flat left-aligned text marked as a
 * heading for accessibility.
 */
@Composable
private fun NotificationSectionHeader(
    title: String,
    tagSuffix: String,
    modifier: Modifier = Modifier,
) {
    // Fills the width but keeps an end inset so long titles stop short of the edge.
    LocalizedText(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(end = HeaderEndPadding)
            .semantics { heading() }
            .testTagId("sectionHeader_$tagSuffix"),
        style = AppTheme.typography.bodyLBold,
        color = appColors.panther,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Materializes one section (header + items) into the [LazyListScope] under
 * caller-provided per-section key. Skips when the section is absent.
 */
private fun notificationSection(
    lazyListScope: LazyListScope,
    sectionKey: String,
    section: NotificationSection?,
) {
    // A null section emits nothing at all, not even its header or the gap above it.
    if (section == null) return
    with(lazyListScope) {
        item("$sectionKey-header") {
            Spacer(modifier = Modifier.height(SectionSpacing))
            NotificationSectionHeader(
                title = section.header,
                tagSuffix = sectionKey,
            )
            Spacer(modifier = Modifier.height(HeaderGap))
        }
        // An empty card list still emits the header and its gaps.
        items(
            section.cards,
            // Stable key per (sectionKey, card.key).
            key = { card -> "$sectionKey-${card.key}" },
        ) { card ->
            NotificationToggleCard(data = card)
            // The spacer follows every card, including the last, so the final card is followed by
            // 8dp plus the bottom content padding.
            Spacer(modifier = Modifier.height(CardSpacing))
        }
    }
}

private const val LOCATION_CARD_TEST_TAG = "manageNotificationsLocationCoplanarCard"
private val CardPadding: Dp = 16.dp
private val WarningIconSize: Dp = 16.dp
private val WarningIconGap: Dp = 8.dp
private val CoplanarBodyTopPadding: Dp = 6.dp
private val CoplanarDividerThickness: Dp = 1.dp
/**
 * The actions column has a fixed width, so the message column takes all remaining width through
 * its weight.
 */
private val CoplanarActionsWidth: Dp = 90.dp
private val CoplanarActionHeight: Dp = 54.dp

/**
 * Coplanar two-column location-permission card. Left column carries a warning
 * icon + bold title + body paragraph; a vertical divider runs the full row
 * height; right column carries two action rows separated by a hairline.
 *
 * Text and dividers use the light palette.
 */
@Composable
internal fun LocationPermissionCard(
    data: LocationPermissionCardData,
    modifier: Modifier = Modifier,
) {
    // The card background follows the current theme, but the text, icon and divider colors always
    // come from the light palette.
    val theme = AppTheme
    val whale1 = appColors.whale1
    val panther = LightColors.panther
    val panther10 = LightColors.panther10

    // Intrinsic min height makes the row as tall as its taller column, so the divider's
    // fillMaxHeight spans exactly that height rather than the unbounded height a lazy list item
    // offers.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(whale1, theme.shapes.large)
            .testTagId(LOCATION_CARD_TEST_TAG),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Left column: warning + bold title on the first line, body paragraph
        // immediately below, merged into one accessibility node.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(CardPadding)
                .semantics(mergeDescendants = true) {}
                .testTagId("coplanarMessage"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title row — warning glyph immediately to the left of the title.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The icon has no content description, so it is treated as decorative and the
                // title carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning_square),
                    contentDescription = null,
                    modifier = Modifier
                        .size(WarningIconSize)
                        .testTagId("coplanarIcon"),
                    tint = panther,
                )
                LocalizedText(
                    text = data.title,
                    modifier = Modifier
                        .padding(start = WarningIconGap)
                        .testTagId("coplanarTitle"),
                    style = theme.typography.bodySBold,
                    color = panther,
                )
            }
            // Body below the title, in the same panther color.
            LocalizedText(
                text = data.body,
                modifier = Modifier
                    .padding(top = CoplanarBodyTopPadding)
                    .testTagId("coplanarBody"),
                style = theme.typography.bodySRegular,
                color = panther,
            )
        }
        // Full-height vertical divider; it relies on the row's intrinsic height to know how far to
        // stretch.
        Box(
            modifier = Modifier
                .width(CoplanarDividerThickness)
                .fillMaxHeight()
                .background(panther10)
                .testTagId("coplanarVerticalDivider"),
        )
        // Right column: two action rows separated by a horizontal `panther10`
        // hairline.
        Column(
            modifier = Modifier
                .width(CoplanarActionsWidth)
                .testTagId("coplanarActions"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each action is 54dp tall, so the two together need 108dp plus the hairline; a
            // shorter message column is stretched to match.
            CoplanarAction(
                text = data.settingsLabel,
                onClick = data.onSettingsTap,
                tag = "coplanarSettingsButton",
            )
            Hairline(
                modifier = Modifier.testTagId("coplanarActionsDivider"),
                color = panther10,
            )
            CoplanarAction(
                text = data.dismissLabel,
                onClick = data.onDismissTap,
                tag = "coplanarDismissButton",
            )
        }
    }
}

/**
 * A fixed-height tappable label filling the actions column width; the text tag is derived by
 * appending "Text" to the given tag.
 */
@Composable
private fun CoplanarAction(
    text: String,
    onClick: () -> Unit,
    tag: String,
) {
    // Passing null for both the interaction source and the indication removes any pressed
    // feedback, while Role.Button still exposes the box as a button to accessibility services.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(CoplanarActionHeight)
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            )
            .testTagId(tag),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("${tag}Text"),
            style = AppTheme.typography.buttonSmallRegular,
            color = LightColors.koala90,
            textAlign = TextAlign.Center,
        )
    }
}

// MARK: - Normal state (My Places + Other Updates)

@ScreenClasses
@Composable
fun ManageNotificationsFullPreview() = ManagePreviewScaffold { ManageNotificationsPane(data = managePreviewData(withLocationPrompt = false, withTrending = true, withRoutines = true)) }

/**
 * Without trending, the trending section is absent, so no header or gap is emitted for it.
 */
@ScreenClasses
@Composable
fun ManageNotificationsWithoutTrendingPreview() = ManagePreviewScaffold { ManageNotificationsPane(data = managePreviewData(withLocationPrompt = false, withTrending = false, withRoutines = true)) }

@ScreenClasses
@Composable
fun ManageNotificationsWithoutRoutinesPreview() = ManagePreviewScaffold { ManageNotificationsPane(data = managePreviewData(withLocationPrompt = false, withTrending = true, withRoutines = false)) }

@ScreenClasses
@Composable
fun ManageNotificationsWithLocationPromptPreview() = ManagePreviewScaffold { ManageNotificationsPane(data = managePreviewData(withLocationPrompt = true, withTrending = true, withRoutines = true)) }

/**
 * Previews draw on the dove background so the cards' own backgrounds stand out.
 */
@Composable
private fun ManagePreviewScaffold(content: @Composable () -> Unit) {
    StatelessPreviewScaffold {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.dove),
            contentAlignment = Alignment.TopStart,
        ) { content() }
    }
}

@ScreenClasses
@Composable
fun LocationPermissionCardPreview() {
    NotificationsSurface { LocationPermissionCard(data = locationPermissionCardData()) }
}

/**
 * A longer dismiss label shows how text fits within the fixed 90dp actions column.
 */
@ScreenClasses
@Composable
fun LocationPermissionCardSecondDismissPreview() {
    NotificationsSurface {
        LocationPermissionCard(
            data = locationPermissionCardData(dismissLabel = "Dismiss and don't show again"),
        )
    }
}
