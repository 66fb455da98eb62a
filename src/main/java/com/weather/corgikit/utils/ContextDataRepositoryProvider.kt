/*
 * Supplies a ContextDataRepository on demand through a zero-argument function, so a caller can
 * keep it as a lazy factory and resolve the repository only when it is invoked.
 */
package com.weather.corgikit.utils

import com.taboola.android.i_2
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContextDataRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ContextDataRepository {
    /**
     * Qualifier and parameters are handed to get unchanged, null included, and each invoke repeats
     * the lookup.
     */
    override fun invoke(): ContextDataRepository {
        // Resolves the repository from the Koin instance behind the component
        return i_2.x(component).get(ContextDataRepository::class, qualifier, parameters)
    }
}
