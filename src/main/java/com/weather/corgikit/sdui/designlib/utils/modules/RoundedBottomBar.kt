/*
 * Draws a pill-shaped bottom tab bar: a white, shadowed, fully rounded box holding one equal-width
 * column per tab item, each with an icon and a label. RoundedBottomBar only forwards its arguments
 * to the private RoundedTabBar. A tab counts as selected when selectedTabPage() equals its route,
 * and that choice sets its icon and text colour. A tap logs the tab's index and then passes it to
 * onTabSelectionChanged. When the view model allows it, an onboarding tooltip is shown above the
 * tab whose type matches the first tooltip entry, and its callbacks mark that tooltip done on the
 * view model.
 */
package com.weather.corgikit.sdui.designlib.utils.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.tooltip.EdgePosition
import com.weather.corgikit.sdui.designlib.tooltip.ShowToolTip
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.corgikit.sdui.utils.fontScaleDrivenData
import com.weather.corgikit.sdui.utils.screenCategoryDrivenData
import com.weather.corgikit.sdui.utils.shadow
import com.weather.corgikit.utils.compose.SduiImage
import com.weather.resources.AppTheme
import com.weather.resources.koala50
import com.weather.resources.panther
import com.weather.resources.pureWhite
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

@Composable
fun RoundedBottomBar(
    tabBarItems: List<TabBarItem>,
    onTabSelectionChanged: (Int) -> Unit,
    selectedTabPage: @Composable () -> String,
    viewModel: LandingPageViewModel,
    logger: Logger
) {
    RoundedTabBar(tabBarItems, onTabSelectionChanged, selectedTabPage, viewModel, logger)
}

@Composable
private fun RoundedTabBar(
    tabBarItems: List<TabBarItem>,
    onTabSelectionChanged: (Int) -> Unit,
    selectedTabPage: @Composable () -> String,
    viewModel: LandingPageViewModel,
    logger: Logger
) {
    // The tooltip is considered only when both view model flags are true; otherwise just the bar
    // is drawn.
    val isReady = viewModel.isReadyToDisplayTooltip && viewModel.canShowOnboardingTooltip

    if (isReady) {
        val tooltipInfoList = TooltipUtil.tooltipInfoList
        // getOrNull(0) yields null for a null or empty list, in which case each tabType is
        // compared against null.
        val zeroDaysTooltipInfo = tooltipInfoList?.getOrNull(0)

        val todayTabIndex = tabBarItems.indexOfFirst { it.tabType == zeroDaysTooltipInfo?.anchorInfo }
        // indexOfFirst returns -1 when no tab matches, so no tooltip is shown.
        if (todayTabIndex >= 0) {
            // The tab position is passed 1-based: with 4 tabs and a match at index 1, the call
            // receives (4, 2).
            val positionRatio = TooltipUtil.calculatePositionRatio(tabBarItems.size, todayTabIndex + 1)
            // The same ratio is used for both edge positions. The first callback marks the tooltip
            // done and refreshes, while the second only marks it done.
            ShowToolTip(
                Modifier.offset(y = 4.dp),
                zeroDaysTooltipInfo,
                EdgePosition(positionRatio),
                EdgePosition(positionRatio),
                true,
                { markZeroDaysTooltipDoneAndRefresh(viewModel) },
                { markZeroDaysTooltipDone(viewModel) }
            )
        }
    }
    // The outer box fixes the bar at 60dp high inside 24dp side margins. The inner box uses a
    // corner radius of half that height (30dp), so both ends are fully round, and the clip keeps
    // the white background inside the shadowed outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        // Shadow effect behind the TabBar
        Box(modifier = Modifier
            .shadow(
                color = Color.Black.copy(alpha = 0.3f),
                borderRadius = 60.dp / 2,
                blurRadius = 16.dp
            )
            .clip(RoundedCornerShape(60.dp / 2))
            .fillMaxSize()
            .background(pureWhite)
        )
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagId("RoundedTabBarContainer"),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // selectedTabPage is invoked once per item on each composition, so all tabs
                // compare against the same current page only if it returns a stable value.
                tabBarItems.forEachIndexed { index, tabBarItem ->
                    val isSelected = (selectedTabPage() == tabBarItem.route)

                    // weight(1f) gives every column an equal share of the row, and the whole
                    // column, not just the icon, receives taps.
                    Column(
                        modifier = Modifier
                            .testTagId("TabBar.$index")
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                onClick = {
                                    logTabSelection(index, onTabSelectionChanged, logger)
                                }
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each item names two images, and the selection state picks which one
                        // SduiImage loads; the label text doubles as its content description.
                        val tabData = if (isSelected) tabBarItem.selectedIconName else tabBarItem.unselectedIconName
                        SduiImage(modifier = Modifier
                            .size(24.dp, 24.dp)
                            .padding(bottom = 4.dp)
                            .testTagId("tabImage.$index"),
                            data = tabData,
                            contentDescription = tabBarItem.text
                        )
                        // On mobile, a large font scale caps the label at 10.sp, and otherwise the
                        // theme's bodySRegular size is used. Tablets always use the theme size.
                        val textSizeVal = screenCategoryDrivenData(
                            mobile = {
                                fontScaleDrivenData(
                                    defaultFontScaleValue = { AppTheme.typography.bodySRegular.fontSize },
                                    largeFontScale = { 10.sp }
                                )
                            },
                            tablet = { AppTheme.typography.bodySRegular.fontSize },
                        )
                        val textColor = if (isSelected) panther else koala50
                        // BoxWithConstraints exposes the column's maxWidth. The label is then
                        // given 24dp more than that, and unbounded wrapContentWidth lets it spill
                        // 12dp past each side, centred. For example, a 70dp column yields a 94dp
                        // label, so short words wrap less.
                        BoxWithConstraints {
                            LocalizedText(
                                text = tabBarItem.text,
                                modifier = Modifier
                                    .testTagId("tabText.$index")
                                    .wrapContentWidth(unbounded = true)
                                    .requiredWidth(24.dp + maxWidth),
                                style = AppTheme.typography.bodySRegular,
                                color = textColor,
                                textAlign = TextAlign.Center,
                                fontSize = textSizeVal
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Log tag for tab selection messages.
 */
private const val TAG = "RoundedBottomBar"

/**
 * Marks the tooltip done without the refresh done by markZeroDaysTooltipDoneAndRefresh.
 */
private fun markZeroDaysTooltipDone(viewModel: LandingPageViewModel) {
    viewModel.markAsDoneZeroDaysTooltip()
}

/**
 * The log is written before the callback runs, so the entry appears even if the callback throws.
 */
private fun logTabSelection(index: Int, onTabSelectionChanged: (Int) -> Unit, logger: Logger) {
    logger.d(TAG, LoggingMetaTags.ui) { "Tab Selected = $index" }
    onTabSelectionChanged(index)
}

/**
 * Delegates to the view model variant that also refreshes after marking the tooltip done.
 */
private fun markZeroDaysTooltipDoneAndRefresh(viewModel: LandingPageViewModel) {
    viewModel.markAsDoneZeroDaysTooltipAndRefresh()
}
