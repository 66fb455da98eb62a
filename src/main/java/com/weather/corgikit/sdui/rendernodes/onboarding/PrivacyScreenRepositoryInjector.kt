/*
 * Supplies a PrivacyScreenRepository on demand as a no-argument function by resolving it from the
 * component's Koin container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.privacy.PrivacyScreenRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class PrivacyScreenRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PrivacyScreenRepository {
    /**
     * Resolves afresh on every call, because this class caches nothing.
     */
    override fun invoke(): PrivacyScreenRepository =
        component.getKoin().get(PrivacyScreenRepository::class, qualifier, parameters)
}
