package com.weather.corgikit.sdui.rendernodes.premiumperks

/**
 * Exposes the view model's onBackToGrid as a no-argument lambda that forwards each call to it.
 */
internal class PremiumPerksOnBackToGrid(
    private val receiver: PremiumPerksParentViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onBackToGrid()
}
