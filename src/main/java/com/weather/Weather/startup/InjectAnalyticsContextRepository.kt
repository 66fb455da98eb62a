/*
 * Defers a Koin lookup of AnalyticsContextRepository behind a () -> AnalyticsContextRepository, so
 * the repository is resolved at call time rather than when this holder is built.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAnalyticsContextRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsContextRepository {
    /**
     * The parameters factory, if any, is given to Koin unevaluated, and a null qualifier uses the
     * unqualified definition.
     */
    override fun invoke(): AnalyticsContextRepository =
        component.get<AnalyticsContextRepository>(qualifier = qualifier, parameters = parameters)
}
