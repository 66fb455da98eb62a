/*
 * Deletes each given routine that is still staged for deletion, one at a time. The routine is
 * looked up first so an analytics event can be logged once the repository delete succeeds. A
 * success also drops the routine's cached summary and clears its staged mark. A failure is logged,
 * the mark is cleared, and a delete-failed event is emitted.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.RoutineActionEvent
import com.weather.corgikit.analytics.util.logRoutineActionEvent
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

internal suspend fun RoutinesDriverListViewModel.commitPendingDeletions(ids: Set<String>) {
    for (id in ids) {
        // Staged ids are re-read on every pass, so an id unstaged after this call began is skipped
        // rather than deleted.
        if (id !in routinesRepository.getStagedDeletionIds()) continue
        val analyticsLookup = routinesRepository.getRoutineById(id)
        analyticsLookup.exceptionOrNull()?.let { exception ->
            logger.w("RoutinesDriverListVM", LoggingMetaTags.routines) {
                "Could not find routine $id for delete analytics"
            }
        }

        // The lookup happens before deleteRoutine; a failed lookup only skips the analytics event
        // and never blocks the delete.
        val routineForAnalytics = analyticsLookup.getOrNull()
        val result = routinesRepository.deleteRoutine(id)
        if (result.isSuccess) {
            logger.d("RoutinesDriverListVM", LoggingMetaTags.routines) {
                "Routine deleted successfully: $id"
            }
            routineForAnalytics?.let {
                analyticsLogger.logRoutineActionEvent(
                    routine = it,
                    actionType = RoutineActionEvent.ActionType.Delete,
                )
            }
            summariesCache.update { it - id }
            routinesRepository.unstageDeletion(id)
        }
        // Both outcomes call unstageDeletion, so an id leaves staging whether its delete succeeds
        // or fails.
        result.exceptionOrNull()?.let { error ->
            logger.e("RoutinesDriverListVM", LoggingMetaTags.routines, error) {
                "Failed to delete routine $id: ${error.message}"
            }
            routinesRepository.unstageDeletion(id)
            // tryEmit does not suspend; no failure event is sent once the view model's scope is no
            // longer active.
            if (viewModelScope.isActive) _deleteFailedEvent.tryEmit(Unit)
        }
    }
}
