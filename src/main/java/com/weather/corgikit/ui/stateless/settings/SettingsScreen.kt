/*
 * Builds the Settings main screen from stateless pieces: SettingsScreen hands a SimpleScreen a
 * compact animated header as top chrome and SettingsList as its content. The list stacks optional
 * blocks in a fixed order: plan card, special offers, perks button, sections header, section rows
 * split by hairlines, sign-out button and legal footer. Each block appears only when its field in
 * SettingsScreenData is non-null or non-empty. The header collapses by the offset SimpleScreen
 * passes to topChrome. The previews render named states supplied by SettingsPreviews.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenDefaults
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/** Spacing constants for the settings list. */
private val ListTopPadding = 16.dp
/**
 * One gap is used throughout the card area: after the plan card, between offers, after the offer
 * block and after the perks button.
 */
private val CardSpacing = 12.dp
/**
 * This padding and the bottom padding below are applied only when a sections header is present.
 */
private val GroupHeaderTopPadding = 12.dp
private val GroupHeaderBottomPadding = 8.dp
/**
 * Added only when a sign-out button is present, so an absent button leaves no trailing gap.
 */
private val SignOutTopPadding = 32.dp
/**
 * Added only when a legal footer lambda is supplied.
 */
private val LegalFooterTopPadding = 24.dp

/** The scrollable list body of the Settings screen. */
@Composable
private fun SettingsList(
    data: SettingsScreenData,
    legalFooter: (@Composable () -> Unit)?,
) {
    // The list owns its own scroll state. Padding comes after verticalScroll, so the horizontal
    // inset scrolls with the content. The final spacer adds the bottom safe-area inset to the
    // content padding, so the last item can scroll clear of the system area.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = RowHorizontalPadding)
                .testTagId("settingsList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top padding above the first card.
        Spacer(modifier = Modifier.height(ListTopPadding))

        // Subscription plan card, first in the list.
        data.subscriptionPlan?.let { card ->
            SubscriptionPlanCard(data = card)
            // The trailing spacer sits inside the let, so a missing plan card adds no gap.
            Spacer(modifier = Modifier.height(CardSpacing))
        }

        // Special offer cards — below the plan card, above setting groups.
        if (data.offers.isNotEmpty()) {
            // A nested column lets spacedBy put gaps only between offers. For three offers that
            // gives two 12dp gaps inside and one 12dp gap after the block, from the spacer below.
            Column(
                verticalArrangement = Arrangement.spacedBy(CardSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Offers are drawn in list order, one card each.
                data.offers.forEach { SpecialOfferCard(it) }
            }
            Spacer(modifier = Modifier.height(CardSpacing))
        }

        // Perks CTA — sits between special offers and the sections header.
        data.perksCta?.let { cta ->
            AppButton(
                label = cta.label,
                onClick = cta.onTap,
                modifier = Modifier.fillMaxWidth(),
                testTag = cta.testTag,
            )
            // Keeps the same card spacing before the sections header or the first row.
            Spacer(modifier = Modifier.height(CardSpacing))
        }

        // Sections header — shown once before the first group.
        data.sectionsHeader?.let { header ->
            Spacer(modifier = Modifier.height(GroupHeaderTopPadding))
            // The header uses a fixed test tag, while the buttons take their tags from the data.
            SettingsGroupHeader(header, "settingsGroupHeader")
            Spacer(modifier = Modifier.height(GroupHeaderBottomPadding))
        }

        // Setting groups — divider before each row except the first.
        data.sections.forEachIndexed { index, section ->
            if (index > 0) {
                // A divider goes only between rows. Three sections give two hairlines, with none
                // above the first row or below the last.
                Hairline(modifier = Modifier.testTagId("divider"))
            }
            // Each row is drawn in the order the sections list holds.
            SettingsSectionRow(section = section)
        }

        // Sign-out button.
        data.signOut?.let { signOut ->
            Spacer(modifier = Modifier.height(SignOutTopPadding))
            // The Text style sets sign-out apart from the perks button, which uses the default
            // style.
            AppButton(
                label = signOut.label,
                style = AppButtonStyle.Text,
                onClick = signOut.onTap,
                modifier = Modifier.fillMaxWidth(),
                testTag = signOut.testTag,
            )
        }

        // Legal footer, below the sign-out button.
        if (legalFooter != null) {
            Spacer(modifier = Modifier.height(LegalFooterTopPadding))
            // The full-width box centres whatever the footer draws horizontally.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTagId("legalFooter"),
                contentAlignment = Alignment.Center,
            ) {
                // The caller's footer content is drawn as given inside the centring box.
                legalFooter()
            }
        }

        // Bottom padding plus the bottom safe area inset.
        Spacer(
            modifier =
                Modifier.height(
                    SettingsDetailDefaults.ContentBottomPadding + LocalSafeAreas.current.bottom,
                ),
        )
    }
}

// =============================================================================
// Screen
// =============================================================================

/**
 * Settings main screen: a compact animated header carrying the title and, when
 * present, the [SettingsAccountCard], above the scrollable settings list.
 */
@Composable
fun SettingsScreen(
    data: SettingsScreenData,
    navBar: @Composable (@Composable () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    legalFooter: (@Composable () -> Unit)? = null,
    state: HomeScreenState = rememberHomeScreenState(),
) {
    // Pull-to-refresh is turned off, and onRefresh is a no-op. The collapse offset given to
    // topChrome goes straight to the header. The account card is passed as the header's address
    // content only when an account is present, and null otherwise. The state defaults to a
    // remembered HomeScreenState but can be passed in by the caller.
    SimpleScreen(
        data =
            HomeScreenData(
                topChrome = { collapseOffsetPx ->
                    CompactAnimatedHeader(
                        data =
                            CompactHeaderData(
                                title = data.title,
                                titleColor = SettingsDetailDefaults.HeaderContentColor,
                                addressContent = data.account?.let { account -> @Composable { SettingsAccountCard(data = account) } },
                            ),
                        collapse = collapseOffsetPx,
                        navBar = navBar,
                    )
                },
                content = { SettingsList(data, legalFooter) },
                isPullToRefreshEnabled = false,
            ),
        modifier = modifier,
        state = state,
        onRefresh = {},
        contentOverlap = HomeScreenDefaults.ContentOverlap,
        background = getAppColors().dove,
    )
}

// =============================================================================
// Previews
// =============================================================================

/** Signed-out state. */
@ScreenClasses
@Composable
fun SettingsScreenSignedOutPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewSignedOut() }

/** Signed-in state. */
@ScreenClasses
@Composable
fun SettingsScreenSignedInPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewSignedIn() }

/** No-registration state. */
@ScreenClasses
@Composable
fun SettingsScreenNoRegistrationPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewNoRegistration() }

/** Premium-subscriber state. */
@ScreenClasses
@Composable
fun SettingsScreenPremiumPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewPremiumSubscriber() }

/** No-registration state, collapsed header. */
@ScreenClasses
@Composable
fun SettingsScreenNoRegistrationCollapsedPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewNoRegistrationCollapsed() }

/** Registered-traveller state. */
@ScreenClasses
@Composable
fun SettingsScreenRegisteredTravellerPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewRegisteredTraveller() }

/** Mid-collapse header state. */
@ScreenClasses
@Composable
fun SettingsScreenMidCollapsePreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewMidCollapse() }

/** Collapsed header state. */
@ScreenClasses
@Composable
fun SettingsScreenCollapsedPreview() = StatelessPreviewScaffold { SettingsPreviews.PreviewSignedOutCollapsed() }
