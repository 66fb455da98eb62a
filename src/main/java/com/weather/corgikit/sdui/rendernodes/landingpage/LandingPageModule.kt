/*
 * The server-driven landing page: the tab bar built by LandingPageViewModel (its tabs, the selected
 * one) over the selected tab's page, rendered once the view model has streamed it. The route may
 * name the first tab (LandingTabId: a tab type; SelectedTabIndex: an index).
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.codegen.RenderRoot
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.ui.stateless.landingpage.LandingPage
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData
import com.weather.corgikit.ui.stateless.landingpage.LandingPagePhone
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

private const val TAG = "LandingPageModule"

@Composable
fun LandingPageModule(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    partner: String?,
    tabs: ImmutableList<SduiNodeDefinition>?,
    resourceProvider: ResourceProvider = koinInject(),
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id, _name=$_name, partner=$partner" }
    val routeParam = NavigationParameters.routeNavigationParam()
    val viewModel: LandingPageViewModel = sduiViewModel(
        data = LandingPageViewModelData(
            initiallySelectedTabIndex = routeParam[LocalNavigationParam.SelectedTabIndex]?.toIntOrNull(),
            id = _id,
            tabs = tabs,
            requestedTabType = routeParam[LocalNavigationParam.LandingTabId],
        ),
    )
    val pageResult by viewModel.state.collectAsState()
    val result = pageResult as? LandingPageViewModel.PageResult.Success
    if (result == null) {
        Box(modifier = modifier.fillMaxSize())
        return
    }
    val ui = result.result
    val tabItems = ui.tabs.map { tab ->
        LandingPageTabItem(
            tab.title,
            { tint: Color -> TabIcon(resourceProvider.drawable(tab.selectedIcon), tint) },
            { tint: Color -> TabIcon(resourceProvider.drawable(tab.unselectedIcon), tint) },
            tab.tabType,
        )
    }.toImmutableList()
    val phoneLayout = LandingPageData.PhoneLayout(
        tabs = tabItems,
        selectedTabIndex = ui.tabs.indexOfFirst { it.pageKey == ui.selectedTabData.pageKey }.coerceAtLeast(0),
        onTabSelected = { index ->
            viewModel.lastTabIndex = index
            viewModel.selectTab(ui.tabs[index])
        },
        content = {
            when (val content = ui.content) {
                is LandingPageViewModel.Content.Loading -> Box(modifier = Modifier.fillMaxSize())
                is LandingPageViewModel.Content.Success -> key(content.pageKey) {
                    RenderRoot(content.pageDefinition.ui, Modifier.fillMaxSize(), content.pageDefinition)
                    LaunchedEffect(content.pageKey) { viewModel.contentLoaded() }
                }
            }
        },
    )
    // On tablets the page takes the right pane, as a phone page.
    LandingPage(
        LandingPageData(
            phoneLayout,
            LandingPageData.TabletLayout(
                leftPane = {},
                rightPane = { LandingPagePhone(phoneLayout) },
                leftPaneVisible = false,
            ),
        ),
        modifier,
    )
}

@Composable
private fun TabIcon(resId: Int, tint: Color) {
    Icon(painterResource(resId), null, tint = tint)
}
