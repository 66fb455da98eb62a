/*
 * Builds a subscriptions screen whose selected tab is owned by the caller through
 * SubscriptionsScreenData.selectedIndex and kept in step with a horizontal pager. A new
 * selectedIndex animates the pager to that page. A swipe that settles on a different page reports
 * it through onTabSelected, so the caller is expected to write the new index back into the data.
 * Each pager page shows one tab's perks, an annual and a monthly purchase button, optional sign-in
 * content, a legal footer and a report-issue link, while the header background blurs the hero
 * image as the header collapses. Preview composables and fixture builders at the end feed
 * hand-built tabs through the same screen.
 */
package com.weather.corgikit.ui.stateless.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.components.SubtabShelf
import com.weather.corgikit.ui.stateless.components.SubtabShelfDefaults
import com.weather.corgikit.ui.stateless.components.SubtabShelfTab
import com.weather.corgikit.ui.stateless.components.TextLink
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.LocalHomeScreenState
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.corgikit.ui.stateless.navbar.NavBarData
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.roundToInt

/**
 * Subscriptions screen: a transparent collapsing header over a hero image, a
 * `SubtabShelf` laid over a swipeable pager with one page per subscription tab.
 *
 * @param onPurchase invoked with the tapped button's `productId`. Buttons whose
 * option has no product id do nothing when tapped.
 */
@Composable
fun SubscriptionsScreen(
    data: SubscriptionsScreenData,
    backDescription: String,
    onTabSelected: (Int) -> Unit,
    onBack: () -> Unit,
    onPurchase: (productId: String) -> Unit,
    onReportIssue: () -> Unit,
    modifier: Modifier = Modifier,
    refreshing: Boolean = false,
    onRefresh: (() -> Unit)? = {},
    signInLink: (@Composable () -> Unit)? = null,
    legalFooter: @Composable () -> Unit = {},
) {
    // Recomputed on every recomposition from data.tabs; the shelf and the pager both address tabs
    // by the same position.
    val tabs = data.tabs.toShelfTabs()
    // initialPage is read only when the state is first created, so later changes of selectedIndex
    // reach the pager through the effect below. The page count lambda reads data.tabs.size, so the
    // count follows a new tab list.
    val pagerState = rememberPagerState(
        initialPage = data.selectedIndex,
        pageCount = { data.tabs.size },
    )

    // Keyed on selectedIndex, so it restarts for each new value. When the index came from a swipe
    // that the caller echoed back, the pager is already on that page and nothing animates.
    LaunchedEffect(pagerState, data.selectedIndex) {
        // Selection changed from outside: animate the pager to the new page.
        if (pagerState.currentPage != data.selectedIndex) {
            // Suspends until the animation ends, or until a restart of this effect cancels it.
            pagerState.animateScrollToPage(data.selectedIndex)
        }
    }

    // The collector below lives as long as pagerState, so it reads the index through this holder
    // instead of capturing the value from the first composition.
    val currentSelectedIndex by rememberUpdatedState(data.selectedIndex)
    // Latest callback for the settle effect without restarting it.
    val currentOnTabSelected by rememberUpdatedState(onTabSelected)
    // Reports only settled pages, not pages passed mid-swipe. Trace: a shelf tap on tab 2 makes
    // the caller set selectedIndex to 2, the first effect animates there, and the settled page 2
    // equals currentSelectedIndex, so no second callback fires.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { settledPage ->
                if (settledPage != currentSelectedIndex) {
                    // The screen never changes its own selection. If the caller does not update
                    // selectedIndex, the shelf keeps highlighting the old index while the pager
                    // shows the settled page.
                    currentOnTabSelected(settledPage)
                }
            }
    }

    // Hands the header, the page content and the pull-to-refresh wiring to SimpleScreen. onRefresh
    // defaults to an empty lambda, and a caller may pass null instead.
    SimpleScreen(
        data = HomeScreenData(
            collapsingHeaderContent = { collapseOffsetPx ->
                // Transparent header so the hero background shows through.
                CompactAnimatedHeader(
                    data = CompactHeaderData(title = data.title),
                    collapseOffsetPx = collapseOffsetPx,
                    backgroundColor = Color.Transparent,
                ) { collapsedTitle ->
                    NavBar(
                        NavBarData(
                            if (data.showBackButton) {
                                {
                                    // Colors come straight from LightColors, so the back button
                                    // does not follow the current theme.
                                    BackButton(
                                        backDescription,
                                        onBack,
                                        iconColor = LightColors.pureWhite,
                                        backgroundColor = LightColors.pureWhite10,
                                    )
                                }
                            } else {
                                // With showBackButton false, null is passed in place of the
                                // back-button content.
                                null
                            },
                            collapsedTitle,
                            isCompact = true,
                        ),
                        modifier = Modifier.padding(top = SubscriptionsScreenDefaults.NavBarTopPadding),
                    )
                }
            },
            screenContent = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The top padding equals the shelf height for this tab count, because the
                    // shelf is drawn over the pager at the top of the same Box and would otherwise
                    // cover the page content. beyondViewportPageCount = 1 keeps the neighbouring
                    // pages composed while swiping.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = SubtabShelfDefaults.heightFor(tabs.size))
                            .testTagId("subscriptionTabPager"),
                        beyondViewportPageCount = 1,
                        verticalAlignment = Alignment.Top,
                    ) { page ->
                        SubscriptionTabContent(
                            model = data.tabs[page],
                            reportIssueLabel = data.reportIssueLabel,
                            onPurchase = onPurchase,
                            onReportIssue = onReportIssue,
                            signInLink = signInLink,
                            legalFooter = legalFooter,
                        )
                    }
                    // Declared after the pager, so it draws on top of it. Tapping a tab only calls
                    // onTabSelected; the pager moves once the caller passes the new selectedIndex
                    // back.
                    SubtabShelf(
                        tabs = tabs,
                        selectedIndex = data.selectedIndex,
                        onTabSelected = onTabSelected,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            },
            isRefreshing = refreshing,
            onRefresh = onRefresh,
        ),
        modifier = modifier,
        headerBackground = {
            SubscriptionsHeaderBackground(heroImage = data.heroImage)
        },
    )
}

