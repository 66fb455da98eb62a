/*
 * Wraps a shared boolean reference as a no-argument function that delegates to
 * MainDeepLinkConverterParse2.invokeWithFlag.
 */
package com.weather.corgikit.navigation

import kotlin.jvm.internal.Ref

class DeepLinkFlagSupplier(
    @JvmField val flagRef: Ref.BooleanRef,
) : () -> Any? {
    override fun invoke(): Any? = MainDeepLinkConverterParse2.invokeWithFlag(flagRef)
}
