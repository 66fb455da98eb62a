package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.INTEREST_PERSONAL
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.LOCATION
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.NOTIFICATION
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.SIGNUP
import org.junit.Assert.assertEquals
import org.junit.Test

/** J04 onboarding: only the unset steps are shown, in order; interests and sign-up only where a profile may exist. */
class OnboardingSequenceFilterTest {

    private val filter = OnboardingSequenceFilter()

    @Test
    fun unsetStepsInOrderAndProfileStepsOnlyWithAProfile() {
        assertEquals(
            listOf(INTEREST_PERSONAL, LOCATION, NOTIFICATION, SIGNUP),
            filter.getOnboardingStepsToShow(true, false, false, false, false),
        )
        assertEquals(
            listOf(LOCATION, NOTIFICATION),
            filter.getOnboardingStepsToShow(false, false, false, false, false),
        )
        assertEquals(emptyList<OnboardingStep>(), filter.getOnboardingStepsToShow(true, true, true, true, true))
    }
}
