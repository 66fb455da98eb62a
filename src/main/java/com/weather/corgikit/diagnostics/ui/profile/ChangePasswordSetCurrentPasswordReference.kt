/*
 * Exposes ChangePasswordTestViewModel.setCurrentPassword as a one-argument function value bound to
 * a given receiver, for passing to text input callbacks.
 */
package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangePasswordSetCurrentPasswordReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ChangePasswordTestViewModel::class.java,
        "setCurrentPassword",
        "setCurrentPassword(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Forwards the typed string unchanged; the arity of 1 and the name and signature strings above
     * must match this target.
     */
    override fun invoke(p1: String) {
        (receiver as ChangePasswordTestViewModel).setCurrentPassword(p1)
    }
}
