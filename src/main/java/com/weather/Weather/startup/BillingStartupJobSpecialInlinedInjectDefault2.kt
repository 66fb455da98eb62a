/*
 * Resolves `FeatureFlagsRepository` from Koin each time it is invoked, serving as a deferred
 * provider bound to a component, an optional qualifier and an optional parameters factory.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BillingStartupJobSpecialInlinedInjectDefault2(
  private val thisInject: KoinComponent,
  private val qualifier:  Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> FeatureFlagsRepository {

  override fun invoke(): FeatureFlagsRepository {
      var requestedQualifier: Qualifier? = qualifier
      var requestedParameters: (() -> ParametersHolder)? = parameters
      // Scope components resolve from their own scope, everything else from the root scope.
      val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      // The qualifier and parameters are forwarded unchanged, and every call does a new lookup.
      // Whether repeated calls share one repository depends on how Koin defines
      // `FeatureFlagsRepository`.
      return scope.get(FeatureFlagsRepository::class, requestedQualifier, requestedParameters)
  }

}
