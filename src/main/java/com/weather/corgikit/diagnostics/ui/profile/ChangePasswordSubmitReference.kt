/*
 * Wraps a ChangePasswordTestViewModel as a no-argument function value that calls its submit method
 * on the bound receiver.
 */
package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangePasswordSubmitReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ChangePasswordTestViewModel::class.java,
        "submit",
        "submit()V",
        0,
    ),
    () -> Unit {
    /**
     * The receiver cast throws when the receiver is null or of another type.
     */
    override fun invoke() {
        (receiver as ChangePasswordTestViewModel).submit()
    }
}
