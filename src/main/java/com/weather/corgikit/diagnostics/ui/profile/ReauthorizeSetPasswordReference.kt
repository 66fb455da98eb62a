package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes ReauthorizeTestViewModel.setPassword as a one-argument function value bound to the
 * receiver given at construction.
 */
internal class ReauthorizeSetPasswordReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ReauthorizeTestViewModel::class.java,
        "setPassword",
        "setPassword(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Passes p1 through unchanged; arity 1 and the name and signature strings describe this same
     * target.
     */
    override fun invoke(p1: String) {
        (receiver as ReauthorizeTestViewModel).setPassword(p1)
    }
}
