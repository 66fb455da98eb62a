/*
 * Publishes a welcome sign-in assignment as a Flow together with an expose call; None emits only
 * the fallback assignment, and its expose does nothing.
 */
package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal interface WelcomeSignInHierarchyExperiment {
    val assignment: Flow<WelcomeSignInAssignment>
    fun expose()

    object None : WelcomeSignInHierarchyExperiment {
        override val assignment: Flow<WelcomeSignInAssignment> =
            flowOf(WelcomeSignInAssignment.Fallback)
        override fun expose() = Unit
    }
}
