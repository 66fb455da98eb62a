/*
 * Unlike the other actions here, it wraps LoginViewModel and forwards the given password string to
 * setPassword.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel

internal class SetPasswordAction(private val viewModel: LoginViewModel) : (String) -> Unit {
	override fun invoke(password: String) {
		viewModel.setPassword(password)
	}
}