/**
 * Lays out one tab page as a vertically scrolling column. Each page remembers its own scroll
 * state, so scroll position is kept per page while that page stays composed.
 */
@Composable
private fun SubscriptionTabContent(
    model: SubscriptionTabModel,
    reportIssueLabel: String,
    onPurchase: (String) -> Unit,
    onReportIssue: () -> Unit,
    signInLink: (@Composable () -> Unit)?,
    legalFooter: @Composable () -> Unit,
) {
    // The safe-area bottom inset is added to the content padding, so the last item can scroll
    // clear of the bottom safe area.
    val safeAreas = LocalSafeAreas.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SubscriptionsScreenDefaults.ContentHorizontalPadding)
            .padding(
                bottom =
                    safeAreas.bottom +
                        SubscriptionsScreenDefaults.ContentBottomPadding,
            )
            .testTagId("subscriptionTabContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Perks are stacked with fixed spacing; an empty perk list leaves only this column's top
        // padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SubscriptionsScreenDefaults.PerkListTopPadding)
                .testTagId("premiumFeatureList"),
            verticalArrangement = Arrangement.spacedBy(
                SubscriptionsScreenDefaults.PerkSpacing,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The index only feeds the per-row test tag; for example, the second perk gets
            // premiumFeatureItem_1.
            model.perks.forEachIndexed { index, perk ->
                PerkRow(index = index, perk = perk)
            }
        }
        // A null productId makes the click a no-op, while enabled comes separately from isEnabled;
        // the preview fixtures set both from the same priced flag. offerTag is appended to the
        // automation id.
        AppButton(
            text = model.annual.label,
            onClick = { model.annual.productId?.let(onPurchase) },
            modifier = Modifier.padding(top = SubscriptionsScreenDefaults.FirstButtonTopPadding),
            style = AppButtonStyle.Filled,
            enabled = model.annual.isEnabled,
            automationId = "annualSubscriptionTemplate",
            automationIdSuffix = model.annual.offerTag,
        )
        // Follows the same rules as the annual button, drawn outlined below it.
        AppButton(
            text = model.monthly.label,
            onClick = { model.monthly.productId?.let(onPurchase) },
            modifier = Modifier.padding(top = SubscriptionsScreenDefaults.SecondButtonTopPadding),
            style = AppButtonStyle.Outlined,
            enabled = model.monthly.isEnabled,
            automationId = "monthlySubscriptionTemplate",
            automationIdSuffix = model.monthly.offerTag,
        )
        // When signInLink is null, the Box and its top padding are left out, so the legal box
        // follows the monthly button with only its own padding.
        if (signInLink != null) {
            Box(
                modifier = Modifier
                    .padding(top = SubscriptionsScreenDefaults.SignInTopPadding)
                    .testTagId("subscriptionSignInLink"),
                contentAlignment = Alignment.TopStart,
            ) {
                signInLink()
            }
        }
        // Always present; the default legalFooter is empty content, which still leaves this
        // padded, full-width box.
        Box(
            modifier = Modifier
                .padding(top = SubscriptionsScreenDefaults.LegalTopPadding)
                .fillMaxWidth()
                .testTagId("subscriptionLegalText"),
            contentAlignment = Alignment.TopStart,
        ) {
            legalFooter()
        }
        // Uses the shared reportIssueLabel, so every tab page shows the same link text and calls
        // the same onReportIssue.
        TextLink(
            text = reportIssueLabel,
            onClick = onReportIssue,
            automationId = "subscriptionReportIssue",
            modifier = Modifier.padding(top = SubscriptionsScreenDefaults.ReportIssueTopPadding),
            textAutomationId = "subscriptionReportIssueText",
        )
    }
}

