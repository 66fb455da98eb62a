/*
 * Builds a stateless screen that lists location alert toggle cards inside the shared SimpleScreen
 * layout. LocationAlertsScreenData feeds two paths: its title goes into the caller's navBar slot
 * inside a NavBarRegion tinted with headerColor, and its alerts go to LocationAlertsList, which
 * draws one NotificationToggleCard per entry in a LazyColumn. The HomeScreenState passed in, or
 * remembered by default, is handed straight to SimpleScreen. Colors default to app theme values,
 * and the title defaults to pure white for contrast on the header.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.header.CompactHeaderCollapsedTitle
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.navbar.NavBarRegion
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

/**
 * Screen listing the location alert toggle cards.
 */
@Composable
fun LocationAlertsScreen(
    data: LocationAlertsScreenData,
    navBar: @Composable (title: @Composable () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    backgroundColor: Color = getAppColors().dove,
    headerColor: Color = getAppColors().whale4,
    titleColor: Color = LightColors.pureWhite,
) {
    // scrollable is false, and the content is a LazyColumn that scrolls by itself.
    SimpleScreen(
        data = HomeScreenData(
            fixedHeader = {
                NavBarRegion(
                    navBar = {
                        navBar {
                            // The caller's navBar decides where this title composable sits, so the
                            // screen only supplies the text and its color.
                            CompactHeaderCollapsedTitle(
                                title = data.title,
                                textColor = titleColor,
                            )
                        }
                    },
                    color = headerColor,
                )
            },
            scrollingContent = {
                LocationAlertsList(alerts = data.alerts)
            },
            scrollable = false,
        ),
        state = state,
        modifier = modifier,
        // Solid header backdrop in the header color.
        header = {
            Box(
                modifier = Modifier.fillMaxSize().background(headerColor).testTagId("locationAlertsHeaderBackground"),
            )
        },
        headerHeight = 0.dp,
        backgroundColor = backgroundColor,
    )
}

/**
 * The scrolling column of location-alert cards.
 *
 * The bottom content padding reserves [LocalSafeAreas.current] .bottom so the
 * last card clears the tab bar when scrolled fully to the end.
 */
@Composable
private fun LocationAlertsList(
    alerts: ImmutableList<NotificationToggleCardData>,
) {
    // fillMaxSize gives the lazy list bounded height to scroll within. Content padding sits inside
    // the scroll area, so the first card starts 40dp down and, with a 56dp bottom safe area, the
    // last spacer ends 80dp above the bottom.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTagId("locationAlertsList"),
        contentPadding = PaddingValues(
            start = HorizontalPadding,
            top = TopPadding,
            end = HorizontalPadding,
            bottom = LocalSafeAreas.current.bottom + BottomPadding,
        ),
    ) {
        // Keying by card.key keeps each card's state and scroll position with that card when the
        // list changes order. Keys must be unique, because LazyColumn rejects duplicates.
        items(alerts, key = { card -> card.key }) { card ->
            NotificationToggleCard(data = card)
            // A spacer also follows the last card, so the list ends with 16dp of spacing plus the
            // bottom padding.
            Spacer(modifier = Modifier.height(CardSpacing))
        }
    }
}

/**
 * Padding on both sides, so cards are 32dp narrower than the list.
 */
private val HorizontalPadding = 16.dp
private val TopPadding = 40.dp
private val BottomPadding = 24.dp
private val CardSpacing = 16.dp

// region|Previews
@ScreenClasses
@Composable
fun LocationAlertsScreenPreview() {
    StatelessPreviewScaffold { }
}

@ScreenClasses
@Composable
fun LocationAlertsScreenScrolledPreview() {
    StatelessPreviewScaffold { }
}

@ScreenClasses
@Composable
fun LocationAlertsScreenCurrentLocationPreview() {
    StatelessPreviewScaffold { }
}

@ScreenClasses
@Composable
fun LocationAlertsScreenLongTitlePreview() {
    StatelessPreviewScaffold { }
}

@ScreenClasses
@Composable
fun LocationAlertsScreenFewAlertsPreview() {
    StatelessPreviewScaffold { }
}
// endregion
