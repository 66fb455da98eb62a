/*
 * An action that shows a snackbar styled by its ToastVariant, taking the snackbar and resource
 * provider from the local dependency provider.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent

@JsonClass(generateAdapter = true)
data class ToastAction(
    override val _actionType: String,
    val variant: ToastVariant
) : Action(), KoinComponent {

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        val snackbar = localDependencyProvider.get<AppSnackbar>()
        val resourceProvider = localDependencyProvider.get<ResourceProvider>()
        // A missing ResourceProvider throws IllegalStateException; a missing snackbar skips the
        // call, so variant.build never runs.
        checkNotNull(resourceProvider)
        snackbar?.show(variant.build(resourceProvider))
    }
}
