/*
 * Maps an index to its negation, for example 5 becomes -5.
 */
package com.weather.corgikit.sdui.designlib.places

private object NegateIndexTwo : (Int) -> Int {
    override fun invoke(index: Int): Int = -index
}
