package com.weather.corgikit.sdui.rendernodes.routines.data

/**
 * Sealed hierarchy representing the different states of the routines cache.
 */
sealed class RoutinesCacheState {
    /**
     * Cache is currently fetching data.
     */
    data object Loading : RoutinesCacheState()

    /**
     * Cache has successfully loaded data.
     */
    data class Success(
        val routines: Map<String, Routine>
    ) : RoutinesCacheState()

    /**
     * Cache encountered an error during loading.
     */
    data class Error(
        val message: String
    ) : RoutinesCacheState()
}
