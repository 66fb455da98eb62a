/*
 * Gives every list position a null content type, though the item at that index is still read.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

class OnboardingLocationsContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    // items carry no content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
