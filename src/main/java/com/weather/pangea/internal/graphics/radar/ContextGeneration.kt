/*
 * Holds a counter that starts at 0; current reads it and increment raises it by one atomically.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi

import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.atomics.ExperimentalAtomicApi
import kotlin.concurrent.atomics.incrementAndFetch

/**
 * Tracks "generations" of openGL contexts.
 */
@InternalPangeaApi
class ContextGeneration {

    private val generation = AtomicInteger(0)

    fun current() = generation.get()

    /**
     * The opt-in covers the experimental atomics import; the counter itself is a Java
     * AtomicInteger.
     */
    @OptIn(ExperimentalAtomicApi::class)
    fun increment() {
        generation.incrementAndGet()
    }
}
