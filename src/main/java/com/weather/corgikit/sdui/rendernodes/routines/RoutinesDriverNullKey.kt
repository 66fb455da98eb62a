/*
 * Key function that returns null for every item it receives.
 */
package com.weather.corgikit.sdui.rendernodes.routines

object RoutinesDriverNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
