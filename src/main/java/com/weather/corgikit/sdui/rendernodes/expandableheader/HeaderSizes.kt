/*
 * Turns per-screen-category dp pairs for known header modules into pixel top and view heights,
 * with the sub tab height subtracted. The of function resolves an ExpandableHeaderViewModel from
 * the current ViewModelStoreOwner through Koin. It returns that model's headerInfo when the type
 * matches. Otherwise headerInfo picks the pair for the current screen category and converts it.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.sdui.codegen.CurrentConditionsHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.DailyHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.TitleHeaderModuleAdapter
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.utils.screenCategoryDrivenData
import com.weather.util.ui.toPx
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

/**
 * Resolves the collapsed and expanded sizes of the supported header modules.
 */
object HeaderSizes {

    // Sizes are given per screen category as (top, view) pairs; sub tabs height is taken out of them in pixels.
    @Composable
    private fun headerInfo(
        type: String,
        wide: @Composable () -> Pair<Dp, Dp>,
        narrow: (@Composable () -> Pair<Dp, Dp>)? = null,
        medium: (@Composable () -> Pair<Dp, Dp>)? = null,
        short: (@Composable () -> Pair<Dp, Dp>)? = null,
        large: (@Composable () -> Pair<Dp, Dp>)? = null,
    ): HeaderInfo {
        val tabsInset = LocalSubTabs.current
        // With no sub tabs, a fixed 48dp is used instead; it is still taken from the view height
        // below.
        val tabsHeightPx = if (tabsInset.size > 0) with(LocalDensity.current) { tabsInset.height.toPx() } else with(LocalDensity.current) { 48.dp.toPx() }
        // Picks the (top, view) pair for the current screen category from the lambdas given.
        val (topDp, viewDp) = screenCategoryDrivenData(wide, narrow, medium, short, large)
        // Top loses the tabs height only when tabs exist, so without tabs it stays at its full
        // pixel value.
        val topAdjustedPx = topDp.toPx() - if (tabsInset.size > 0) tabsHeightPx else 0f
        // The view height excludes both the tabs and the top part. At density 1, with no tabs,
        // 94dp to 395dp gives top 94 and view 395 - 48 - 94 = 253.
        val viewAdjustedPx = viewDp.toPx() - tabsHeightPx - topDp.toPx()
        return HeaderInfo(type, topAdjustedPx, viewAdjustedPx)
    }

    @Composable
    fun of(header: SduiNodeDefinition): HeaderInfo? {
        val owner = LocalViewModelStoreOwner.current
        // Throws IllegalStateException when no owner is provided, so of must run under a
        // ViewModelStoreOwner.
        checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val parameters = defaultExtras(owner)
        // GlobalContext.get() throws if Koin has not been started.
        val scope = GlobalContext.get().scopeRegistry.rootScope
        // A NavBackStackEntry's arguments become the view model extras; otherwise the default
        // extras are used.
        val defaultHeaderViewModelParams = (owner as? NavBackStackEntry)?.arguments?.toExtras(owner) ?: parameters

        val headerViewModel = resolveViewModel(
            ExpandableHeaderViewModel::class,
            owner.viewModelStore,
            null,
            defaultHeaderViewModelParams,
            null,
            scope,
            null
        )
        var headerInfo = headerViewModel.headerInfo
        // The stored value is reused only when it is non-null and has the same _type as this
        // header.
        if (header._type != headerViewModel.headerInfo?.type || headerInfo == null) {
            // Unknown module types yield null, and null is returned.
            headerInfo = when (header) {
                is CurrentConditionsHeaderModuleAdapter -> headerInfo(header._type, wide = { 94.dp to 395.dp }, medium = { 84.dp to 395.dp }, large = { 88.dp to 388.dp })
                is TitleHeaderModuleAdapter -> headerInfo(header._type, wide = { 97.dp to 219.dp }, medium = { 107.dp to 230.dp }, large = { 88.dp to 213.dp })
                is DailyHeaderModuleAdapter -> headerInfo(header._type, wide = { 196.dp to 395.dp })
                else -> null
            }
        }
        return headerInfo
    }
}
