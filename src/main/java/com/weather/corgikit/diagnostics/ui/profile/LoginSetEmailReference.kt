package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes LoginViewModel.setEmail as a one-argument function value bound to the receiver given at
 * construction.
 */
internal class LoginSetEmailReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, LoginViewModel::class.java, "setEmail", "setEmail(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    /**
     * Forwards p1 unchanged; arity 1 and the name and signature strings must match setEmail for
     * reflection and equality.
     */
    override fun invoke(p1: String) {
        (receiver as LoginViewModel).setEmail(p1)
    }
}
