// Koin's module registration members are internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weather.corgikit.view

import com.weather.permissions.SettingsResultStreamer
import modules.SingleFactories
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Koin module body that binds the held object as a root-scope SettingsResultStreamer singleton
 * under the given qualifier, where null means unqualified.
 */
public class SettingsResultStreamerModule(
  private val qualifier: Qualifier?,
  private val dependencyType: Any?
) : (Module) -> Unit {
  override fun invoke(module: Module) {
    // The cast runs when Koin resolves the definition, not here, so a null or mismatched
    // dependencyType fails on first lookup.
    val definition: Definition<SettingsResultStreamer> = { dependencyType as SettingsResultStreamer }
    val factory = SingleFactories.create(
      BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        SettingsResultStreamer::class,
        qualifier,
        definition,
        Kind.Singleton,
        emptyList()
      ),
      module
    )
    // Modules declared createdAtStart queue the factory so that Koin builds the instance at start.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(factory)
    }
    Pair(module, factory)
  }
}
