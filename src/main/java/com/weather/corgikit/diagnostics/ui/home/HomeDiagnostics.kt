/*
 * Builds the diagnostics home screen: an app-info table, a search field, and a lazy list of cards
 * that either open another diagnostics route or change a developer setting on
 * DiagnosticsViewModel. The search text lives in local Compose state. Every card, whether a route
 * or a setting, is emitted only when its title is a case-insensitive subsequence match of that
 * text, as tested by fuzzyMatch. Switch cards read their current value from the view model's
 * uiState and write the flipped value back through a setter; the mock-billing card instead
 * collects its own StateFlow. Action cards open modals through LocalModal, and the
 * account-deletion card reports its outcome in a Toast built by deleteAccountMessage.
 */
package com.weather.corgikit.diagnostics.ui.home

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.diagnostics.DiagnosticsRoute
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard
import com.weather.corgikit.diagnostics.ui.DiagnosticsSwitchCard
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.MockBillingRowState
import com.weather.corgikit.diagnostics.ui.MockBillingSubState
import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject
import java.util.Locale

// Subsequence match: every character of search must appear in target, in order.
private fun fuzzyMatch(target: String, search: String): Boolean {
    // An empty search matches every title, so with no query every card is shown. Returning here
    // also keeps search[0] from being read on an empty string.
    if (search.isEmpty()) return true
    // searchIndex is the position of the next search character still to be found. Greedy
    // first-occurrence matching is enough to decide whether search is a subsequence, so no
    // backtracking is needed.
    var searchIndex = 0
    for (char in target) {
        // Example: target "tooltip" with search "tt" matches 't' at index 0, skips the two 'o's,
        // then matches 't' at index 3. searchIndex reaches 2, which equals the length, so the
        // function returns true.
        if (char == search[searchIndex]) {
            searchIndex++
            if (searchIndex == search.length) return true
        }
    }
    // Reaching here means target ran out before every search character was found. For example,
    // "srp" against "reset tooltips" finds 's' at index 2 but no later 'r', so the result is
    // false.
    return false
}

/**
 * model defaults to viewModel(), which is scoped to the current ViewModelStoreOwner. onRouteSelect
 * defaults to a no-op, so route cards do nothing when no navigation callback is passed, as in the
 * preview.
 */
