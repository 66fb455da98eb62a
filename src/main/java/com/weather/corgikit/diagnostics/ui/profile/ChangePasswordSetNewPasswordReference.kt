/*
 * Exposes ChangePasswordTestViewModel.setNewPassword as a one-argument function value bound to a
 * given receiver.
 */
package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangePasswordSetNewPasswordReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ChangePasswordTestViewModel::class.java,
        "setNewPassword",
        "setNewPassword(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Passes p1 straight through; the name and signature strings passed to FunctionReferenceImpl
     * must name this same method for reflection and equality.
     */
    override fun invoke(p1: String) {
        (receiver as ChangePasswordTestViewModel).setNewPassword(p1)
    }
}
