/*
 * Backs a diagnostics screen by mirroring the stored diagnostics settings into the
 * Compose-observable uiState, merged with the onboarding flag from the app state. Each public
 * setter launches a coroutine on viewModelScope that writes one field through a repository. It
 * never edits uiState itself, so a change reaches the screen only when the repository flow emits
 * again. A separate StateFlow pairs the mock-billing setting with the device's current
 * subscription. On creation it also asks the account-deletion use case whether it targets the
 * stage environment, and it can run that deletion while exposing a loading flag.
 */
package com.weather.corgikit.diagnostics.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.update
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.resources.ThemeOverrideState
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DiagnosticsViewModel : ViewModel(), KoinComponent {

    internal val repo: DiagnosticsRepository by inject()
    internal val appStateRepository: AppStateRepository by inject()
    private val moshi: Moshi by inject()
    private val deleteUpsxAccountUseCase: DeleteUpsxAccountUseCase by inject()
    private val deviceSubscriptionProvider: DeviceSubscriptionProvider by inject()
    /**
     * Keyed by each node's runtime class, so serializeNode builds one tab-indented adapter per
     * concrete node type and reuses it after that.
     */
    private val nodeAdapters = mutableMapOf<Class<SduiNodeDefinition>, JsonAdapter<SduiNodeDefinition>>()

    /**
     * Holds a default Diagnostics() until the init collector's first combined emission replaces
     * it.
     */
    var uiState by mutableStateOf(Diagnostics())

    /** Whether the delete account use case runs against the stage environment. */
    var isDeleteAccountEnabled by mutableStateOf(false)
        private set

    /**
     * True only while deleteUpsxAccount awaits the use case, and cleared before the result
     * callback runs.
     */
    var isDeleteAccountLoading by mutableStateOf(false)
        private set

    /**
     * The row shows disabled with no subscription until both sources have emitted, because combine
     * waits for a value from each. Eager start keeps the value current even with no collector.
     * distinctUntilChanged stops equal repeats from rebuilding the state.
     */
    val mockBillingRowState: StateFlow<MockBillingRowState> = combine(
        repo.flow().map { it.mockGooglePlayBilling }.distinctUntilChanged(),
        deviceSubscriptionProvider.activeDeviceSubscription.distinctUntilChanged(),
    ) { isEnabled, subscription ->
        MockBillingRowState(isEnabled, subscription.toMockSubState())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MockBillingRowState(false, MockBillingSubState.None),
    )

    init {
        // Runs until the ViewModel is cleared and re-emits whenever either flow changes. The
        // app-state onboarding flag overwrites whatever isOnboardingCompleted the stored
        // diagnostics carry.
        viewModelScope.launch {
            repo
                .flow()
                .combine(
                    appStateRepository.flow { state -> state.isOnboardingCompleted },
                ) { diagnostics, isOnboardingCompleted -> diagnostics to isOnboardingCompleted }
                .collect { (diagnostics, isOnboardingCompleted) ->
                    uiState = diagnostics.copy(isOnboardingCompleted = isOnboardingCompleted)
                }
        }
        // Launched alongside the collector, so the two run independently and the flag stays false
        // until the check returns.
        checkDeleteAccountEnabled()
    }

    fun enableIsDebugBadUINodesOverrideEnabled(enabled: Boolean) {
        viewModelScope.launch {
            enableIsDebugBadUINodesOverrideEnabledAction(enabled)
        }
    }

    fun serializeNode(node: SduiNodeDefinition): String {
        // Uses node.javaClass, the runtime subclass, so the JSON lists that subclass's own fields
        // rather than only those of the declared type.
        return nodeAdapters.getOrPut(node.javaClass) { moshi.adapter(node.javaClass).indent("\t") }.toJson(node)
    }

    fun setAnalyticsDebuggingEnabled(enabled: Boolean) {
        viewModelScope.launch {
            setAnalyticsDebuggingEnabledAction(enabled)
        }
    }

    fun setEnableWebviewDebugging(enabled: Boolean) {
        viewModelScope.launch {
            setEnableWebviewDebuggingAction(enabled)
        }
    }

    fun setInterstitialAdOverride(enabled: Boolean) {
        viewModelScope.launch {
            setInterstitialAdOverrideAction(enabled)
        }
    }

    fun setIsOnboardingCompleted(isOnboardingCompleted: Boolean) {
        viewModelScope.launch {
            setIsOnboardingCompletedAction(isOnboardingCompleted)
        }
    }

    fun setMockGooglePlayBilling(enabled: Boolean) {
        viewModelScope.launch {
            setMockGooglePlayBillingAction(enabled)
        }
    }

    fun setShowSuggestedTimeOutlookOverride(enabled: Boolean) {
        viewModelScope.launch {
            setShowSuggestedTimeOutlookOverrideAction(enabled)
        }
    }

    /**
     * Marks every one-time tooltip unseen, as on a new install; the tooltips show again after a
     * restart.
     */
    fun resetTooltips() {
        viewModelScope.launch {
            // Only the tooltips value is reset to its defaults; copy keeps every other app-state
            // field.
            appStateRepository.update(inspectInfo()) { it.copy(tooltips = AppState.Tooltips()) }
        }
    }

    fun setShowActivitiesDriverVariantMenu(enabled: Boolean) {
        viewModelScope.launch {
            // Writes the field inline instead of through a private action helper, with the same
            // effect as the other toggles.
            repo.write { it.copy(showActivitiesDriverVariantMenu = enabled) }
        }
    }

    fun setShowTopNavbarTooltip(enabled: Boolean) {
        viewModelScope.launch {
            setShowTopNavbarTooltipAction(enabled)
        }
    }

    fun setSmartRatingsPromptOverride(enabled: Boolean) {
        viewModelScope.launch {
            setSmartRatingsPromptOverrideAction(enabled)
        }
    }

    fun setThemeSwitcherEnabled(enabled: Boolean) {
        viewModelScope.launch {
            setThemeSwitcherEnabledAction(enabled)
        }
    }

    private fun checkDeleteAccountEnabled() {
        viewModelScope.launch {
            isDeleteAccountEnabled = deleteUpsxAccountUseCase.isOnStageEnvironment()
        }
    }

    /**
     * The callback receives the result only after the loading flag is cleared. viewModelScope runs
     * on the main dispatcher, so the callback can touch UI state.
     */
    fun deleteUpsxAccount(onResult: (DeleteUpsxAccountUseCase.Result) -> Unit) {
        viewModelScope.launch {
            isDeleteAccountLoading = true
            val result = deleteUpsxAccountUseCase.execute()
            isDeleteAccountLoading = false
            onResult(result)
        }
    }

    // Each toggle writes its one diagnostics field; onboarding completion lives in the app state,
    // which is what the screen shows for it.
    private suspend fun enableIsDebugBadUINodesOverrideEnabledAction(enabled: Boolean) =
        repo.write { it.copy(isDebugUIEnabled = enabled) }

    private suspend fun setAnalyticsDebuggingEnabledAction(enabled: Boolean) =
        repo.write { it.copy(isAnalyticsDebuggingEnabled = enabled) }

    private suspend fun setEnableWebviewDebuggingAction(enabled: Boolean) =
        repo.write { it.copy(enableWebviewDebugging = enabled) }

    private suspend fun setInterstitialAdOverrideAction(enabled: Boolean) =
        repo.write { it.copy(isInterstitialAdOverrideEnabled = enabled) }

    /**
     * This is the only toggle that writes to the app state. The init collector picks up the change
     * from appStateRepository.flow and refreshes uiState.isOnboardingCompleted.
     */
    private suspend fun setIsOnboardingCompletedAction(isOnboardingCompleted: Boolean) =
        appStateRepository.update(inspectInfo()) { it.copy(isOnboardingCompleted = isOnboardingCompleted) }

    private suspend fun setMockGooglePlayBillingAction(enabled: Boolean) =
        repo.write { it.copy(mockGooglePlayBilling = enabled) }

    private suspend fun setShowSuggestedTimeOutlookOverrideAction(enabled: Boolean) =
        repo.write { it.copy(showSuggestedTimeOutlookOverride = enabled) }

    private suspend fun setShowTopNavbarTooltipAction(enabled: Boolean) =
        repo.write { it.copy(showTopNavbarTooltip = enabled) }

    private suspend fun setSmartRatingsPromptOverrideAction(enabled: Boolean) =
        repo.write { it.copy(isSmartRatingsPromptOverrideEnabled = enabled) }

    // Turning the switcher off also drops any theme override it had set.
    private suspend fun setThemeSwitcherEnabledAction(enabled: Boolean) {
        repo.write { it.copy(isThemeSwitcherEnabled = enabled) }
        // The setting is written first and the override cleared after it. Enabling the switcher
        // leaves any existing override in place.
        if (!enabled) ThemeOverrideState.reset()
    }

    /**
     * Turns the device subscription into the row's badge. A null subscription gives None. An
     * inactive or expired purchase gives Expired whatever its token. An active purchase gives
     * Mocked when its token starts with "mock-", otherwise Real. For example, an active purchase
     * expiring tomorrow with token "mock-123" gives Mocked, and the same purchase that expired
     * yesterday gives Expired.
     */
    private fun Subscription?.toMockSubState(): MockBillingSubState {
        if (this == null) return MockBillingSubState.None
        // The current time is read only when the provider emits, so a subscription that passes its
        // expiry stays Real or Mocked until the next emission.
        val active = purchase.isActive && !purchase.expirationTime.before(Date())
        return when {
            !active -> MockBillingSubState.Expired
            purchase.token.startsWith("mock-") -> MockBillingSubState.Mocked
            else -> MockBillingSubState.Real
        }
    }
}
