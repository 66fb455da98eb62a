/*
 * Supplies Moshi from Koin on demand: each invoke looks Moshi up by class with the captured
 * qualifier and parameters, so nothing is resolved until the function is called.
 */
package com.weather.corgikit.diagnostics.ui

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MoshiInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<Moshi> {

    override fun invoke(): Moshi = com.taboola.android.i_2.x(component)
            .get(com.squareup.moshi.Moshi::class, qualifier, parameters)
}
