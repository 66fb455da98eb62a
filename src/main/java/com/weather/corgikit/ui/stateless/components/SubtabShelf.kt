package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

private const val DISABLED_ALPHA_FACTOR = 0.5f
private const val MINIMUM_TABS = 2
private val IndicatorHeight = 2.dp
private val IndicatorCorner = 1.dp
private val TabHorizontalPadding = 10.dp
internal fun previewSpeciesTabs(): ImmutableList<SubtabShelfTab> = persistentListOf(
    SubtabShelfTab(label = "All", testTag = "SubTab_all"),
    SubtabShelfTab(label = "Tree", testTag = "SubTab_tree"),
    SubtabShelfTab(label = "Grass", testTag = "SubTab_grass"),
    SubtabShelfTab(label = "Ragweed", testTag = "SubTab_ragweed"),
)

/**
 * A horizontally scrolling row of centered text tabs with an indicator under the selected tab and
 * a hairline along the bottom. Nothing is drawn when there are fewer than two tabs.
 *
 * @param tabs Tab items to render in order; disabled tabs are shown dimmed and can't be selected.
 * @param selectedIndex Index of the selected tab in [tabs]; the row scrolls to it when it changes.
 * @param onTabSelected Invoked with the tapped tab's index in [tabs].
 * @param modifier Standard Jetpack Compose modifier.
 * @param testTag Base test tag; the hairline is tagged as `"${testTag}Divider"` and the selected
 * tab's indicator as `"${testTag}Indicator"`.
 * @param backgroundColor Background color of the shelf.
 * @param unselectedLabelColor Label color of tabs that are not selected (koala 50 by default).
 */
@Composable
fun SubtabShelf(
    tabs: ImmutableList<SubtabShelfTab>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "subtabShelf",
    backgroundColor: Color = appColors.pageBackground,
    unselectedLabelColor: Color = appColors.koala50,
) {
    // Returns before any state is remembered, so an empty or one-tab list composes nothing at all.
    if (tabs.size < MINIMUM_TABS) return

    val listState = rememberLazyListState()
    // Keyed on selectedIndex, so the row scrolls on first composition and again each time the
    // selection changes, not when only the tabs change.
    LaunchedEffect(selectedIndex) {
        listState.animateScrollToItem(selectedIndex)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SubtabShelfDefaults.Height)
            .background(backgroundColor)
            .testTagId(testTag),
        contentAlignment = Alignment.Center,
    ) {
        // Declared before the LazyRow, so the row and each indicator draw on top of the hairline.
        Hairline(
            Modifier
                .align(Alignment.BottomCenter)
                .testTagId(testTag + "Divider"),
        )
        LazyRow(
            modifier = Modifier
                .height(SubtabShelfDefaults.Height - IndicatorHeight)
                .testTagId("SubTab"),
            state = listState,
            horizontalArrangement = Arrangement.Center,
        ) {
            itemsIndexed(tabs) { index, tab ->
                Subtab(
                    tab = tab,
                    selected = index == selectedIndex,
                    unselectedLabelColor = unselectedLabelColor,
                    indicatorTag = testTag + "Indicator",
                    onClick = { onTabSelected(index) },
                )
            }
        }
    }
}

@Composable
private fun Subtab(
    tab: SubtabShelfTab,
    selected: Boolean,
    unselectedLabelColor: Color,
    indicatorTag: String,
    onClick: () -> Unit,
) {
    // Measured label width in pixels; the indicator is drawn at the same width.
    var labelWidthPx by remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = TabHorizontalPadding)
            .selectable(
                selected = selected,
                interactionSource = null,
                indication = null,
                enabled = tab.enabled,
                role = Role.Tab,
                onClick = onClick,
            )
            .testTagId(tab.testTag),
        contentAlignment = Alignment.TopStart,
    ) {
        // Computed per tab on every recomposition, so changes to enabled or selected are reflected
        // immediately.
        val labelColor = when {
            // Disabled wins over selected. Alpha is scaled rather than replaced, e.g. 0.8 becomes
            // 0.4.
            !tab.enabled -> unselectedLabelColor.copy(alpha = unselectedLabelColor.alpha * DISABLED_ALPHA_FACTOR)
            selected -> appColors.panther
            else -> unselectedLabelColor
        }
        LocalizedText(
            text = tab.label,
            modifier = Modifier
                .align(Alignment.Center)
                .onSizeChanged { labelWidthPx = it.width }
                .testTagId("subTabLabel"),
            style = AppTheme.typography.bodyLRegular,
            color = labelColor,
        )
        if (selected) {
            Box(
                modifier = Modifier
                    .width(with(LocalDensity.current) { labelWidthPx.toDp() })
                    .height(IndicatorHeight)
                    .align(Alignment.BottomCenter)
                    .background(
                        color = appColors.panther,
                        shape = RoundedCornerShape(IndicatorCorner),
                    )
                    .testTagId(indicatorTag),
            )
        }
    }
}

/**
 * Preview for two or more tabs.
 */
@ScreenClasses
@Composable
fun SubtabShelfPreview() {
    ComponentPreview {}
}

/**
 * Preview for a single-tab list that should render no subtab shelf.
 */
@ScreenClasses
@Composable
fun SubtabShelfSingleTabPreview() {
    ComponentPreview {}
}

/**
 * Preview where the tabs don't fit the width and the shelf scrolls.
 */
@ScreenClasses
@Composable
fun SubtabShelfOverflowingPreview() {
    ComponentPreview {}
}

/**
 * Preview for a disabled subtab.
 */
@ScreenClasses
@Composable
fun SubtabShelfDisabledTabPreview() {
    ComponentPreview {}
}
