package com.weather.corgikit.sdui.actions

/**
 * Provides access to local dependencies used by actions in the SDUI system.
 * This class is used to inject and retrieve dependencies dynamically at runtime.
 *
 * @property dependencies A map of provided dependencies indexed by their type.
 */
open class LocalActionDependencyProvider(
    val dependencies: Map<Class<*>, Any> = emptyMap()
) {

    inline fun <reified T> get(): T? {
        // Lookup uses the exact class as key, so a value stored under a subclass is not found for
        // its supertype. The cast is unchecked.
        return dependencies[T::class.java] as T?
    }

    operator fun plus(other: LocalActionDependencyProvider): LocalActionDependencyProvider {
        // On a duplicate key the entry from other wins, because Map plus keeps the right-hand
        // value.
        return LocalActionDependencyProvider(
            dependencies + other.dependencies
        )
    }
}

/**
 * Built with the provider's no-argument constructor, not from composition locals.
 */
internal val DefaultLocalActionDependencyProvider = LocalActionDependencyProvider()