/**
 * Draws one perk as a tinted checkmark with the title and the optional description stacked beside
 * it.
 */
@Composable
private fun PerkRow(index: Int, perk: SubscriptionPerk) {
    Row(
        modifier = Modifier.testTagId("premiumFeatureItem_$index"),
        horizontalArrangement = Arrangement.spacedBy(
            SubscriptionsScreenDefaults.PerkIconSpacing,
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // Decorative, so it has no content description. ContentScale.None draws the drawable at
        // its intrinsic size inside the fixed icon box, and the tint replaces its colors.
        Image(
            painter = painterResource(R.drawable.checkmark_filled),
            contentDescription = null,
            modifier = Modifier
                .padding(top = SubscriptionsScreenDefaults.PerkIconTopPadding)
                .size(SubscriptionsScreenDefaults.PerkIconSize)
                .testTagId("premiumFeatureIcon"),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(getAppColors().panther),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = perk.title,
                style = AppTheme.typography.bodyLRegular,
                color = getAppColors().panther,
                modifier = Modifier.testTagId("title"),
            )
            // A null description drops the second line entirely.
            if (perk.description != null) {
                LocalizedText(
                    text = perk.description,
                    style = AppTheme.typography.bodySRegular,
                    color = getAppColors().koala50,
                    modifier = Modifier.testTagId("description"),
                )
            }
        }
    }
}

/**
 * Draws the header backdrop as a solid whale4 fill, with the hero drawable cropped over it when
 * one is given.
 */
