/*
 * Builds the ordered list of onboarding steps still to show from five status flags, in the order
 * interest, location, notification, signup; when every condition is met the list is empty.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

class OnboardingSequenceFilter {
    fun getOnboardingStepsToShow(
        deviceMayHaveProfile: Boolean,
        isInterestsSet: Boolean,
        isLoggedIn: Boolean,
        isLocationsSet: Boolean,
        isNotificationsSet: Boolean
    ): List<OnboardingStep> {
        val list = ArrayList<OnboardingStep>()

        // When deviceMayHaveProfile is false, both this step and SIGNUP are skipped, leaving at
        // most LOCATION and NOTIFICATION.
        if (deviceMayHaveProfile && !isInterestsSet) {
            list.add(OnboardingStep.INTEREST_PERSONAL)
        }

        if (!isLocationsSet) {
            list.add(OnboardingStep.LOCATION)
        }

        if (!isNotificationsSet) {
            list.add(OnboardingStep.NOTIFICATION)
        }

        if (deviceMayHaveProfile && !isLoggedIn) {
            list.add(OnboardingStep.SIGNUP)
        }

        return list
    }
}
