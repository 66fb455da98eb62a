/*
 * Exposes ForgotPasswordViewModel.setEmail as a one-argument function value bound to the receiver
 * given at construction.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ForgotPasswordSetEmailReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ForgotPasswordViewModel::class.java,
        "setEmail",
        "setEmail(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Hands p1 to setEmail unchanged; the reference's arity of 1 and its name and signature
     * strings describe this exact target.
     */
    override fun invoke(p1: String) {
        (receiver as ForgotPasswordViewModel).setEmail(p1)
    }
}
