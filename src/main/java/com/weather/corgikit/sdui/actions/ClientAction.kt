package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass

/**
 * Generic [ClientAction] that allows invoking a provided action in an instance handled by our [Action] type
 */
@JsonClass(generateAdapter = true)
data class ClientAction(override val _actionType: String = "Client Action", val action: () -> Unit) : Action() {
    /**
     * The dependency provider is ignored. Only the stored lambda runs.
     */
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        action.invoke()
    }
}
