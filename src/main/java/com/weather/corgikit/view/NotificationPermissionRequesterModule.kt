// Koin's module registration members are internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weather.corgikit.view

import com.weather.permissions.NotificationPermissionRequester
import modules.SingleFactories
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Koin module body that registers the held object as a NotificationPermissionRequester singleton
 * in the root scope, optionally keyed by the qualifier.
 */
public class NotificationPermissionRequesterModule(
  private val qualifier: Qualifier?,
  private val dependencyType: Any?
) : (Module) -> Unit {
  override fun invoke(module: Module) {
    // The cast happens only when Koin resolves the definition, so a null or wrong-typed
    // dependencyType throws at first lookup, not during registration.
    val definition: Definition<NotificationPermissionRequester> = { dependencyType as NotificationPermissionRequester }
    val factory = SingleFactories.create(
      BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        NotificationPermissionRequester::class,
        qualifier,
        definition,
        Kind.Singleton,
        emptyList()
      ),
      module
    )
    // Eager modules queue the factory so that Koin instantiates the singleton at start.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(factory)
    }
    Pair(module, factory)
  }
}
