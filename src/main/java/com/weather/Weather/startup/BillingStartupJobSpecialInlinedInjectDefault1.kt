/*
 * Resolves `PurchasesLib` from Koin each time it is invoked, serving as a deferred provider bound
 * to a component, an optional qualifier and an optional parameters factory.
 */
package com.weather.Weather.startup

import com.weather.purchases.api.PurchasesLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BillingStartupJobSpecialInlinedInjectDefault1(
  private val thisInject: KoinComponent,
  private val qualifier:  Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> PurchasesLib {

  override fun invoke(): PurchasesLib {
      var requestedQualifier: Qualifier? = qualifier
      var requestedParameters: (() -> ParametersHolder)? = parameters
      // Scope components resolve from their own scope, everything else from the root scope.
      val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      // The qualifier and parameters are forwarded unchanged, and every call does a new lookup.
      // Whether the same instance comes back depends on how Koin defines `PurchasesLib`.
      return scope.get(PurchasesLib::class, requestedQualifier, requestedParameters)
  }

}
