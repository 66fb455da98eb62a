/*
 * Implements (String) -> Unit over the imported RegistrationViewModel, passing each argument
 * unchanged to its setGender.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

internal class RegistrationSetGender(
    private val viewModel: RegistrationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setGender(value)
    }
}
