/*
 * Suspends the caller until no modal is open, then waits one second and checks again, repeating
 * the wait if a modal reopened.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

const val UI_STABILITY_DELAY_MS = 1_000L

/**
 * Returns only after a check made after the delay finds no modal open.
 */
suspend fun ApplicationModal.awaitNoModalSettled() {
    do {
        // Phase 1: Wait until no modal is currently open
        isModalOpen.first { open -> !open }

        // Phase 2: Give the UI time to settle
        delay(UI_STABILITY_DELAY_MS)

        // Phase 3: Re-check that no modal is open
        val stillOpen = isModalOpen.value
    } while (stillOpen)
}
