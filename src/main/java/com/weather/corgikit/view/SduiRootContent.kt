/*
 * Renders a server-driven page root, then marks content loaded and notifies the skeleton callback.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.Composable

import com.weather.corgikit.sdui.codegen.RenderRoot
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

internal class SduiRootContent(
    private val sduiNode: SduiNodeDefinition,
    private val pageDefinition: PageDefinition,
    private val activity: CorgiActivity,
    private val contentLoadedCallback: SkeletonContentLoadedCompleted,
) {
    @Composable
    operator fun invoke() {
        RenderRoot(sduiNode, pageDefinition = pageDefinition)
        // Runs on every recomposition, not only the first, because these calls sit directly in the
        // composable body.
        activity.viewModel.setContentLoaded()
        contentLoadedCallback.onContentLoaded()
    }
}
