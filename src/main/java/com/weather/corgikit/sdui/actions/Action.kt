package com.weather.corgikit.sdui.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class Action {
    /**
     * Each instance gets its own main-thread scope. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Discriminator value that actionsAdapterFactory matches against its registered labels.
     */
    abstract val _actionType: String

    /**
     * Performs the action behavior. If no dependency provider is passed, [DefaultLocalActionDependencyProvider] is used.
     */
    abstract operator fun invoke(
        localDependencyProvider: LocalActionDependencyProvider = DefaultLocalActionDependencyProvider
    )
}
