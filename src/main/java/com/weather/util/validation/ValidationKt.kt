/*
 * Validation helpers: a guard that throws when called on the main thread, and a non-null assertion
 * on nullable receivers.
 */
package com.weather.util.validation

import android.os.Looper
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@Throws(ValidationException::class)
fun checkNotInMain(message: () -> String = { "" }) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        throw ValidationException("This operation must not be perform in the main thread. ${message()}")
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <Type : Any> Type?.notNull(): Type {
    contract {
        returnsNotNull()
    }

    // checkNotNull throws IllegalStateException when the receiver is null.
    checkNotNull(this)
    return this
}
