// Koin's module registration internals are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weather.corgikit.view

import com.mapbox.maps.plugin.annotation.generated.FactoryRegistry
import com.weather.permissions.LocationPermissionRequester
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

class LocationPermissionRequesterModule(
    /**
     * The qualifier of the registered bean definition.
     */
    private val qualifier: Qualifier,
    /**
     * The instance the registered bean definition returns.
     */
    private val dependencyType: Any
) : Function1<Module, Unit> {

    /**
     * Binds the supplied instance to LocationPermissionRequester in the root scope under the
     * qualifier. Resolving that qualified type from any scope then returns this one object rather
     * than building a new one.
     */
    override fun invoke(module: Module) {

        // Definition that returns the provided instance.
        val definition = LocationPermissionRequesterDefinition(dependencyType)

        // Root scope qualifier.
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier

        // register as a singleton
        val factory = FactoryRegistry.register(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = LocationPermissionRequester::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Singleton,
                secondaryTypes = emptyList(),
            ),
            module
        )

        // Eager creation is queued only for modules declared createdAtStart. It uses the factory
        // returned by register, so this step must follow registration.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory)
        }
        module to factory
    }
}
