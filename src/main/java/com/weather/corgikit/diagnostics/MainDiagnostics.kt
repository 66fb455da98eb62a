/*
 * Builds the in-app diagnostics navigation as a Compose NavHost that starts at the home route and
 * registers one destination for each of thirteen DiagnosticsRoute values. Each destination calls a
 * private Render helper. The home helper navigates by pushing a route's string value, and every
 * other helper wraps its page in AddToBackStack so the system back action pops to the previous
 * entry. ModalDiagnosticsContent hosts this whole graph inside a modal scaffold padded for the
 * modal's bottom safe area.
 */
package com.weather.corgikit.diagnostics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.weather.corgikit.diagnostics.ui.designlib.FontStyles
import com.weather.corgikit.diagnostics.ui.environments.HostAndEnvironmentsInfo
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverride
import com.weather.corgikit.diagnostics.ui.growthbook.ExperimentsPage
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnostics
import com.weather.corgikit.diagnostics.ui.notifications.Notifications
import com.weather.corgikit.diagnostics.ui.overridecontext.AppStateScreen
import com.weather.corgikit.diagnostics.ui.privacy.PrivacyTestPage
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPage
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspector
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestPage
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreen
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticPage
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold

@Composable
fun MainDiagnostics() {
    // rememberNavController keeps one controller across recompositions, so the back stack built by
    // navigating is not reset when MainDiagnostics recomposes.
    val navController = rememberNavController()

    // The start destination string must equal one of the routes registered in this builder; Home
    // is registered first below, so the graph opens on the home list.
    NavHost(
        navController = navController,
        startDestination = DiagnosticsRoute.Home.value
    ) {
        // Home is the only destination not wrapped in AddToBackStack, so a back press on the home
        // screen is left to handlers outside this graph, such as the hosting modal or activity.
        composable(
            route = DiagnosticsRoute.Home.value,
            content = { RenderHomeScreen(navController, it) }
        )
        // To add a screen, register its route here and render it through a helper that wraps the
        // page in AddToBackStack; otherwise back presses on that page would not pop it.
        composable(
            route = DiagnosticsRoute.HostAndEnvironmentsInfo.value,
            content = { RenderHostAndEnvironmentsInfoScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.AppState.value,
            content = { RenderAppStateScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.SduiNodeInspector.value,
            content = { RenderSduiNodeInspectorScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.ViewModelOverrides.value,
            content = { RenderViewModelOverridesScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.TestAutomation.value,
            content = { RenderTestAutomationScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.Profile.value,
            content = { RenderProfileScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.Privacy.value,
            content = { RenderPrivacyScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.Notifications.value,
            content = { RenderNotificationsScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.DesignLib.value,
            content = { RenderDesignLibScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.SduiFeatures.value,
            content = { RenderSduiFeaturesScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.Experiments.value,
            content = { RenderExperimentsScreen(navController, it) }
        )
        composable(
            route = DiagnosticsRoute.WeatherAlertsLocations.value,
            content = { RenderWeatherAlertsLocationsScreen(navController, it) }
        )
    }
}

/**
 * Wraps the diagnostics graph for display as modal content, reading the decorations supplied by
 * the surrounding modal through a composition local.
 */
@Composable
fun ModalDiagnosticsContent() {
    val modalDecorations = LocalModalDecorations.current

    // Only the bottom edge is padded, by the modal's safe bottom padding, so pages reach the other
    // edges but are not drawn under the bottom inset; no shelf is configured.
    ModalScaffold(
        shelfConfig = null,
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = modalDecorations.safeBottomPadding
        )
    ) { MainDiagnostics() }
}

/**
 * HomeDiagnostics reports the chosen DiagnosticsRoute, and its string value is pushed onto the
 * back stack; the value must match a route registered in MainDiagnostics, because NavController
 * rejects destinations it does not know.
 */
@Composable
private fun RenderHomeScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    HomeDiagnostics(
        onRouteSelect = { route -> navController.navigate(route.value) }
    )
}

/**
 * Each remaining helper has this shape: it passes the shared controller to AddToBackStack and
 * composes one diagnostics page inside it.
 */
@Composable
private fun RenderHostAndEnvironmentsInfoScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AddToBackStack(navController = navController) { HostAndEnvironmentsInfo() }
}

@Composable
private fun RenderAppStateScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    AddToBackStack(navController = navController) { AppStateScreen() }
}

@Composable
private fun RenderViewModelOverridesScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AddToBackStack(navController = navController) { ViewModelOverridesScreen() }
}

@Composable
private fun RenderTestAutomationScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    AddToBackStack(navController = navController) { TestAutomationTestPage() }
}

@Composable
private fun RenderProfileScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    AddToBackStack(navController = navController) { ProfileDiagnosticsPage() }
}

@Composable
private fun RenderPrivacyScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    AddToBackStack(navController = navController) { PrivacyTestPage() }
}

@Composable
private fun RenderNotificationsScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AddToBackStack(navController = navController) { Notifications() }
}

@Composable
private fun RenderDesignLibScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    // The DesignLib route shows the FontStyles page.
    AddToBackStack(navController = navController) { FontStyles() }
}

@Composable
private fun RenderSduiFeaturesScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The SduiFeatures route shows the FeatureFilterOverride page.
    AddToBackStack(navController = navController) { FeatureFilterOverride() }
}

@Composable
private fun RenderSduiNodeInspectorScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AddToBackStack(navController = navController) { SduiNodeInspector() }
}

@Composable
private fun RenderExperimentsScreen(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    AddToBackStack(navController = navController) { ExperimentsPage() }
}

@Composable
private fun RenderWeatherAlertsLocationsScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AddToBackStack(navController = navController) { WeatherAlertsLocationsDiagnosticPage() }
}

// Shows the content and pops the back stack when the system back action is triggered.
@Composable
private fun AddToBackStack(
    navController: NavHostController,
    content: @Composable () -> Unit
) {
    // A BackHandler is active only while it is in composition, and the most recently composed
    // enabled handler receives back events first, so the current destination's handler takes the
    // press before outer ones. For example, Home then AppState, followed by back, pops AppState
    // and shows Home again.
    BackHandler {
        navController.popBackStack()
    }

    // The handler is registered before the page is composed, and it stays active for as long as
    // this destination's content is shown.
    content()
}
