/*
 * Adapts ForgotPasswordViewModel.submit, which takes a Boolean, into a no-argument function value
 * bound to a given receiver.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import kotlin.jvm.internal.AdaptedFunctionReference

internal class ForgotPasswordSubmitReference(receiver: Any?) :
    AdaptedFunctionReference(
        0,
        receiver,
        ForgotPasswordViewModel::class.java,
        "submit",
        "submit(Z)V",
        0,
    ),
    () -> Unit {
    /**
     * Calls submit with no argument, so its Boolean parameter takes its default value; the
     * recorded signature still names the Boolean form.
     */
    override fun invoke() {
        (receiver as ForgotPasswordViewModel).submit()
    }
}
