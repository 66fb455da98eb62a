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
 * Koin module body that registers the held object as a SettingsResultStreamer singleton in the
 * root scope, keyed by the optional qualifier.
 */
public class SettingsResultStreamerModule2(
  private val qualifier: Qualifier?,
  private val dependencyType: Any?
) : (Module) -> Unit {
  override fun invoke(module: Module) {
    // The lambda defers the cast until resolution, so a wrong or null dependencyType throws on
    // first lookup rather than at registration.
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
    // For eager modules, the factory is queued for creation when Koin starts.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(factory)
    }
    Pair(module, factory)
  }
}
