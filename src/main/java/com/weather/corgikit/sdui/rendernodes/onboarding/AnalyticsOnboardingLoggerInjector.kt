/*
 * Supplies an AnalyticsOnboardingLogger on demand as a no-argument function by resolving it from
 * the component's Koin container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AnalyticsOnboardingLoggerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AnalyticsOnboardingLogger {
    /**
     * Looks the logger up anew on each call. Whether the same instance comes back depends on how
     * the definition is registered.
     */
    override fun invoke(): AnalyticsOnboardingLogger =
        component.getKoin().get(AnalyticsOnboardingLogger::class, qualifier, parameters)
}
