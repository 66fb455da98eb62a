package com.weather.corgikit.sdui.rendernodes.premiumperks

/**
 * Turns a key function over grid rows into an index lambda by passing it the row at that index.
 */
internal class PremiumPerksGridItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<List<PremiumPerkModel>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(
            items[index]
        )
    }
}
