// Koin's module registration members are internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weather.corgikit.view

import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationResultStreamer
import modules.SingleFactories
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Koin module body that binds the held object as a root-scope AuthenticationResultStreamer
 * singleton under the given qualifier, where null gives the unqualified binding.
 */
public class AuthenticationResultStreamerModule(
  private val qualifier: Qualifier?,
  private val dependencyType: Any?
) : (Module) -> Unit {
  override fun invoke(module: Module) {
    // Resolution runs the cast, not registration, so a null or mismatched dependencyType surfaces
    // as an exception on first lookup.
    val definition: Definition<AuthenticationResultStreamer> = { dependencyType as AuthenticationResultStreamer }
    val factory = SingleFactories.create(
      BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        AuthenticationResultStreamer::class,
        qualifier,
        definition,
        Kind.Singleton,
        emptyList()
      ),
      module
    )
    // A createdAtStart module queues this factory so Koin creates the singleton at start instead
    // of on first request.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(factory)
    }
    Pair(module, factory)
  }
}
