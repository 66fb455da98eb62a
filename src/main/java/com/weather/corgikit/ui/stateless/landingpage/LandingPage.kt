/*
 * Renders a landing screen whose layout depends on the ambient form factor. On phones it shows a
 * Scaffold with an animated bottom tab bar over caller-supplied content. On tablets it shows a row
 * with an optional weighted left pane and a fixed-width right pane. LandingPage reads
 * LocalFormFactor and passes the matching half of LandingPageData to the phone or tablet
 * composable, which only read that data and invoke its slot lambdas, while tab taps flow back
 * through onTabSelected. The right pane's width comes from rightPaneWidthFor, which uses the
 * window width and LocalScreenOrientation, and the preview helpers supply fake data plus those
 * composition locals.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.LocalScreenOrientation
import com.weather.corgikit.ui.stateless.ScreenOrientation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Width thresholds in dp used by rightPaneWidthFor. Below 600 the right pane takes the whole
 * width, portrait widths from 600 up to 768 get a centered inset, and portrait widths of 768 or
 * more get the fixed 430dp pane.
 */
const val LARGE_TABLET_MIN_WIDTH_DP = 768
const val TABLET_MIN_WIDTH_DP = 600

/**
 * Height of the tab area alone; LandingPageTabBar adds the system navigation bar inset on top of
 * it.
 */
private val BOTTOM_BAR_HEIGHT = 70.dp
/**
 * Minimum height for the tab bar column, used only when the navigation bar inset reads as zero.
 */
private val BOTTOM_BAR_FALLBACK_INSET = 48.dp
private val TAB_BAR_DIVIDER_HEIGHT = 1.dp
private val TAB_SELECTED_INDICATOR_WIDTH = 46.dp

private val TAB_SELECTED_INDICATOR_HEIGHT = 2.dp

/**
 * Width of the vertical line drawn at the start of the right pane when both tablet panes are
 * shown.
 */
val TABLET_PANE_DIVIDER_WIDTH = 4.dp

/**
 * Placeholder pane for previews that fills its space with a color and centers a label; the label's
 * own align(Center) overrides the Box's TopStart alignment.
 */
@Composable
internal fun FakePane(
    text: String,
    color: Color,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color),
        contentAlignment = Alignment.TopStart,
    ) {
        LocalizedText(text = text, modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun LandingPage(
    data: LandingPageData,
    modifier: Modifier = Modifier,
) {
    // The `when` covers both FormFactor values, and only the layout for the current form factor is
    // used while the other half of the data is ignored.
    when (LocalFormFactor.current) {
        FormFactor.Phone -> LandingPagePhone(data.phone, modifier)
        FormFactor.Tablet -> LandingPageTablet(data.tablet, modifier)
    }
}

@Composable
fun LandingPagePhone(
    phone: LandingPageData.PhoneLayout,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            LandingPageTabBar(
                items = phone.tabs,
                selectedIndex = phone.selectedTabIndex,
                onSelect = phone.onTabSelected,
                visible = phone.tabsVisible,
            )
        },
        containerColor = appColors.whale4,
    ) { paddingValues ->

        val navigationBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

        // When the inset is reserved, the larger of the Scaffold's bottom padding (from the tab
        // bar) and the system navigation inset wins. For example, with the bar hidden the padding
        // is 0dp and the inset is 24dp, giving 24dp. Otherwise the content runs to the bottom
        // edge, and the Scaffold's top padding is never applied.
        val bottomSpacing = if (phone.reserveNavigationBarInset) {
            maxOf(paddingValues.calculateBottomPadding(), navigationBarBottom)
        } else {
            0.dp
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomSpacing),
            contentAlignment = Alignment.TopStart,
        ) {
            phone.content()
        }
    }
}

@ScreenClasses
@Composable
private fun LandingPagePhonePreview() {
    LandingPagePreviewScaffold(factor = FormFactor.Phone) {
        LandingPage(data = fakeLandingPageData())
    }
}

@ScreenClasses
@Composable
private fun LandingPagePhoneTabsHiddenPreview() {
    // Rebuilds the phone layout with tabsVisible set to false; reserveNavigationBarInset is not
    // passed, so its default value is used.
    LandingPagePreviewScaffold(factor = FormFactor.Phone) {
        val data = fakeLandingPageData()
        val phone = data.phone
        LandingPage(
            data = LandingPageData(
                LandingPageData.PhoneLayout(
                    tabs = phone.tabs,
                    selectedTabIndex = phone.selectedTabIndex,
                    onTabSelected = phone.onTabSelected,
                    content = phone.content,
                    tabsVisible = false,
                ),
                data.tablet,
            ),
        )
    }
}