@Composable
private fun SubscriptionsHeaderBackground(heroImage: Int?) {
    // May be null; the blur then stays at 0.dp.
    val homeScreenState = LocalHomeScreenState.current
    // The hero image blurs progressively as the header collapses.
    val heroBlur by remember(homeScreenState) {
        derivedStateOf {
            if (homeScreenState == null) return@derivedStateOf 0.dp
            val collapseDistancePx = homeScreenState.collapseDistancePx
            // Guards against dividing by zero or by a negative distance when no collapse range is
            // available.
            if (collapseDistancePx <= 0f) return@derivedStateOf 0.dp
            // The collapse offset goes negative as the header collapses, so its negation over the
            // distance gives progress from 0 to 1. Example: a distance of 300 px and an offset of
            // -75 px give 0.25, which with a maximum blur of 20 dp becomes 5 dp. Rounding to whole
            // dp means derivedStateOf signals a change only when the blur crosses a whole-dp step.
            val progress = (-homeScreenState.collapseOffsetPx / collapseDistancePx).coerceIn(0f, 1f)
            (SubscriptionsScreenDefaults.MaxHeaderBlur.value * progress).roundToInt().dp
        }
    }
    // Fills the header area; when heroImage is null, the whale4 background is all that shows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(getAppColors().whale4)
            .testTagId("subscriptionHero"),
    ) {
        // heroImage is a drawable resource id, and painterResource is called only when one is
        // given.
        if (heroImage != null) {
            Image(
                painter = painterResource(heroImage),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .blur(heroBlur)
                    .testTagId("subscriptionHeroImage"),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

// ---- Previews -------------------------------------------------------------

@Composable
internal fun PreviewSubscriptionsScreen(data: SubscriptionsScreenData) {
    // Wires the screen with no-op callbacks and sample sign-in and legal content; refreshing keeps
    // its default of false.
    SubscriptionsScreen(
        data = data,
        backDescription = "Back",
        onTabSelected = {},
        onBack = {},
        onPurchase = {},
        onReportIssue = {},
        signInLink = { PreviewSignInLine() },
        legalFooter = { PreviewLegalFooter() },
    )
}

/**
 * Sample legal copy for previews, full width and start-aligned inside the legal box.
 */
@Composable
internal fun PreviewLegalFooter() {
    LocalizedText(
        text = "A subscription purchased for the English Language U.S. version of this Android app is a" +
            " \u201ccross-platform\u201d subscription usable on the English language U.S." +
            " versions of northwind.example and Northwind Forecast apps. For more information," +
            " please see our Subscriber Agreement and Privacy Policy.",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.captionSRegular,
        color = getAppColors().koala90,
        textAlign = TextAlign.Start,
    )
}

/**
 * Sample sign-in line, centred across the full width.
 */
@Composable
internal fun PreviewSignInLine() {
    LocalizedText(
        text = "Already a subscriber? Sign in",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodySRegular,
        color = getAppColors().panther,
        textAlign = TextAlign.Center,
    )
}

/**
 * Passes showBackButton = true, which makes this the only preview that renders the back button.
 */
@ScreenClasses
@Composable
fun SubscriptionsScreenPushedPreview() {
    StatelessPreviewScaffold {
        PreviewSubscriptionsScreen(
            data = previewPage(showBackButton = true, tabs = listOf(previewPremiumTab(), previewAdFreeTab())),
        )
    }
}

/**
 * selectedIndex = 1 starts the pager on the Ad Free page; the sync effect then finds currentPage
 * already equal and does not animate.
 */
@ScreenClasses
@Composable
fun SubscriptionsScreenAdFreePreview() {
    StatelessPreviewScaffold {
        PreviewSubscriptionsScreen(
            data = previewPage(
                selectedIndex = 1,
                tabs = listOf(
                    previewPremiumTab(),
                    previewAdFreeTab(),
                ),
            ),
        )
    }
}

/** Options without a price: both buttons render disabled. */
@ScreenClasses
@Composable
fun SubscriptionsScreenUnpricedPreview() {
    // With priced false, each option gets no productId, no offer tag and labels reading "/ year"
    // and "/ month".
    StatelessPreviewScaffold {
        PreviewSubscriptionsScreen(
            data = previewPage(
                tabs = listOf(previewPremiumTab(priced = false), previewAdFreeTab(priced = false)),
            ),
        )
    }
}

@ScreenClasses
@Composable
fun SubscriptionsScreenSingleTabPreview() {
    // A single tab exercises the shelf height and the pager with one page.
    StatelessPreviewScaffold {
        PreviewSubscriptionsScreen(
            data = previewPage(
                selectedIndex = 0,
                tabs = listOf(previewAdFreeTab(priced = true)),
            ),
        )
    }
}

@ScreenClasses
@Composable
fun SubscriptionsScreenPreview() {
    // Uses the default selection of 0 with both tabs and no back button.
    StatelessPreviewScaffold {
        PreviewSubscriptionsScreen(
            data = previewPage(tabs = listOf(previewPremiumTab(), previewAdFreeTab())),
        )
    }
}

// ---- Hand-built tab fixtures ----------------------------------------------

internal fun previewPage(
    tabs: List<SubscriptionTabModel>,
    selectedIndex: Int = 0,
    showBackButton: Boolean = false,
): SubscriptionsScreenData = SubscriptionsScreenData(
    title = "Subscriptions",
    tabs = tabs.toImmutableList(),
    selectedIndex = selectedIndex,
    showBackButton = showBackButton,
    reportIssueLabel = "Report issue",
    heroImage = null,
)

/**
 * Six perks and an offer tag on the annual option only, so this tab covers the longest list and
 * the suffixed automation id.
 */
internal fun previewPremiumTab(priced: Boolean = true): SubscriptionTabModel = SubscriptionTabModel(
    id = "premium-pro",
    title = "Premium",
    perks = persistentListOf(
        SubscriptionPerk(title = "No Ads", description = "All substance."),
        SubscriptionPerk(
            title = "72-Hour Future Radar",
            description = "See rain coming days ahead.",
        ),
        SubscriptionPerk(
            title = "Windstream",
            description = "Track speed, direction. Then, soar.",
        ),
        SubscriptionPerk(
            title = "48-Hour Future Snowfall",
            description = "Know how much snow 2 days ahead.",
        ),
        SubscriptionPerk(
            title = "192-Hour Forecast",
            description = "Unlock more hours. Find time to shine.",
        ),
        SubscriptionPerk(
            title = "15-Minute Forecast Details",
            description = "More precision for better decisions.",
        ),
    ),
    annual = previewOption(priced, price = "$29.99", term = "year", offerTag = "7 days free, then"),
    monthly = previewOption(priced, price = "$4.99", term = "month"),
)

/**
 * One perk and no offer tag on either option.
 */
internal fun previewAdFreeTab(priced: Boolean = true): SubscriptionTabModel = SubscriptionTabModel(
    id = "ad-free-v2",
    title = "Ad Free",
    perks = persistentListOf(
        SubscriptionPerk(title = "No Ads", description = "All substance."),
    ),
    annual = previewOption(priced, price = "$9.99", term = "year"),
    monthly = previewOption(priced, price = "$1.99", term = "month"),
)

/**
 * Builds one button option from the priced flag. Priced: productId "com.weather.premium.year" and
 * label "$29.99 / year". Unpriced: the price is blanked, " / year" trims to "/ year", and
 * productId and offerTag become null.
 */
private fun previewOption(priced: Boolean, price: String, term: String, offerTag: String? = null) = PurchaseOption(
    productId = "com.weather.premium.$term".takeIf { priced },
    label = "${if (priced) price else ""} / $term".trim(),
    offerTag = offerTag.takeIf { priced },
    isEnabled = priced,
)

/**
 * Shelf tabs keep the order of the models, so shelf index i matches pager page i.
 */
private fun ImmutableList<SubscriptionTabModel>.toShelfTabs(): ImmutableList<SubtabShelfTab> = map {
    // The automation suffix is built from the title; for example, a tab titled "Ad Free" gets
    // "SubTab_Ad Free".
    SubtabShelfTab(title = it.title, automationIdSuffix = "SubTab_${it.title}")
}.toImmutableList()
