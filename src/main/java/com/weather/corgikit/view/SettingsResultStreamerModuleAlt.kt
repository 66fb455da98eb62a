/*
 * Adds to a Koin module a root-scope singleton definition for SettingsResultStreamer under the
 * given qualifier, whose factory always yields the fixed dependency instance; the bean definition
 * and module go through a_2.q, whose result is used as the factory.
 */
package com.weather.corgikit.view

import com.revenuecat.purchases.ui.revenuecatui.a_2
import com.weather.permissions.SettingsResultStreamer
import kotlin.collections.emptyList
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

class SettingsResultStreamerModuleAlt(
    private val qualifier: Qualifier,
    private val dependencyType: Any,
) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val factory = a_2.q(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = SettingsResultStreamer::class,
                qualifier = qualifier,
                definition = SettingsResultStreamerAltDefinition(dependencyType),
                kind = Kind.Singleton,
                secondaryTypes = emptyList()
            ),
            module
        )
        // For a module declared as created at start, the factory is flagged so Koin builds the
        // singleton eagerly rather than on first request.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory)
        }
        Pair(module, factory)
    }
}
