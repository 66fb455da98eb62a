/*
 * Fetches the current location through the delegate and advances from the screen with this id.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

internal class OnboardingLocationCompletion(
    private val delegate: OnboardingLocationsDelegate,
    private val id: String,
) {
    suspend fun execute() {
        delegate.getCurrentLocationAndGotoNextScreen(id)
    }
}
