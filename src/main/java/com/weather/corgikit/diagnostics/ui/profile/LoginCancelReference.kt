package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes LoginViewModel.cancel as a no-argument function value bound to the receiver passed in.
 */
internal class LoginCancelReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, LoginViewModel::class.java, "cancel", "cancel()V", 0),
    () -> Unit {
    /**
     * Casts the receiver each call; a null or non-LoginViewModel receiver makes the cast throw.
     */
    override fun invoke() {
        (receiver as LoginViewModel).cancel()
    }
}
