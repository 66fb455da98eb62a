/*
 * Renders a screen whose content area sits above a bottom tab bar, with both driven by a
 * LandingPageViewModel. TabBarHost reads the "visible" and "show_tab_bar" flags from the view
 * model's css map and prefetches every tab icon through StaticAssetsRepository. It then fades
 * between the content, a loading indicator and a spinner. InnerTabBarHost keeps the selected tab
 * index in its own remembered state, starting at 0, and stacks the content box over a rounded card
 * of tabs. A tap updates that index, logs it through logTabSelected, then calls onTabSelected;
 * callers have no way to set the selection themselves.
 */
package com.weather.corgikit.sdui.designlib.utils.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModelData
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

@Composable
fun TabBarHost(
    modifier: Modifier = Modifier,
    tabs: List<TabBarItem>,
    logger: Logger = koinInject(),
    onTabSelected: ((Int) -> Unit)? = null,
    showContentLoadingSpinner: Boolean = false,
    showLoadingIndicator: Boolean = false,
    title: @Composable () -> String,
    viewModel: LandingPageViewModel,
    content: @Composable (Modifier) -> Unit
) {
    val tint = AppTheme.colors.onTabBar
    val titleText = title()
    // The css value is parsed with toBoolean, so a missing key keeps the host shown, while any
    // present value other than "true" (case-insensitive) hides it.
    val visible = viewModel.dataStateFlow.collectAsState().value.css["visible"]?.toBoolean()
        ?: true
    val iconCacheUtil = koinInject<StaticAssetsRepository>()
    // Keyed on the whole current data state, so both prefetch calls rerun every time the view
    // model emits a new value; selected and unselected icon names are both requested so either can
    // be drawn when the selection changes.
    LaunchedEffect(viewModel.dataStateFlow.collectAsState().value) {
        iconCacheUtil.prefetchUrls(tabs.map { it.selectedIconName })
        iconCacheUtil.prefetchUrls(tabs.map { it.unselectedIconName })
    }
    val isDataLoading = viewModel.isLoadingFlow.collectAsState().value
    // When hidden, height(0.dp) comes before fillMaxSize, and the earlier fixed height wins, so
    // the column collapses vertically while still filling the width.
    Column(
        modifier = modifier
            .then(if (visible) Modifier else Modifier.height(0.dp))
            .fillMaxSize()
            .semantics { contentDescription = titleText }
    ) {
        // Unlike "visible", a missing show_tab_bar key defaults to false, so the bar starts
        // collapsed unless the server sends "true"; the zero height reaches only the Card, not the
        // content box.
        val tabBarVisible =
            viewModel.dataStateFlow.collectAsState().value.css["show_tab_bar"]?.toBoolean() ?: false
        InnerTabBarHost(
            tabs = tabs,
            modifier = Modifier
                .fillMaxWidth()
                .then(if (tabBarVisible) Modifier else Modifier.height(0.dp)),
            logger = logger,
            onTabSelected = onTabSelected,
            iconCacheUtil = iconCacheUtil,
            tint = tint,
        ) {
            // Content is shown only while the view model is not loading and no content spinner is
            // requested.
            AnimatedVisibility(
                !isDataLoading && !showContentLoadingSpinner,
                exit = fadeOut(),
                enter = fadeIn(),
                modifier = Modifier.fillMaxSize()
            ) {
                content(Modifier.fillMaxSize())
            }
            // Example: isDataLoading true and showContentLoadingSpinner false hides the content
            // and shows this indicator; showLoadingIndicator true with data ready shows this
            // indicator stacked over the visible content inside the same Box.
            AnimatedVisibility(
                (isDataLoading || showLoadingIndicator) && !showContentLoadingSpinner,
                exit = fadeOut(),
                enter = fadeIn(),
                modifier = Modifier
            ) {
                LoadingIndicator(Modifier.fillMaxSize())

            }
            // showContentLoadingSpinner takes priority: while it is true, both other blocks are
            // hidden because each requires it to be false, leaving this spinner alone.
            AnimatedVisibility(
                showContentLoadingSpinner,
                exit = fadeOut(),
                enter = fadeIn(),
                modifier = Modifier
            ) {
                LoadingIndicator(Modifier.fillMaxSize())
            }

        }
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier) {
    // Centers the progress ring within whatever space the modifier gives it; the transparent track
    // leaves only the moving arc drawn.
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = AppTheme.colors.onTabBar,
            trackColor = Color.Transparent
        )
    }
}

