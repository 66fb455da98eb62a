/*
 * Turns a content-type function over grid rows into an index lambda by passing it the row stored
 * at that index.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

internal class PremiumPerksGridItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<List<PremiumPerkModel>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(
            items[index]
        )
    }
}
