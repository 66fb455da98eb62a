package com.weather.corgikit.sdui.rendernodes.premiumperks

/**
 * Exposes the view model's onPerkSelected as a one-argument lambda that passes the chosen perk
 * straight through.
 */
internal class PremiumPerksOnPerkSelected(
    private val receiver: PremiumPerksParentViewModel,
) : (PremiumPerkModel) -> Unit {
    override fun invoke(perk: PremiumPerkModel) = receiver.onPerkSelected(perk)
}
