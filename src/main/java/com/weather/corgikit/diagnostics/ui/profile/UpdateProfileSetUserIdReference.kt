package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes UpdateProfileTestViewModel.setUserId as a one-argument function value bound to the
 * receiver given at construction.
 */
internal class UpdateProfileSetUserIdReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UpdateProfileTestViewModel::class.java,
        "setUserId",
        "setUserId(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Passes p1 through unchanged; a null or differently typed receiver makes the cast throw.
     */
    override fun invoke(p1: String) {
        (receiver as UpdateProfileTestViewModel).setUserId(p1)
    }
}
