/*
 * Immutable snapshot for the routines diagnostics screen. Its defaults start with the cache
 * Loading, nothing submitted, no error and zero alert subscriptions.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState

data class RoutinesTestUiState(
    val cacheState: RoutinesCacheState = RoutinesCacheState.Loading,
    val lastOperationResult: String = "",
    val isLoading: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
    val error: Throwable? = null,
    val routineAlertSubscriptionCount: Int = 0
)