@Composable
internal fun HomeDiagnostics(model: DiagnosticsViewModel = viewModel(), onRouteSelect: (DiagnosticsRoute) -> Unit = {}) {
    // Resolved during composition so that the premium-flow card's click handler, which is not
    // composable, can call forceReset on it.
    val promotionalPartnerOfferViewModel = singleViewModel<PromotionalPartnerOfferViewModel>()
    val context = LocalContext.current
    val uiState = model.uiState
    // The modal host is captured once per composition. The click handlers of the action cards
    // below call show and dismiss on it.
    val modal = LocalModal.current

    // Held with remember, not rememberSaveable, so the query survives recomposition but is lost
    // when the activity is recreated.
    var searchQuery by remember { mutableStateOf("") }
    // The lambda is created once. Because searchQuery is a delegated state property, each call
    // reads the current query, so the filter stays correct without being recreated. Reading that
    // state while the list content is built makes the list rebuild as the user types. Lowercasing
    // both sides with Locale.ROOT makes the match case-insensitive and independent of the device
    // language.
    val shouldShowRoute: (String) -> Boolean = remember {
        { title: String -> fuzzyMatch(title.lowercase(Locale.ROOT), searchQuery.lowercase(Locale.ROOT)) }
    }

    // Every card is its own item, so cards the search filters out are simply never added to the
    // list.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = appColors.dove)
    ) {
        item {
            // DiagnosticsAppInfo comes from the Koin graph. This table is always the first item
            // and is not subject to the search filter.
            AppInfoTable(modifier = Modifier.fillMaxWidth(), info = koinInject())
        }
        item {
            TextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("diagnosticsSearchField"),
                textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
                placeholder = { LocalizedText(text = "Search diagnostics...", color = appColors.panther) },
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // The clear button exists only while the query is non-empty. Resetting the
                        // query to "" makes fuzzyMatch accept every title again, so the full list
                        // comes back.
                        IconButton(
                            onClick = { searchQuery = "" },
                            modifier = Modifier.testTagId("diagnosticsSearchClear"),
                        ) {
                            Icon(Icons.Default.Close, contentDescription = "Clear", tint = appColors.panther)
                        }
                    }
                },
                singleLine = true,
            )
        }
        // Home is dropped so the screen never lists a card for itself. The search matches
        // route.value, which is also the text shown on the card, while the test tag is built from
        // route.name.
        DiagnosticsRoute.entries
            .filter { it != DiagnosticsRoute.Home }
            .filter { shouldShowRoute(it.value) }
            .forEach { route ->
                item {
                    DiagnosticsCard(
                        Modifier
                            .fillMaxWidth()
                            .testTagId("diagnosticsRoute${route.name}"),
                        { onRouteSelect(route) },
                    ) {
                        LocalizedText(
                            text = route.value,
                            style = AppTheme.typography.bodyLRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        // Each setting card passes shouldShowRoute the same literal it uses as its title, so
        // search matches what the user sees. If the two strings drift apart, the card becomes
        // searchable by text it does not display.
        if (shouldShowRoute("Set onboarding completed")) {
            item {
                // The toggle callback passes the negation of the current uiState value, so every
                // tap flips the stored setting relative to what the view model last reported.
                DiagnosticsSwitchCard(
                    "Set onboarding completed",
                    "Set whether onboarding has been completed.\nSwitch to off to show onboarding on next launch",
                    uiState.isOnboardingCompleted,
                    { model.setIsOnboardingCompleted(!uiState.isOnboardingCompleted) },
                    Modifier.testTagId("setOnboardingCompletedOption"),
                )
            }
        }
        if (shouldShowRoute("Show TopNavbar Tooltip")) {
            item {
                DiagnosticsSwitchCard(
                    "Show TopNavbar Tooltip",
                    "When enabled, the top navbar swipe onboarding tooltip will always show (overrides the 'already displayed' state)",
                    uiState.showTopNavbarTooltip,
                    { model.setShowTopNavbarTooltip(!uiState.showTopNavbarTooltip) },
                    Modifier.testTagId("showTopNavbarTooltipOption"),
                )
            }
        }
        if (shouldShowRoute("Reset tooltips")) {
            item {
                // The whole card is clickable and calls resetTooltips at once, with no
                // confirmation. Per its description, the reset only becomes visible after the app
                // restarts.
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("resetTooltipsOption")
                        .clickable { model.resetTooltips() },
                ) {
                    Column {
                        LocalizedText(
                            text = "Reset tooltips",
                            style = AppTheme.typography.bodyLRegular,
                            color = appColors.panther,
                        )
                        // The listed tooltips are descriptive copy only; which tooltips are
                        // actually reset is decided inside resetTooltips.
                        LocalizedText(
                            text = "Marks every one-time tooltip unseen, as on a new install (My Plans tab, radar, Retro music, tour). Restart the app to see them again.",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Theme Switcher")) {
            item {
                DiagnosticsSwitchCard(
                    "Theme Switcher",
                    "Show floating button to toggle dark/light mode",
                    uiState.isThemeSwitcherEnabled,
                    { model.setThemeSwitcherEnabled(!uiState.isThemeSwitcherEnabled) },
                    Modifier.testTagId("themeSwitcherOption"),
                )
            }
        }
        if (shouldShowRoute("Enable UI debugging")) {
            item {
                DiagnosticsSwitchCard(
                    "Enable UI debugging",
                    "When this option is enabled the app will display errors within UI nodes. This is enable on debug builds by default. This option may impact performance like re-rendering, duplicate network calls or duplicate analytics tracking.",
                    uiState.isDebugUIEnabled,
                    { model.enableIsDebugBadUINodesOverrideEnabled(!uiState.isDebugUIEnabled) },
                    Modifier.testTagId("enableUiDebuggingOption"),
                )
            }
        }
        if (shouldShowRoute("SRP - Always Show")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("srpAlwaysShowOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "SRP - Always Show",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // onCheckedChange ignores the Boolean the Switch supplies and negates
                            // the uiState flag instead. The switch therefore shows the view
                            // model's value, and a tap always flips it.
                            Switch(
                                checked = uiState.isSmartRatingsPromptOverrideEnabled,
                                onCheckedChange = {
                                    model.setSmartRatingsPromptOverride(!uiState.isSmartRatingsPromptOverrideEnabled)
                                },
                            )
                        }
                        LocalizedText(
                            text = "When this option is enabled the app will always show the Smart Ratings Prompt on the relevant pages",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Suggested Time - Show Outlook")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("suggestedTimeOutlookOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Suggested Time - Show Outlook",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // Same pattern as the other switches: the displayed state comes from
                            // uiState.showSuggestedTimeOutlookOverride, and a tap writes its
                            // negation.
                            Switch(
                                checked = uiState.showSuggestedTimeOutlookOverride,
                                onCheckedChange = {
                                    model.setShowSuggestedTimeOutlookOverride(!uiState.showSuggestedTimeOutlookOverride)
                                },
                            )
                        }
                        LocalizedText(
                            text = "When this option is enabled the Suggested Time card renders its outlook condition tiles (suppressed by default in 16.12 pending SUN/SDUI work)",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Interstitial - Always Hide")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("interstitialAlwaysHideOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Interstitial - Always Hide",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // When the flag is on, interstitial ads are hidden, so "checked" here
                            // means ads are suppressed, not shown.
                            Switch(
                                checked = uiState.isInterstitialAdOverrideEnabled,
                                onCheckedChange = {
                                    model.setInterstitialAdOverride(!uiState.isInterstitialAdOverrideEnabled)
                                },
                            )
                        }
                        LocalizedText(
                            text = "When this option is enabled the app will always hide the Interstitial Ads on the relevant pages",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Analytics Debugging")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("analyticsDebuggingOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Analytics Debugging",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // Besides flipping the flag, the callback shows a long Toast. Per that
                            // message, the change takes effect only after the app is killed and
                            // relaunched.
                            Switch(
                                checked = uiState.isAnalyticsDebuggingEnabled,
                                onCheckedChange = {
                                    model.setAnalyticsDebuggingEnabled(!uiState.isAnalyticsDebuggingEnabled)
                                    Toast.makeText(context, "Kill & relaunch app to apply changes", Toast.LENGTH_LONG).show()
                                },
                            )
                        }
                        LocalizedText(
                            text = "When this option is enabled all analytics related network calls should be debuggable via proxy",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Webview Debugging")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("webviewDebuggingOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Webview Debugging",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // Per its description, this setting enables inspecting WebView content
                            // through Chrome's remote debugging; the flag itself is stored through
                            // setEnableWebviewDebugging.
                            Switch(
                                checked = uiState.enableWebviewDebugging,
                                onCheckedChange = {
                                    model.setEnableWebviewDebugging(!uiState.enableWebviewDebugging)
                                },
                            )
                        }
                        LocalizedText(
                            text = "Allows you to debug WebViews using chrome://inspect tool",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Mock Google Play purchases")) {
            item {
                // The flow is collected inside this item, so only this card observes mock-billing
                // updates, and it does so only while the card is composed.
                val mockBillingRowState by model.mockBillingRowState.collectAsState()
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("mockGooglePlayPurchasesOption"),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Mock Google Play purchases",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // The switch reads and flips mockBillingRowState.toggleOn, not a
                            // uiState field, so its value follows the collected flow.
                            Switch(
                                checked = mockBillingRowState.toggleOn,
                                onCheckedChange = {
                                    model.setMockGooglePlayBilling(!mockBillingRowState.toggleOn)
                                },
                            )
                        }
                        // The subtitle is derived from both the toggle and the subscription state
                        // by subtitleCopy below, so it changes as the flow emits.
                        LocalizedText(
                            text = mockBillingRowState.subtitleCopy(),
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
        if (shouldShowRoute("Open Flow:Premium Onboarding Module | Pro")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("premiumOnboardingFlowOption")
                        .clickable {
                            // The order matters. The promotional offer state is reset first, then
                            // any open modal is dismissed, and only then is the premium onboarding
                            // page shown as a Wrap modal, selected by its PageKey.
                            promotionalPartnerOfferViewModel.forceReset()
                            modal.dismiss()
                            modal.show(ModalVariant.Wrap(), pageKey = PageKey("Premium Onboarding Module | Pro"))
                        },
                ) {
                    LocalizedText(
                        text = "Open Flow:Premium Onboarding Module | Pro",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                    )
                }
            }
        }
        if (shouldShowRoute("Test live stream")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("testLiveStreamOption")
                        .clickable {
                            // Opens a full, non-stacking modal whose only content is a text label;
                            // no stream is started here.
                            modal.show(ModalVariant.FullNonStack()) {
                                LocalizedText(text = "Test live stream", color = appColors.panther)
                            }
                        },
                ) {
                    LocalizedText(
                        text = "Test live stream",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                    )
                }
            }
        }
        if (shouldShowRoute("Test crash home diagnostics")) {
            item {
                // The click handler throws an Exception that nothing catches. It propagates out of
                // the click dispatch on the main thread and terminates the app process.
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("testCrashOption")
                        .clickable { throw Exception("Diagnostics test crash") },
                ) {
                    LocalizedText(
                        text = "Test crash home diagnostics",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                    )
                }
            }
        }
        // The card appears only when the view model enables the feature and the search matches.
        // The click is disabled while isDeleteAccountLoading is true, so a second tap cannot start
        // another delete while one is running. The callback turns the result into a Toast using
        // the Context captured during composition.
        if (model.isDeleteAccountEnabled && shouldShowRoute("Delete Upsx Account (Stage Only)")) {
            item {
                DiagnosticsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("deleteUpsxAccountOption")
                        .clickable(enabled = !model.isDeleteAccountLoading) {
                            model.deleteUpsxAccount { result -> deleteAccountMessage(result, context) }
                        },
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            LocalizedText(
                                text = "Delete Upsx Account (Stage Only)",
                                style = AppTheme.typography.bodyLRegular,
                                color = appColors.panther,
                            )
                            // The spinner appears beside the title only while the delete request
                            // is in progress; it uses the same flag that disables the click.
                            if (model.isDeleteAccountLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    strokeWidth = 2.dp,
                                )
                            }
                        }
                        LocalizedText(
                            text = "Permanently deletes the current user's account from stage-upsx.example",
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the app metadata as label/value rows inside one card. The build number is numeric and
 * is converted to text for display.
 */
@Composable
private fun AppInfoTable(modifier: Modifier = Modifier, info: DiagnosticsAppInfo) {
    DiagnosticsCard(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            AppInfoRow("Application ID", info.appId)
            AppInfoRow("Application Version", info.appVersion)
            AppInfoRow("Build Number", info.buildNumber.toString())
            AppInfoRow("Application Type", info.appType)
            AppInfoRow("FCM Token", info.fcmToken)
        }
    }
}

@Composable
private fun AppInfoRow(label: String, value: String) {
    // Both texts get weight 1f, so each takes half the row width, and the value is right-aligned.
    // The Row and the Spacer are emitted as siblings into the caller's Column, so every row is
    // followed by a 2dp divider.
    Row {
        LocalizedText(
            text = label,
            modifier = Modifier.weight(1f),
            color = appColors.panther,
        )
        LocalizedText(
            text = value,
            modifier = Modifier.weight(1f),
            color = appColors.panther,
            textAlign = TextAlign.End,
        )
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(appColors.panther30)
    )
}

@ScreenClasses
@Composable
private fun AppInfoTablePreview() {
    // The preview builds DiagnosticsAppInfo directly with fixed values, so it renders without the
    // Koin graph.
    Box(modifier = Modifier.background(appColors.dove)) {
        AppInfoTable(
            modifier = Modifier.fillMaxWidth(),
            info = DiagnosticsAppInfo(19283747, "14.0", "flagship", "google", "abc"),
        )
    }
}

@ScreenClasses
@Composable
fun HomeDiagnosticsPreview() {
    // Calls HomeDiagnostics with its defaults, so the view model comes from viewModel() and the
    // route callback is a no-op.
    HomeDiagnostics()
}

/**
 * Branch order decides the text: the four toggleOn cases are checked before any toggle-off case.
 * For example, toggleOn with a Real subscription gives the "real subscription detected" message,
 * while the toggle off with Mocked gives "Mocked subscription active". Any other combination falls
 * through to "No subscription".
 */
private fun MockBillingRowState.subtitleCopy(): String = when {
    toggleOn && subscriptionState == MockBillingSubState.Mocked ->
        "Mock ON \u00b7 mock subscription active (auto-expires after 1 minute)."
    toggleOn && subscriptionState == MockBillingSubState.Expired ->
        "Mock ON \u00b7 mock expired. Premium features are locked."
    toggleOn && subscriptionState == MockBillingSubState.Real ->
        "Mock ON \u00b7 real subscription detected. It will be hidden once you trigger a mock purchase."
    toggleOn ->
        "Mock ON \u00b7 no active subscription. Tap a Premium upsell to start a mock purchase."
    subscriptionState == MockBillingSubState.Mocked -> "Mocked subscription active"
    subscriptionState == MockBillingSubState.Expired -> "Expired subscription"
    subscriptionState == MockBillingSubState.Real -> "Real subscription active"
    else -> "No subscription"
}

/**
 * Maps each result type to a short message; an Error result includes its own message text. The
 * Toast is shown with LENGTH_LONG on the Context passed in from the screen.
 */
private fun deleteAccountMessage(result: DeleteUpsxAccountUseCase.Result, context: Context) {
    val message = when (result) {
        is DeleteUpsxAccountUseCase.Result.Success -> "Account deleted successfully"
        is DeleteUpsxAccountUseCase.Result.Error -> "Error: ${result.message}"
        is DeleteUpsxAccountUseCase.Result.NotOnStage -> "Only available on stage environment"
        is DeleteUpsxAccountUseCase.Result.NotLoggedIn -> "No user logged in"
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
