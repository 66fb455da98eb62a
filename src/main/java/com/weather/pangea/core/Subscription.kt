/*
 * Wraps a value callback and a completion callback so both can be invoked as functions, and drops
 * both references once cleared.
 */
package com.weather.pangea.core

internal class Subscription<TypeT> internal constructor(
    onNext: (TypeT) -> Unit,
    onComplete: () -> Unit
) : (TypeT) -> Unit, () -> Unit {
    private var onNext: ((TypeT) -> Unit)? = onNext
    private var onComplete: (() -> Unit)? = onComplete

    internal fun clear() {
        onNext = null
        onComplete = null
    }

    override fun invoke(value: TypeT) {
        onNext?.invoke(value)
    }

    override fun invoke() {
        onComplete?.invoke()
        // Clearing after completion turns later values and repeated completions into no-ops.
        clear()
    }
}
