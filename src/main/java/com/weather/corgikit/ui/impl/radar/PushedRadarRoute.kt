/*
 * Renders a pushed Radar route, unless radarSlot places the radar in the left pane. In that case
 * it publishes the Landing Radar tab page and leaves this route without drawing anything. A
 * saveable flag records whether the content was ever drawn here as a standalone page, and
 * leftPaneHandOff reads it to choose between returning to landing and popping the route. Otherwise
 * it builds a RadarHost.Pushed from the navigation params and draws RadarRoute inside the
 * safe-area and modal hosts.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.navigation.FilteredNavigations
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.ui.impl.PaneModalHost
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.ProvideSystemSafeAreas
import com.weather.corgikit.ui.stateless.landingpage.tabletWindowWidth

import org.koin.androidx.compose.get

/**
 * Entry point for the pushed Radar route. When [radarSlot] resolves to [RadarSlot.LeftPane],
 * publishes the Landing Radar tab page and hands off instead of rendering.
 */
@Composable
fun PushedRadarRoute(
    routeId: String,
    params: Map<NavigationParam, String>,
    onBack: () -> Unit,
    onReturnToLanding: () -> Unit,
    onContentLoaded: () -> Unit,
    applicationModal: ApplicationModal = get(),
    filteredNavigations: FilteredNavigations = get(),
) {
    val formFactor = LocalFormFactor.current
    val tabletWindowWidth = tabletWindowWidth()
    // true once the Radar content has been shown as a standalone page; saveable so it survives
    // configuration changes.
    val shownAsPage = rememberSaveable { mutableStateOf(false) }
    // The slot is recomputed on every recomposition from the form factor and window width. A
    // resize can therefore move an already shown page into the LeftPane branch.
    val slot = radarSlot(formFactor, tabletWindowWidth)
    // Left pane: publish the Landing Radar tab page, then either return to landing or pop this route.
    if (slot == RadarSlot.LeftPane) {
        // Keyed on Unit, so the publish and hand-off run once per entry into this branch, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            filteredNavigations.publish("Landing Radar Tab Page", params, false)
            when (leftPaneHandOff(shownAsPage.value)) {
                LeftPaneHandOff.ReturnToLanding -> onReturnToLanding()
                LeftPaneHandOff.PopSelf -> onBack()
            }
        }
        // The early return keeps the left-pane case from composing any radar content.
        return
    }
    // Tag this content as a standalone page. Only non-LeftPane slots reach here (LeftPane returned above).
    SideEffect { shownAsPage.value = true }

    // lat/lon are parsed from the navigation params.
    val pushed = remember(routeId, params) {
        RadarHost.Pushed(
            routeId,
            params[LocalNavigationParam.LayerName],
            params[LocalNavigationParam.Lat]?.toDoubleOrNull(),
            params[LocalNavigationParam.Lon]?.toDoubleOrNull(),
        )
    }

    ProvideSystemSafeAreas {
        PaneModalHost(applicationModal) {
            val placement = radarPlacement(formFactor, tabletWindowWidth)
            RadarRoute(
                pushed,
                placement,
                onContentLoaded,
                { _ -> },
                onBack = onBack,
            )
        }
    }
}

/**
 * For example, true (the page was drawn before the slot became LeftPane) gives ReturnToLanding,
 * and false (LeftPane from the first composition) gives PopSelf.
 */
fun leftPaneHandOff(wasShownAsPage: Boolean): LeftPaneHandOff {
    if (wasShownAsPage) {
        return LeftPaneHandOff.ReturnToLanding
    }
    return LeftPaneHandOff.PopSelf
}
