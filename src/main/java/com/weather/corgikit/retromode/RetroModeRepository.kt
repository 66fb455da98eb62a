/*
 * Exposes retro mode and its background music as boolean flows derived from app state, and turns
 * both off on logout. Each flow re-evaluates whenever app state or the feature-flag config emits,
 * and drops repeated values. The logout listener starts when the object is constructed and runs on
 * the given scope.
 */
package com.weather.corgikit.retromode

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.withRetroModeEnabled
import com.weather.corgikit.context.withRetroMusicEnabled
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RetroModeRepository(
    private val appStateRepository: AppStateRepository,
    featureFlagsConfig: Flow<FeatureFlagsConfig>,
    upsxLib: UpsxLib,
    appDispatchers: AppDispatchers,
    private val logger: Logger,
    scope: CoroutineScope = createScope(TAG, dispatcher = appDispatchers.default),
) {
private companion object {
        public const val TAG: String = "RetroModeRepository"
    }

/**
 * The flag config's value is ignored. Because of combine, nothing emits until featureFlagsConfig
 * has emitted at least once.
 */
val effectiveRetro: Flow<Boolean> = combine(appStateRepository.flow { retroMode.enabled }, featureFlagsConfig) { retroEnabled, _ -> retroEnabled }.distinctUntilChanged()

/**
 * Music is effective only with retro enabled: enabled=false with musicEnabled=true yields false.
 */
val effectiveMusic: Flow<Boolean> = combine(appStateRepository.flow { retroMode }, featureFlagsConfig) { retroMode, _ -> retroMode.enabled && retroMode.musicEnabled }.distinctUntilChanged()

/**
 * Collection starts on construction, so an instance must be built for logout clearing to happen.
 */
init {
        // Both flags are cleared only on LoggedOut, and only when the snapshot shows retro
        // enabled. With retro off, musicEnabled is left as it is.
        upsxLib.userChangesFlow.onEach { event -> 
            if (event is UserChangedEvent.LoggedOut && appStateRepository.snapshot().retroMode.enabled) { appStateRepository.update(AppStateRepository.Info) { state -> state.withRetroModeEnabled(false).withRetroMusicEnabled(false) }
                logger.d(TAG, LoggingMetaTags.upsx, { "Cleared Retro opt-in on logout" })

            }

        }.launchIn(scope)
    }
}
