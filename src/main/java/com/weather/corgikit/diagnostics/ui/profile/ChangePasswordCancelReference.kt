/*
 * Wraps a ChangePasswordTestViewModel as a no-argument function value that calls its cancel method
 * on the bound receiver.
 */
package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangePasswordCancelReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ChangePasswordTestViewModel::class.java,
        "cancel",
        "cancel()V",
        0,
    ),
    () -> Unit {
    /**
     * Casts the stored receiver, so a null or differently typed receiver makes this call throw.
     */
    override fun invoke() {
        (receiver as ChangePasswordTestViewModel).cancel()
    }
}
