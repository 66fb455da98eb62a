/*
 * Maps each list index to a content type, always null, after reading that item.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

private class OnboardingLocationContentType(
    private val items: List<OnboardingLocationsDataSource>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
