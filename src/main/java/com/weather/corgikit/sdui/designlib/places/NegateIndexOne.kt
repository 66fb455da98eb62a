/*
 * Maps an index to its negation, for example 3 becomes -3.
 */
package com.weather.corgikit.sdui.designlib.places

private object NegateIndexOne : (Int) -> Int {
    override fun invoke(index: Int): Int = -index
}
