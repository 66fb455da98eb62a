/*
 * Keeps the Retro Mode settings toggles in step with the persisted app state and sends one-shot UI
 * effects through a buffered channel. A top-level toggle goes from onRetroToggle to handleToggle,
 * which either persists it through write or, for a user who is not registered, marks it pending
 * and asks for sign-up. The user-changes collector started in init later applies that pending
 * toggle in applyPendingToggle. Both persistence paths run under one mutex and call
 * consumeWelcomeModalLocked inside it, so checking and setting the welcome flag cannot interleave
 * with another toggle.
 */
package com.weather.corgikit.retromode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.withRetroMusicEnabled
import com.weather.corgikit.context.withRetroModeEnabled
import com.weather.corgikit.context.withRetroWelcomeModalSeen
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.logging.Logger

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Backs the Retro Mode settings screen.
 *
 * Reads the retro mode `enabled` and `musicEnabled` flags from
 * [AppStateRepository] for the toggle UI, and writes the
 * `withRetroModeEnabled` / `withRetroMusicEnabled` transforms whenever a
 * toggle is flipped. The top-level toggle sets both `enabled` and
 * `musicEnabled` to the same value.
 *
 * Users who are not `Registered` and flip the top-level Retro Mode toggle on
 * are gated through a registration modal before the persistence write fires.
 * The pending toggle is remembered in-memory and applied on the next
 * `Registered` / `LoggedIn` event from [UpsxLib.getUserChangesFlow].
 *
 * The first time Retro Mode is enabled while the persistent
 * `hasSeenWelcomeModal` flag is still `false` and the feature flag is on, the
 * flag is set and a one-shot [RetroSettingsEffect.ShowWelcomeModal] is emitted.
 *
 * After a pending toggle is applied, a
 * [RetroSettingsEffect.ReturnToRetroSettings] is emitted.
 */
