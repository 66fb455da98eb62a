package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps an UpdateProfileTestViewModel as a no-argument function value that calls its cancel method
 * on the bound receiver.
 */
internal class UpdateProfileCancelReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        UpdateProfileTestViewModel::class.java,
        "cancel",
        "cancel()V",
        0,
    ),
    () -> Unit {
    /**
     * The cast throws when the receiver is null or of another type.
     */
    override fun invoke() {
        (receiver as UpdateProfileTestViewModel).cancel()
    }
}
