/*
 * Filters Boolean values against a shared AtomicBoolean: the first value after the flag is cleared
 * is dropped, and later true values pass downstream.
 */
package com.weather.corgikit.media

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.FlowCollector

internal class DoNotSkipFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val doNotSkipOnCompleted: AtomicBoolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val completed = value as Boolean
        // getAndSet runs before completed is checked, so even a dropped false sets the flag; e.g.
        // flag false, values true, true: the first is dropped, the second is emitted.
        if (doNotSkipOnCompleted.getAndSet(true) && completed) {
            downstream.emit(value)
        }
    }
}
