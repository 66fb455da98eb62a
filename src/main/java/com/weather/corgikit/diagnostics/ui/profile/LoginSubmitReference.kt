package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes LoginViewModel.submit as a no-argument function value bound to the receiver passed in.
 */
internal class LoginSubmitReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, LoginViewModel::class.java, "submit", "submit()V", 0),
    () -> Unit {
    /**
     * Casts the receiver on each call; a null or mismatched receiver makes the cast throw.
     */
    override fun invoke() {
        (receiver as LoginViewModel).submit()
    }
}
