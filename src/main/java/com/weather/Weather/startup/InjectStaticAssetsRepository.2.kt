/*
 * Defers resolving StaticAssetsRepository until the function is invoked, and construction only
 * stores the Koin component, the qualifier and the optional parameters lambda.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.StaticAssetsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [StaticAssetsRepository] from Koin. */
internal class InjectStaticAssetsRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> StaticAssetsRepository {

    /**
     * Always goes through the root scope, never a narrower one, and repeats the lookup on each
     * call.
     */
    override operator fun invoke(): StaticAssetsRepository =
        component.getKoin().scopeRegistry.rootScope.get(StaticAssetsRepository::class, qualifier, parameters)
}
