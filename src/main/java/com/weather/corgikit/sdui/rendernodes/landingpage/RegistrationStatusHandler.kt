/*
 * Marks the user registered when demographics carry a non-blank email.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.upsx.model.UserDemographics

/**
 * Tracks user registration status from demographics emissions.
 */
class RegistrationStatusHandler(
    private val viewModel: LandingPageViewModel,
) {
    suspend operator fun invoke(demographics: UserDemographics?) {
        // Null demographics, or a null, empty or whitespace-only email, gives false.
        val isRegistered = !demographics?.email.isNullOrBlank()
        viewModel.isRegistered = isRegistered
    }
}