@Composable
private fun InnerTabBarHost(
    tabs: List<TabBarItem>,
    modifier: Modifier = Modifier,
    logger: Logger,
    onTabSelected: ((Int) -> Unit)? = null,
    iconCacheUtil: StaticAssetsRepository,
    tint: Color,
    content: @Composable BoxScope.() -> Unit
) {
    // The index survives recomposition but has no key, so it is not reset when the tabs list
    // changes; if the list shrinks below the stored index, no tab is drawn as selected.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // The caller's modifier is deliberately not used here; the content Box takes weight 1f, so it
    // receives all the height left after the tab bar card is measured.
    Column(modifier = Modifier) {
        // Content
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            content()
        }

        // The caller's modifier goes on the Card, so a zero height from show_tab_bar collapses
        // only the bar; only the top corners are rounded so the card meets the screen bottom
        // flush.
        Card(
            modifier = modifier.padding(0.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.tabBar),
            elevation = CardDefaults.cardElevation(12.dp),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

        ) {

            // Tabs are top-aligned in a 76dp row whose bottom 8dp is padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // One unbounded ripple tinted with the bar color is created once and shared by
                // every tab.
                val rippleEffect = rememberRipple(bounded = false, color = tint)
                tabs.forEachIndexed { index, tab ->
                    val selected = index == selectedTabIndex.intValue
                    // Each tab takes an equal share of the width; on click the local index is
                    // updated first, then the selection is logged and finally the optional
                    // callback runs.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .height(58.dp)
                            .clickable(
                                onClick = {
                                    selectedTabIndex.intValue = index
                                    logTabSelected(index, logger)
                                    onTabSelected?.invoke(index)
                                },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rippleEffect
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The same path string serves as the icon's accessibility description.
                        val iconPath = if (selected) tab.selectedIconName else tab.unselectedIconName

                        WeblabIcon(
                            modifier = Modifier.size(24.dp),
                            cacheObject = iconCacheUtil,
                            image = iconPath,
                            description = iconPath,
                        )

                        // Unselected labels use the tint at 40% alpha, selected ones the full
                        // tint.
                        Spacer(modifier = Modifier.height(4.dp))
                        LocalizedText(
                            text = tab.text,
                            style = AppTheme.typography.smallestR,
                            color = if (selected) tint else tint.copy(alpha = 0.4f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The message is built in a lambda, so the string is only formatted if the logger evaluates it.
 */
private fun logTabSelected(index: Int, logger: Logger) {
    logger.d(
        "TabBarHost",
        LoggingMetaTags.ui
    ) { "Tab Selected = $index" }
}

@Preview
@Composable
fun TabBarHostPreview() {
    // Five tabs reuse the same placeholder icon names; with the state this view model has here,
    // the bar would stay collapsed unless its css holds show_tab_bar.
    CorgikitSDUITheme {
        TabBarHost(
            modifier = Modifier,
            tabs = listOf(
                TabBarItem("Home", "ic_tab_selected_preview", "ic_tab_unselected_preview", "2", "home", null),
                TabBarItem(
                    "Hourly",
                    "ic_tab_selected_preview",
                    "ic_tab_unselected_preview",
                    "3",
                    "hourly",
                    null
                ),
                TabBarItem(
                    "Daily",
                    "ic_tab_selected_preview",
                    "ic_tab_unselected_preview",
                    "4",
                    "daily",
                    null
                ),
                TabBarItem(
                    "Radar",
                    "ic_tab_selected_preview",
                    "ic_tab_unselected_preview",
                    "5",
                    "radar",
                    null
                ),
                TabBarItem(
                    "Video",
                    "ic_tab_selected_preview",
                    "ic_tab_unselected_preview",
                    "6",
                    "video",
                    null
                )
            ),
            logger = Logger.Null,
            onTabSelected = { index ->
                Logger.Null.d("TabBarHost", LoggingMetaTags.ui) { "Tab Selected = $index" }
            },
            title = { "Home" },
            viewModel = sduiViewModel<LandingPageViewModel>(
                LandingPageViewModelData(null, "_id")
            ),
            content = { _ ->
                Box(contentAlignment = Alignment.Center) {
                    LocalizedText(
                        "tab content goes here",
                        style = AppTheme.typography.bodyLBold,
                        color = AppTheme.colors.onBackground
                    )
                }
            }
        )
    }
}