/**
 * Orientation comes from the window container size and is Landscape only when the width is
 * strictly greater than the height, so a square window counts as Portrait. The form factor and
 * orientation locals are then provided inside PreviewDependencyProvider.
 */
@Composable
internal fun LandingPagePreviewScaffold(
    factor: FormFactor,
    content: @Composable () -> Unit,
) {
    val containerSize = LocalWindowInfo.current.containerSize
    val orientation =
        if (containerSize.width > containerSize.height) {
            ScreenOrientation.Landscape
        } else {
            ScreenOrientation.Portrait
        }
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalFormFactor provides factor,
            LocalScreenOrientation provides orientation,
        ) {
            content()
        }
    }
}

@Composable
private fun LandingPageTabBar(
    items: ImmutableList<LandingPageTabItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    visible: Boolean,
) {
    // The inset is read outside the animation. A zero inset swaps in the 48dp fallback, but only
    // for the column's minimum height.
    val navBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val bottomInset = if (navBarsBottom > 0.dp) navBarsBottom else BOTTOM_BAR_FALLBACK_INSET
    // Expanding and shrinking vertically changes the bar's measured height during the animation,
    // which in turn changes the Scaffold bottom padding used by LandingPagePhone.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Column(
            modifier =
                Modifier
                    .background(appColors.dove)
                    .defaultMinSize(minHeight = bottomInset)
                    .testTagId("TabBarContainer"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 1dp divider line across the top edge of the tab bar.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(TAB_BAR_DIVIDER_HEIGHT)
                        .background(appColors.panther10),
            )
            // The height adds the system inset to the 70dp bar, for example 70 + 24 = 94dp, and
            // stays at 70dp when the inset is zero.
            NavigationBar(
                modifier = Modifier.height(BOTTOM_BAR_HEIGHT + navBarsBottom),
                containerColor = appColors.dove,
            ) {
                // An out-of-range selectedIndex matches no tab, so every tab is drawn unselected.
                items.forEachIndexed { index, item ->
                    val isSelected = index == selectedIndex
                    // The selected tab uses the solid color for its icon and label, and the others
                    // use the faded panther10 color.
                    val tint: Color =
                        if (isSelected) {
                            appColors.panther
                        } else {
                            appColors.panther10
                        }
                    // The weight of 1f splits the bar's width equally among the tabs, and each
                    // column stacks the indicator above its item.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val indicatorColor: Color =
                            if (isSelected) {
                                appColors.panther
                            } else {
                                Color.Transparent
                            }
                        // The indicator is transparent when the tab is unselected, so it still
                        // takes its 2dp and keeps every item level. Because padding comes before
                        // width, the colored strip is 46dp wide inside 6dp gaps on each side.
                        Box(
                            modifier =
                                Modifier
                                    .height(TAB_SELECTED_INDICATOR_HEIGHT)
                                    .padding(horizontal = 6.dp)
                                    .width(TAB_SELECTED_INDICATOR_WIDTH)
                                    .align(Alignment.CenterHorizontally)
                                    .background(indicatorColor),
                        )
                        // NavigationBarItem is a RowScope extension and this call sits inside a
                        // Column, so the explicit receiver binds it to the NavigationBar row.
                        this@NavigationBar.NavigationBarItem(
                            selected = isSelected,
                            onClick = { onSelect(index) },
                            icon = {
                                Box(
                                    modifier = Modifier.testTagId("tabImage.${item.testTagId}"),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // Both icon slots receive the same tint chosen above.
                                    if (isSelected) {
                                        item.selectedIcon(tint)
                                    } else {
                                        item.unselectedIcon(tint)
                                    }
                                }
                            },
                            label = {
                                LocalizedText(
                                    text = item.label,
                                    modifier = Modifier.testTagId("tabText.${item.testTagId}"),
                                    style = AppTheme.typography.bodySRegular,
                                    color = tint,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                            modifier = Modifier
                                .fillMaxHeight()
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .testTagId("TabBar.${item.testTagId}"),
                            alwaysShowLabel = true,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun LandingPageTablet(
    layout: LandingPageData.TabletLayout,
    modifier: Modifier = Modifier,
) {
    val windowWidth = tabletWindowWidth()
    // When the left pane is dropped, Arrangement.Center centers the lone right pane in the row.
    val showLeftPane = hasTabletLeftPane(windowWidth)
    val rightPaneWidth = rightPaneWidthFor(windowWidth, LocalScreenOrientation.current)
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.whale4),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The left pane's weight gives it whatever width the fixed-width right pane leaves.
        if (showLeftPane) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .testTagId("landingPageTabletLeftPane"),
                contentAlignment = Alignment.TopStart,
            ) { LandingPageTabletLeftPane(layout) }
        }
        // This Box keeps the computed width even while the right pane's content is hidden.
        Box(
            modifier = Modifier
                .width(rightPaneWidth)
                .testTagId("landingPageTabletRightPane"),
            contentAlignment = Alignment.TopStart,
        ) { LandingPageTabletRightPane(layout, divider = showLeftPane && layout.dividerVisible) }
    }
}

@Composable
private fun LandingPageTabletLeftPane(layout: LandingPageData.TabletLayout) {
    // With leftPaneVisible false the weighted Box stays empty but still takes up its space.
    if (layout.leftPaneVisible) {
        layout.leftPane()
    }
}

@ScreenClasses
@Composable
private fun LandingPageTabletPreview() {
    LandingPagePreviewScaffold(factor = FormFactor.Tablet) {
        LandingPage(data = fakeLandingPageData())
    }
}

@Composable
private fun LandingPageTabletRightPane(
    layout: LandingPageData.TabletLayout,
    divider: Boolean,
) {
    // The pane enters by fading in while growing from the start edge and exits the reverse way;
    // fillMaxHeight lets it span the row's height.
    androidx.compose.animation.AnimatedVisibility(
        visible = layout.rightPaneVisible,
        modifier = Modifier.fillMaxHeight(),
        enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
        exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The divider sits at the start, and the content gets the rest of the width, for
            // example 375 − 4 = 371dp.
            if (divider) {
                Box(
                    modifier = Modifier
                        .width(TABLET_PANE_DIVIDER_WIDTH)
                        .fillMaxHeight()
                        .background(appColors.panther),
                )
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) { layout.rightPane() }
        }
    }
}

/**
 * The gap taken from each side of a small portrait tablet, so the total width lost is 170dp.
 */
private val SMALL_TABLET_CENTER_INSET = 85.dp

private val RIGHT_PANE_WIDTH_LANDSCAPE = 375.dp

private val RIGHT_PANE_WIDTH_PORTRAIT = 430.dp

/**
 * The order of the branches matters, because the narrow-width check runs before orientation. For
 * example, 500dp gives 500dp, 700dp in landscape gives 375dp, 700dp in portrait gives 700 − 170 =
 * 530dp, and 800dp in portrait gives 430dp.
 */
fun rightPaneWidthFor(
    screenWidth: Dp,
    orientation: ScreenOrientation,
): Dp =
    when {
        screenWidth < TABLET_MIN_WIDTH_DP.dp -> screenWidth
        orientation == ScreenOrientation.Landscape -> RIGHT_PANE_WIDTH_LANDSCAPE
        screenWidth < LARGE_TABLET_MIN_WIDTH_DP.dp -> screenWidth - SMALL_TABLET_CENTER_INSET * 2
        else -> RIGHT_PANE_WIDTH_PORTRAIT
    }

/**
 * The remembered index lets a preview switch tabs when tapped, and because it uses remember this
 * function must be called during composition.
 */
@Composable
internal fun fakeLandingPageData(): LandingPageData {
    var selectedIndex by remember { mutableIntStateOf(0) }
    return LandingPageData(
        LandingPageData.PhoneLayout(
            tabs = fakeTabs(),
            selectedTabIndex = selectedIndex,
            onTabSelected = { selectedIndex = it },
            content = { FakePane(text = "Content", color = Color.LightGray) },
        ),
        LandingPageData.TabletLayout(
            leftPane = { FakePane(text = "Left pane", color = Color.LightGray) },
            rightPane = { FakePane(text = "Right pane", color = Color.Gray) },
        ),
    )
}

/**
 * The icon shows the label's first character, and the test tag is the lowercased label, so "Today"
 * becomes "today" and yields tags such as "TabBar.today".
 */
private fun fakeTab(label: String): LandingPageTabItem = LandingPageTabItem(
    label = label,
    selectedIcon = { iconTint -> FakeTabIcon(char = label.first(), color = iconTint) },
    unselectedIcon = { iconTint -> FakeTabIcon(char = label.first(), color = iconTint) },
    testTagId = label.lowercase(),
)

private fun fakeTabs(): ImmutableList<LandingPageTabItem> = persistentListOf(
    fakeTab("Today"),
    fakeTab("Hourly"),
    fakeTab("Daily"),
    fakeTab("Radar"),
)

/**
 * Draws a 24dp circle filled with the tab tint, with the letter centered in whale4.
 */
@Composable
private fun FakeTabIcon(
    char: Char,
    color: Color,
) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = char.toString(),
            style = AppTheme.typography.bodySRegular,
            color = appColors.whale4,
        )
    }
}
