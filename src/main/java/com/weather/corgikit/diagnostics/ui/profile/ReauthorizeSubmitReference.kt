package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps a ReauthorizeTestViewModel as a no-argument function value that calls its submit method.
 */
internal class ReauthorizeSubmitReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ReauthorizeTestViewModel::class.java,
        "submit",
        "submit()V",
        0,
    ),
    () -> Unit {
    /**
     * The cast throws if the bound receiver is null or not a ReauthorizeTestViewModel.
     */
    override fun invoke() {
        (receiver as ReauthorizeTestViewModel).submit()
    }
}
