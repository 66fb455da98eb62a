/*
 * Gives every item a null key, leaving default keys in use.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

object ItemsDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
