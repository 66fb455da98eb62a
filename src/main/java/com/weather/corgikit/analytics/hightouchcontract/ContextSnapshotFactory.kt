package com.weather.corgikit.analytics.hightouchcontract

/**
 * Builds a [ContextSnapshot] from the app's current analytics context.
 *
 * [create] snapshots the context when it is called. [capture] returns a function that
 * creates the snapshot when it is invoked later.
 */
interface ContextSnapshotFactory {
    /** Snapshots the context now. */
    suspend fun create(): ContextSnapshot

    /** Returns a function that creates a snapshot when invoked. */
    fun capture(): suspend () -> ContextSnapshot = ::create
}
