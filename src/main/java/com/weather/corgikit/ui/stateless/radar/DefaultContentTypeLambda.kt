/*
 * Content-type function that gives every item the same null type.
 */
package com.weather.corgikit.ui.stateless.radar

internal object DefaultContentTypeLambda : (Any) -> Any? {
    override fun invoke(value: Any): Any? = null
}
