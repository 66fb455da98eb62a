package com.weather.corgikit.maps

import kotlinx.coroutines.flow.first

/**
 * Suspends until the modal reports closed; the result is then always false.
 */
internal suspend fun RadarSettingsViewModel.awaitTabletOverlayModalClosed(): Boolean {
    return applicationModal.isModalOpen.first { !it }
}
