/*
 * Draws a horizontally scrolling row of pill-shaped tabs below a one-pixel separator, styling the
 * tab at the selected index differently and reporting taps through a callback. After layout, each
 * tab writes its x position and width into a shared map, and the row writes its own visible width.
 * A LaunchedEffect keyed on the selection, that map and the width then animates the scroll so the
 * selected tab sits centered. Colors come from two sets, chosen by whether the palette uses dark
 * system UI. The caller owns the selection: a tap only calls onTabSelected, so the highlight moves
 * only when a new index is passed in.
 */
package com.weather.corgikit.sdui.rendernodes.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * A corner radius larger than half of a tab's height gives each tab fully rounded ends.
 */
private val ChicletShape = RoundedCornerShape(80.dp)

@Composable
fun ChicletSubTabs(
    tabsTitles: ImmutableList<String>,
    selected: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val appColors = getAppColors()
    val selectedBackground = appColors.panther
    // In dark mode, unselected tabs get a gray fill and no visible border; in light mode, they get
    // a white fill with the default border.
    val unselectedBackground = when (appColors.useDarkSystemUI) {
        true -> appColors.koala70
        false -> appColors.completeWhite
    }
    val unselectedBorder = when (appColors.useDarkSystemUI) {
        true -> LightColors.transparent
        false -> appColors.borderDefault
    }
    val unselectedText = when (appColors.useDarkSystemUI) {
        true -> LightColors.koala20
        false -> appColors.koala50
    }
    val selectedText = appColors.pureWhite
    val separatorColor = when (appColors.useDarkSystemUI) {
        true -> LightColors.transparent
        false -> appColors.completeWhite
    }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The map starts empty, so the effect does nothing until tabs are measured. Each report
    // replaces the map with a new copy, which changes the state value and restarts the effect.
    val tabPositions = remember { mutableStateOf(mapOf<Int, Pair<Float, Float>>()) } // index to (x, width)
    // The width stays zero until the first layout, and scrolling is skipped while it is zero.
    val containerWidth = remember { mutableStateOf(0f) }

    // Scroll so that the selected tab ends up centered in the container
    LaunchedEffect(selected, tabPositions.value, containerWidth.value) {
        // If the selected index is out of range or not yet measured, the lookup is null and
        // nothing scrolls.
        tabPositions.value[selected]?.let { (x, width) ->
            if (containerWidth.value > 0f) {
                val tabCenter = x + width / 2
                // Example: a tab at x=300 with width 100 in a 360-wide container has its center at
                // 350, so the target is 350-180=170. A tab near the start would give a negative
                // target, which is clamped to 0.
                val targetScrollX = (tabCenter - containerWidth.value / 2)
                    .coerceAtLeast(0f)
                // Because this launches in the remembered scope, a restart of the effect does not
                // cancel an animation that is already running.
                scope.launch {
                    scrollState.animateScrollTo(targetScrollX.toInt())
                }
            }
        }
    }
    Column(
        modifier = modifier.background(appColors.pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(separatorColor)
        )
        // The width is read before horizontalScroll, so it is the visible viewport width, not the
        // full scrollable content width.
        Row(modifier = Modifier.testTagId("ChicletSubTabsContainer")
            .onGloballyPositioned { coordinates ->
                containerWidth.value = coordinates.size.width.toFloat()
            }
            .horizontalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically)
        {
            tabsTitles.forEachIndexed { index, title ->
                val isSelected = index == selected
                // The lowercased title only builds test tags, so tabs with the same title share a
                // tag.
                val tabKey = title.lowercase()
                val tabModifier = Modifier.testTagId("ChicletSubTab.$tabKey")
                    .onGloballyPositioned { coordinates ->
                        val pos = coordinates.positionInParent()
                        val width = coordinates.size.width.toFloat()
                        tabPositions.value =
                            tabPositions.value.toMutableMap().apply { put(index, pos.x to width) }
                    }
                    .clip(ChicletShape)
                    .background(
                        color = if (isSelected) selectedBackground else unselectedBackground
                    )
                    .then(
                        if (!isSelected) {
                            Modifier.border(
                                width = 1.dp,
                                color = unselectedBorder,
                                shape = ChicletShape
                            )
                        } else {
                            Modifier
                        }
                    )
                    .clickable {
                        onTabSelected(index)
                    }
                    .semantics(mergeDescendants = false) {
                        role = Role.Tab
                        this.selected = isSelected
                    }
                    .padding(horizontal = 16.dp, vertical = 7.dp)
                Box(
                    modifier = tabModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    LocalizedText(
                        text = title,
                        modifier = Modifier.testTagId("ChicletSubTabText.$tabKey"),
                        style = AppTheme.typography.bodyMRegular,
                        color = if (isSelected) selectedText else unselectedText
                    )
                }
            }
        }
    }
}
