/*
 * Each accepted preference updates the units field, then the chrome state, then triggers a render.
 */
package com.weather.corgikit.ui.impl.radar

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * Live units preference observer. Blank preferences are ignored; the chrome state is updated and
 * re-rendered only when the preference actually changed.
 */
internal suspend fun RadarPageViewModel.observeUnitsPreference() {
    appStateRepository
        .flow { it.upsxUnitsPreference }
        .distinctUntilChanged()
        .collect { name ->
            val preference = name.takeIf { it.isNotBlank() } ?: return@collect
            // The check is against the units field, not the last emission. For "X", "", "X", all
            // three pass distinctUntilChanged, the blank is dropped, and the repeat already equals
            // units, so nothing happens.
            if (preference == units) return@collect
            units = preference
            _chrome.update {
                it.copy(units = preference)
            }
            render()
        }
}
