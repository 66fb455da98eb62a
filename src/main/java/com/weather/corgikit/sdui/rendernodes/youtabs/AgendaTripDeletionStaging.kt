package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks trip ids staged for deletion and trip ids already deleted, publishing their
 * union as [hiddenTripIds].
 */
internal class AgendaTripDeletionStaging {
    /**
     * Both sets are replaced rather than mutated, so each published value is a new set. StateFlow
     * skips equal values, so staging an id twice emits nothing.
     */
    private var staged: Set<String> = emptySet()
    /**
     * Never cleared, so a deleted id stays hidden for the life of this instance.
     */
    private var deleted: Set<String> = emptySet()

    private val _hiddenTripIds = MutableStateFlow<Set<String>>(emptySet())

    /** Trip ids the agenda should currently hide: staged deletions plus the deleted set. */
    val hiddenTripIds: StateFlow<Set<String>> = _hiddenTripIds.asStateFlow()

    /** Stage [tripId] for deletion -- hide it from the agenda immediately. */
    fun stage(tripId: String) {
        staged = staged + tripId
        publish()
    }

    /** Abort a staged deletion -- show the trip again. */
    fun unstage(tripId: String) {
        // An id already deleted stays hidden, because deleted still holds it.
        staged = staged - tripId
        publish()
    }

    /** Move [tripId] from the staging area into the deleted set. */
    fun markDeleted(tripId: String) {
        // Both changes reach observers in one publish, so the id never briefly reappears.
        deleted = deleted + tripId
        staged = staged - tripId
        publish()
    }

    /** Whether [tripId] is currently staged for deletion. */
    fun isStaged(tripId: String): Boolean = tripId in staged

    private fun publish() {
        _hiddenTripIds.value = staged + deleted
    }
}
