/*
 * Lazily exposes the Koin-injected Moshi instance, callable as a function reference through
 * invoke.
 */
package com.weather.corgikit.context.stores

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MoshiProvider : KoinComponent {
    val moshi: Moshi by inject()

    operator fun invoke(): Moshi = moshi
}
