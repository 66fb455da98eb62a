package com.weather.corgikit.sdui.rendernodes.onboarding

/**
 * Callback for when the user types a search
 *
 * @property delegate
 */
class SearchStringChangedHandler(private val delegate: OnboardingLocationsDelegate) :
    (String) -> Unit {

    /**
     * Forwards every edit of the search text unchanged to the delegate.
     */
    override fun invoke(p1: String) {
        delegate.onSearchStringChanged(p1)
    }
}
