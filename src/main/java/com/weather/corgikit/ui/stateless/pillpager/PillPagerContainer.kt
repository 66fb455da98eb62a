/*
 * Builds a swipeable full-screen pager with a horizontally scrolling row of selectable pills
 * overlaid along its bottom edge. The caller owns the selection through PillPagerData. The pager
 * animates to data.selectedIndex whenever it changes, and reports a swipe that settles on a
 * different page through onTabSwiped, while pill taps go through onTabSelected. The tab bar
 * records each pill's offset and width plus the row's width during layout, then scrolls so the
 * selected pill is centered. The current selection and tab count are published to page content
 * through LocalPillPagerInfo, and the preview builder wires one local index state to both
 * callbacks.
 */
package com.weather.corgikit.ui.stateless.pillpager

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalPillPagerInfo
import com.weather.corgikit.ui.stateless.PillPagerInfo
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.homescreen.PreviewPagerPill
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * selectedIndex is expected to be a valid index into tabs, since it seeds the pager's first page
 * and keys the tab-bar centering.
 */
@Composable
fun PillPagerContainer(
    data: PillPagerData,
    modifier: Modifier = Modifier,
    background: Color = appColors.pureWhite,
) {
    // initialPage only matters when the state is first created; later selection changes arrive
    // through the effect below. The page count lambda reads tabs.size each time, so the count
    // follows the current list.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = data.selectedIndex,
    ) { data.tabs.size }

    // Read through rememberUpdatedState so the long-running swipe collector below
    // always sees the current selected index and callback.
    val currentSelectedIndex by rememberUpdatedState(data.selectedIndex)
    val currentOnTabSwiped by rememberUpdatedState(data.onTabSwiped)

    // Restarts on every new selectedIndex. The check skips the animation when the pager is already
    // there, e.g. when the caller just adopted the page reported by a swipe.
    androidx.compose.runtime.LaunchedEffect(pagerState, data.selectedIndex) {
        if (pagerState.currentPage != data.selectedIndex) {
            pagerState.animateScrollToPage(data.selectedIndex)
        }
    }
    // Keyed only on pagerState, so one collector survives recompositions. Trace: swiping from page
    // 0 to 1 emits (1, true) while dragging, which is ignored, then (1, false) on settling; with
    // selectedIndex still 0 this calls onTabSwiped(1). A programmatic animateScrollToPage ends on
    // the new selected page, so it reports nothing.
    androidx.compose.runtime.LaunchedEffect(pagerState) {
        // Report a swipe once the pager has settled on a page other than the selected one.
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .collect { (currentPage, isScrollInProgress) ->
                if (!isScrollInProgress && currentPage != currentSelectedIndex) {
                    currentOnTabSwiped(currentPage)
                }
            }
    }

    // Rebuilt on each recomposition so pages read the latest index and count.
    val info = PillPagerInfo(
        selectedIndex = data.selectedIndex,
        tabCount = data.tabs.size,
        onTabSelected = data.onTabSelected,
    )

    CompositionLocalProvider(LocalPillPagerInfo provides info) {
        // The tab bar is drawn as a bottom overlay on top of the pager.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // beyondViewportPageCount = 1 keeps one extra page composed on each side of the
            // visible one, so a neighbour is already laid out when a swipe begins.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .testTagId("pillPager"),
                beyondViewportPageCount = 1,
            ) { page ->
                val pageTab = data.tabs[page]
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTagId(pageTab.pageTestTag),
                    contentAlignment = Alignment.TopStart,
                ) {
                    pageTab.content()
                }
            }

            // Declared after the pager so it draws on top of it, pinned to the bottom centre of
            // the Box.
            PillPagerTabBar(
                tabs = data.tabs,
                selectedIndex = data.selectedIndex,
                onTabSelected = data.onTabSelected,
                background = background,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Applied to all four sides of the pill row.
 */
private val TAB_BAR_PADDING = 16.dp

/**
 * The gap between adjacent pills in the row.
 */
private val TAB_SPACING = 8.dp

@ScreenClasses
@Composable
fun PillPagerContainerPreview() {
    PreviewDependencyProvider {
        PillPagerContainer(data = fakePillPagerData())
    }
}

/**
 * Preview with a single pill.
 */
@ScreenClasses
@Composable
fun PillPagerContainerSingleTabPreview() {
    PreviewDependencyProvider {
        PillPagerContainer(data = fakePillPagerData(count = 1))
    }
}

/**
 * Preview with all eight pills, enough to overflow the row and make it scroll.
 */
@ScreenClasses
@Composable
fun PillPagerContainerOverflowPreview() {
    PreviewDependencyProvider {
        PillPagerContainer(data = fakePillPagerData(count = 8))
    }
}

/**
 * Operates on pre-styled [PillPagerTab]s; the pill styling is the caller's concern.
 * This composable only handles layout, scroll, alignment, and test tags.
 */
@Composable
private fun PillPagerTabBar(
    tabs: ImmutableList<PillPagerTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    background: Color,
    modifier: Modifier = Modifier,
) {
    // On dark system UI the divider is made transparent; otherwise it uses the panther10 colour.
    val hairlineColor: Color = if (appColors.useDarkSystemUI) {
        LightColors.transparent
    } else {
        appColors.panther10
    }

    val scrollState = androidx.compose.foundation.rememberScrollState()
    // Pill index to (left x, width) in pixels, filled in by each pill's layout callback and read
    // by the centering effect.
    val tabPositions = remember { mutableStateOf<Map<Int, Pair<Float, Float>>>(emptyMap()) }
    // Visible width of the pill row in pixels; stays 0 until the row is first laid out.
    val containerWidth = remember { mutableFloatStateOf(0f) }

    // Scroll so the selected pill is centered in the visible row.
    androidx.compose.runtime.LaunchedEffect(selectedIndex, tabPositions.value, containerWidth.floatValue) {
        // Exits until the selected pill has been measured and the row width is known; the later
        // layout update changes a key and reruns the effect.
        val selectedPill = tabPositions.value[selectedIndex] ?: return@LaunchedEffect
        val visibleWidth = containerWidth.floatValue
        if (visibleWidth <= 0f) return@LaunchedEffect

        // Example: a pill at left 400 with width 120 has its centre at 460. In a 300-wide row the
        // target is 460 - 150 = 310. A pill centred left of half the width clamps the target to 0.
        val selectedCenter = selectedPill.first + (selectedPill.second / 2f)
        val targetScroll = (selectedCenter - (visibleWidth / 2f)).coerceAtLeast(0f)
        scrollState.animateScrollTo(targetScroll.toInt())
    }

    // Start alignment keeps the pill row anchored at the left edge of the bar.
    Column(
        modifier = modifier
            .background(background)
            .testTagId("pillPagerTabBar"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, // NOT CenterHorizontally
    ) {
        Hairline(
            Modifier.testTagId("pillPagerTabBarDivider"),
            hairlineColor,
        )

        // onGloballyPositioned comes before horizontalScroll, so it measures the visible viewport
        // rather than the full scrollable content. The padding sits inside the scroll, so it
        // scrolls along with the pills.
        Row(
            modifier = Modifier
                .testTagId("ChicletSubTabsContainer")
                .onGloballyPositioned { coordinates ->
                    containerWidth.floatValue = coordinates.size.width.toFloat()
                }
                .horizontalScroll(scrollState)
                .padding(vertical = TAB_BAR_PADDING, horizontal = TAB_BAR_PADDING),
            horizontalArrangement = Arrangement.spacedBy(TAB_SPACING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            tabs.forEachIndexed { index, pill ->
                val isSelected = index == selectedIndex
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            val pillLeft = coordinates.positionInParent().x
                            // Adds or replaces this pill's entry. mutableStateOf compares maps
                            // structurally, so a relayout with unchanged positions does not
                            // restart the centering effect. Entries for indices that no longer
                            // exist are not removed.
                            tabPositions.value = tabPositions.value + (
                                index to (pillLeft to coordinates.size.width.toFloat())
                            )
                        }
                        .selectable(
                            selected = isSelected,
                            interactionSource = null,
                            indication = null,
                            role = Role.Tab,
                            onClick = { onTabSelected(index) },
                        )
                        .testTagId(pill.pillTestTag),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The tab draws its own pill; only the selected flag is supplied here.
                    pill.pill(isSelected)
                }
            }
        }
    }
}

/**
 * Preview data builder.
 */
@Composable
internal fun fakePillPagerData(
    count: Int = 4,
    initialIndex: Int = 0,
): PillPagerData {
    // Both callbacks write this state, so taps and swipes drive the preview's selection just as a
    // real caller would.
    val selectedIdx = remember { mutableIntStateOf(initialIndex) }
    // take(count) returns all eight tabs for any count above 8. Remembering on count rebuilds the
    // list only when that argument changes.
    val tabs = remember(count) {
        persistentListOf(
            previewTab("Alerts") { PillPagerInfoReadout() },
            previewTab("News") { PillPagerInfoReadout() },
            previewTab("Video") { PillPagerInfoReadout() },
            previewTab("Photos") { PillPagerInfoReadout() },
            previewTab("Allergy") { PillPagerInfoReadout() },
            previewTab("Air Quality") { PillPagerInfoReadout() },
            previewTab("UV Index") { PillPagerInfoReadout() },
            previewTab("Health") { PillPagerInfoReadout() },
        )
            .take(count)
            .toPersistentList()
    }
    return PillPagerData(
        tabs = tabs,
        selectedIndex = selectedIdx.intValue,
        onTabSelected = { selectedIdx.intValue = it },
        onTabSwiped = { selectedIdx.intValue = it },
    )
}

/**
 * Tags derive from the label, e.g. "News" gives the pill tag "ChicletSubTab.News" and the page tag
 * "News".
 */
private fun previewTab(label: String, content: @Composable () -> Unit): PillPagerTab =
    PillPagerTab(
        pill = { isSelected -> PreviewPagerPill(label, isSelected) },
        content = content,
        pillTestTag = "ChicletSubTab.$label",
        pageTestTag = label,
    )

/**
 * Readout content that shows [LocalPillPagerInfo] reaching the page.
 * Reads the CompositionLocal and renders a text summary; falls back to a placeholder
 * if the local is null.
 */
@Composable
internal fun PillPagerInfoReadout() {
    // This is null when the readout is composed outside a PillPagerInfo provider.
    val info = LocalPillPagerInfo.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.koala10),
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        // The index is shown 1-based, e.g. selectedIndex 1 with four tabs reads "Pill 2 of 4".
        LocalizedText(
            if (info != null) {
                "Pill ${info.selectedIndex + 1} of ${info.tabCount}"
            } else {
                "No PillPagerInfo"
            },
            Modifier.align(Alignment.Center),
        )
    }
}
