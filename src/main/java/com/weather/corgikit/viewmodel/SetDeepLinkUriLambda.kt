/*
 * Runs a SetDeepLinkEmitter bound to one intent on every onboarding-completion value read from app
 * state.
 */
package com.weather.corgikit.viewmodel

import android.content.Intent

internal class SetDeepLinkUriLambda(
    private val model: CorgiViewModel,
    private val intent: Intent,
) {
    suspend fun run() {
        with(model) {
            appStateRepository().flow { it.isOnboardingCompleted }.collect(SetDeepLinkEmitter(model, intent))
        }
    }
}
