package com.weather.corgikit.context.usecases.location

import kotlinx.coroutines.Job

/**
 * Runs once the user confirms the location consent: reports the confirmation, then resumes getting the location.
 */
internal class CurrentLocationUseCaseInvokeConsentLambda(
    private val onConsentConfirmed: () -> Unit,
    private val resumeGetLocation: () -> Job
) : () -> Unit {
    override fun invoke() {
        // Consent is reported before the location is resumed; the returned Job is not kept.
        onConsentConfirmed()
        resumeGetLocation()
    }
}
