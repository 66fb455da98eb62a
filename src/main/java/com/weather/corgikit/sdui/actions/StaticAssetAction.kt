/*
 * An action that looks up another action by actionName in the static assets repository's current
 * features and runs it in its place. Koin injects the repository lazily, on first access.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.ActionsFeatures
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class StaticAssetAction(
    override val _actionType: String,
    val actionName: String
) : Action(), KoinComponent {

    val staticAssetsActionsRepo: StaticAssetsActionsRepo by inject()

    fun delegate(): Action? =
        (staticAssetsActionsRepo.actions.value as ActionsFeatures).actions[actionName]

    /**
     * The repository's current value must be an ActionsFeatures, or the cast throws; a name with
     * no entry makes the call do nothing.
     */
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        val actualAction =
            (staticAssetsActionsRepo.actions.value as ActionsFeatures).actions[actionName]

        if (actualAction == null) {
            return
        }

        actualAction.invoke(localDependencyProvider = localDependencyProvider)
    }
}
