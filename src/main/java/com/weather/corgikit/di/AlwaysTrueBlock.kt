/*
 * Provides a stateless suspend predicate that never actually suspends.
 */
package com.weather.corgikit.di

/** A `suspend () -> Boolean` that returns `true` unconditionally. */
internal class AlwaysTrueBlock : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = true
}
