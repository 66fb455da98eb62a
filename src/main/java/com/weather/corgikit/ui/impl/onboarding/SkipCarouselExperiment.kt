/*
 * Publishes a skip-carousel assignment as a Flow together with an expose call; None emits only the
 * fallback assignment, and its expose does nothing.
 */
package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface SkipCarouselExperiment {
    val assignment: Flow<SkipCarouselAssignment>
    fun expose()

    object None : SkipCarouselExperiment {
        override val assignment: Flow<SkipCarouselAssignment> =
            flowOf(SkipCarouselAssignment.Fallback)
        override fun expose() = Unit
    }
}
