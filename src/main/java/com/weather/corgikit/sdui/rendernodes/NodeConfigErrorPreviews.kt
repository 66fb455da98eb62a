/*
 * Previews both node configuration error views with the same sample text, parent title and Prod
 * environment. NodeConfigMissingError takes only an id, while NodeConfigError also takes a nodeId.
 * The first runs under VersionPreviews and the second under MultiDevicePreviews.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.services.Host

@Composable
@VersionPreviews
fun renderNodeConfigMissingPreview() {
    NodeConfigMissingError(
        id = "preview",
        modifier = Modifier,
        text = "Oops! Something went wrong",
        nodeTitle = "this-is-the-parent-id",
        env = Host.Env.Prod,
    )
}

@Composable
@MultiDevicePreviews
private fun renderNodeConfigErrorPreview() {
    NodeConfigError(
        id = "preview",
        nodeId = "preview",
        modifier = Modifier,
        text = "Oops! Something went wrong",
        nodeTitle = "this-is-the-parent-id",
        env = Host.Env.Prod,
    )
}
