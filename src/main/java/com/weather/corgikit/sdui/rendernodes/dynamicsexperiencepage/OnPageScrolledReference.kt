/*
 * Turns the view model's onPageScrolled into a no-argument function value.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

private class OnPageScrolledReference(private val receiver: DynamicExperiencePageViewModel) : () -> Unit {
    override fun invoke() =
        receiver.onPageScrolled()
}
