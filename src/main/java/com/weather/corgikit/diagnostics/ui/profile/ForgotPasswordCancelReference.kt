/*
 * Binds a ForgotPasswordViewModel instance and exposes its cancel method as a no-argument function
 * value, usable wherever a click callback is expected.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ForgotPasswordCancelReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ForgotPasswordViewModel::class.java,
        "cancel",
        "cancel()V",
        0,
    ),
    () -> Unit {
    /**
     * Arity 0 above matches this parameterless invoke; the cast fails on a null or mismatched
     * receiver.
     */
    override fun invoke() {
        (receiver as ForgotPasswordViewModel).cancel()
    }
}
