/*
 * A key function that returns null for every item, whatever its value.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

internal object NullItemKey : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Nothing? = null
}
