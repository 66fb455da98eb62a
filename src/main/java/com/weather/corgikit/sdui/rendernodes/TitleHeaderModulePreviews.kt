/*
 * Previews TitleHeaderModule with LocalResourceProvider overridden for the module's subtree. Code
 * that reads it there gets a PreviewResourceProvider whose icon map links R.drawable.chevron_down
 * to the name chevron_down.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.view.LocalResourceProvider

@MultiThemePreviews
@Composable
fun renderTitleHeaderWithResourcesPreview() {
    CompositionLocalProvider(
        LocalResourceProvider provides
                PreviewResourceProvider(
                    iconIdMap = mapOf(R.drawable.chevron_down to "chevron_down").toMap(),
                ),
    ) {
        // The color arguments mix a hex background, a named token for titleColor, and null for
        // buttonTitleColor. iconURL and callout are null. isPremius and refreshIcon are true, and
        // isHomeScreen is false.
        TitleHeaderModule(
            id = "preview",
            title = "Hourly",
            iconURL = null,
            buttonText = "Test",
            modifier = Modifier,
            backgroundColor = "#0D142A",
            titleColor = "subscriptionOffering-background",
            buttonTitleColor = null,
            isPremius = true,
            isHomeScreen = false,
            integration = "weather.allergyslc",
            pageKey = "pageKey",
            theme = "beta",
            refreshIcon = true,
            callout = null,
        )
    }
}
