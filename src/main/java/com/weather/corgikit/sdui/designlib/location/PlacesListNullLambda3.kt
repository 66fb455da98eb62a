/*
 * Shared function object that ignores its single argument and returns null.
 */
package com.weather.corgikit.sdui.designlib.location

object PlacesListNullLambda3 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
