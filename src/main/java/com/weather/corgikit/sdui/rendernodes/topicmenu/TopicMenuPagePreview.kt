/*
 * Renders a TitleHeaderModule with fixed sample arguments so the header can be shown without live
 * data.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.rendernodes.TitleHeaderModule

@Composable
fun TopicMenuPagePreview() {
    // Optional inputs such as subscription offerings, modality, offering id, alignment and divider
    // are passed as null. MWM mode and bottom padding are turned on, and transparency is turned
    // off.
    TitleHeaderModule(
        id = "preview",
        titleAppearance = "Hourly",
        subscriptionOfferings = null,
        title = "Test",
        modifier = Modifier,
        iconLight = "#0D142A",
        iconDark = "subscriptionOffering-background",
        modality = null,
        isMwm = true,
        isTransparent = false,
        offeringId = null,
        analyticsPageName = "Well Being Topic Menu Page",
        titleAlignment = null,
        addPaddingBottom = true,
        divider = null,
    )
}
