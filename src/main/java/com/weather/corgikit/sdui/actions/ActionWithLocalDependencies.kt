package com.weather.corgikit.sdui.actions

/**
 * Counterpart of [Action.withLocalDependencies] that doesn't require a Compose context.
 */
internal class ActionWithLocalDependencies(private val originalAction: Action, private val dependencyProvider: LocalActionDependencyProvider) : Action() {

    /**
     * This label is not registered in actionsAdapterFactory, so the wrapper cannot be decoded
     * polymorphically.
     */
    override val _actionType: String = "NOT A POLYMORPHIC ACTION"

    /**
     * Invokes the original action with the constructor's provider combined with the one passed here.
     */
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        // Captured Compose locals are merged with whatever provider the caller supplies.
        originalAction.invoke(dependencyProvider + localDependencyProvider)
    }
}