class RetroSettingsViewModel(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val featureFlagsConfig: Flow<FeatureFlagsConfig>,
    private val analyticsLogger: AnalyticsLogger,
    private val logger: Logger
) : ViewModel(), RetroSettingsViewModelInterface {

    /**
     * kotlinx Mutex is not reentrant, so code already inside withLock must not take it again or it
     * suspends forever; this is why consumeWelcomeModalLocked relies on its caller holding the
     * lock.
     */
    private val mutex = Mutex()

    /**
     * True when the user has flipped the top-level Retro toggle on while
     * not registered; cleared after we either apply (Registered/LoggedIn) or
     * the modal is dismissed via [onRegistrationGateDismissed].
     *
     * Reads and writes are serialized through [mutex].
     */
    @Volatile
    private var pendingEnable: Boolean = false

    /**
     * With a BUFFERED channel, send suspends only when the buffer is full, and effects sent before
     * the UI collects wait in the buffer rather than being dropped.
     */
    private val _effects = Channel<RetroSettingsEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector once, so effects are consumed and not
     * replayed to later collectors.
     */
    override val effects: Flow<RetroSettingsEffect> = _effects.receiveAsFlow()

    /**
     * SharingStarted.Eagerly starts collecting the repository when the ViewModel is built, and the
     * default RetroSettingsUiState stays visible only until the first retroMode value arrives.
     */
    override val uiState: StateFlow<RetroSettingsUiState> =
        appStateRepository.flow { retroMode }
            .map { retroMode ->
                RetroSettingsUiState(
                    retroMode.enabled,
                    retroMode.musicEnabled
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = RetroSettingsUiState()
            )

    init {
        // Apply any pending top-level toggle once the user becomes
        // Registered or LoggedIn.
        upsxLib.userChangesFlow
            .onEach { event ->
                if (event is UserChangedEvent.Registered || event is UserChangedEvent.LoggedIn) {
                    // LoggedIn also applies the pending toggle, although handleToggle itself lets
                    // only Registered through directly.
                    applyPendingToggle()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onRetroToggle(enabled: Boolean) {
        // Each tap launches its own coroutine in viewModelScope, so the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            handleToggle(enabled)
        }
    }

    override fun onMusicToggle(enabled: Boolean) {
        viewModelScope.launch {
            // The music flag is written under the same lock as the top-level writes, so it cannot
            // land between a paired enabled/musicEnabled update.
            mutex.withLock {
                appStateRepository.update(AppStateRepository.Info) {
                    withRetroMusicEnabled(enabled)
                }
            }
            // Analytics is logged after the lock is released, so a slow logger never blocks other
            // toggles.
            analyticsLogger.logEvent(
                InteractionEvent(
                    if (enabled) InteractionEvent.InteractionType.ToggleOn else InteractionEvent.InteractionType.ToggleOff,
                    "retro-mode-settings",
                    if (enabled) "retro_music_enabled" else "retro_music_disabled"
                )
            )
        }
    }

    override fun onRegistrationGateDismissed() {
        viewModelScope.launch {
            // Drop the pending toggle so it does not auto-fire on a later
            // registration or login.
            mutex.withLock { pendingEnable = false }
        }
    }

    private suspend fun handleToggle(enabled: Boolean) {
        // Persist immediately on disable or when the user is registered —
        // gate enables for users who are not registered.
        if (!enabled) {
            write(enabled)
            return
        }

        // The current user type is read once per tap, and any value other than Registered takes
        // the gated path below.
        val userType = upsxLib.userTypeFlow.first()
        if (userType == CurrentUserType.Registered) {
            write(enabled)
            return
        }

        // Not registered. Remember the toggle and ask the user to
        // sign up; the user-changes collector will apply it once the gate is
        // satisfied.
        val alreadyPending = mutex.withLock {
            // This is a test-and-set that returns the old value. For example, two taps while
            // unregistered give false then true, so only the first tap sends ShowRegistrationGate.
            val previous = pendingEnable
            pendingEnable = true
            previous
        }
        if (!alreadyPending) {
            val tags = LoggingMetaTags.upsx
            // The any check skips the loop when no adapter's debug filter accepts this tag and
            // metadata.
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(
                            TAG, tags.distinct(),
                            "Retro enable gated — user not registered; requesting sign-up"
                        )
                    }
                }
            }
            // Sent after the lock is released, so a full buffer cannot suspend while the mutex is
            // held.
            _effects.send(RetroSettingsEffect.ShowRegistrationGate)
        }
    }

    private suspend fun applyPendingToggle() {
        val shouldEmitWelcome = mutex.withLock {
            // This return leaves applyPendingToggle entirely, and withLock releases the mutex on
            // the way out. User events that arrive with nothing pending therefore log no analytics
            // and send no effects.
            if (!pendingEnable) return
            pendingEnable = false
            // Clearing the pending flag and writing both flags in one locked block means a
            // concurrent onRegistrationGateDismissed sees either the applied state or the pending
            // state, never a half-done one.
            appStateRepository.update(AppStateRepository.Info) {
                withRetroModeEnabled(true)
                    .withRetroMusicEnabled(true)
            }
            val tags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(
                            TAG, tags.distinct(),
                            "Applied pending Retro enable after registration"
                        )
                    }
                }
            }
            // The welcome check runs while the lock is still held, as its contract requires.
            consumeWelcomeModalLocked()
        }
        analyticsLogger.logEvent(
            InteractionEvent(
                InteractionEvent.InteractionType.ToggleOn,
                "retro-mode-settings",
                "retro_mode_enabled"
            )
        )
        // ReturnToRetroSettings is sent before ShowWelcomeModal, so a collector receives them in
        // that order.
        _effects.send(RetroSettingsEffect.ReturnToRetroSettings)
        if (shouldEmitWelcome) {
            _effects.send(RetroSettingsEffect.ShowWelcomeModal)
        }
    }

    private suspend fun write(enabled: Boolean) {
        val shouldEmitWelcome = mutex.withLock {
            appStateRepository.update(AppStateRepository.Info) {
                withRetroModeEnabled(enabled)
                    .withRetroMusicEnabled(enabled)
            }
            // Because && short-circuits, a disable never reads or sets the welcome flag. For
            // example, an enable while hasSeenWelcomeModal is false and the feature flag is on
            // returns true and marks the flag as seen.
            enabled && consumeWelcomeModalLocked()
        }
        analyticsLogger.logEvent(
            InteractionEvent(
                if (enabled) InteractionEvent.InteractionType.ToggleOn else InteractionEvent.InteractionType.ToggleOff,
                "retro-mode-settings",
                if (enabled) "retro_mode_enabled" else "retro_mode_disabled"
            )
        )
        // The welcome effect is sent after the analytics event and outside the lock.
        if (shouldEmitWelcome) {
            _effects.send(RetroSettingsEffect.ShowWelcomeModal)
        }
    }

    /**
     * Persists the retro mode `hasSeenWelcomeModal` flag iff:
     *  - the flag is currently `false`; and
     *  - the [FeatureFlagsConfig.isRetroModeEnabled] flag is `true`.
     *
     * Returns `true` iff this call should emit [RetroSettingsEffect.ShowWelcomeModal]
     * — i.e. the persistent flag was just flipped and the feature flag is on.
     * Must be called under [mutex].
     */
    private suspend fun consumeWelcomeModalLocked(): Boolean {
        // The snapshot is read under the mutex, so two concurrent enables cannot both see false
        // and both emit the modal.
        val alreadyShown = appStateRepository.snapshot().retroMode.hasSeenWelcomeModal
        if (alreadyShown) return false

        // Only the first config value is taken. When the feature flag is off, the seen flag stays
        // false, so a later enable after the flag turns on can still show the modal.
        val flagsEnabled = featureFlagsConfig.first().isRetroModeEnabled
        if (!flagsEnabled) return false

        // The seen flag is persisted before true is returned, so the modal is offered at most once
        // across all callers.
        appStateRepository.update(AppStateRepository.Info) {
            withRetroWelcomeModalSeen()
        }
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(
                        TAG, tags.distinct(),
                        "First Retro enable — emitting welcome modal"
                    )
                }
            }
        }
        return true
    }

    private companion object {
        /**
         * This constant is the tag that every debug log in this class passes to the adapter
         * filters.
         */
        const val TAG = "RetroSettingsViewModel"
    }
}
