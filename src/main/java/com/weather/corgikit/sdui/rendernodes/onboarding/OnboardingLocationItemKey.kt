/*
 * Turns a list index into an item key by passing the index and its item to key.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

private class OnboardingLocationItemKey(
    private val key: ((Int, OnboardingLocationsDataSource) -> Any),
    private val items: List<OnboardingLocationsDataSource>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
