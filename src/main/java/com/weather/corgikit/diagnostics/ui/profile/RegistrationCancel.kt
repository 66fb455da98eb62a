/*
 * Implements () -> Unit over the imported RegistrationViewModel, so that each call runs its
 * cancel.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel

internal class RegistrationCancel(
    private val viewModel: RegistrationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancel()
    }
}
