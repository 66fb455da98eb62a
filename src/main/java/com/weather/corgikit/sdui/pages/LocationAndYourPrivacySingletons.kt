/*
 * Shows the location privacy modal with fixed text on a panther-colored box. The second function
 * provides dove-colored modal decorations and DefaultModal as LocalModal, then composes that
 * content. The content depends on its caller's locals unless it is reached through the wrapper.
 */
package com.weather.corgikit.sdui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors

@Composable
fun privacyModalContent() {
    // No size modifier is set, so the background covers only the area the box takes from its
    // content, which is aligned to the top-start corner.
    Box(modifier = Modifier.background(color = appColors.panther), contentAlignment = Alignment.TopStart) {
        // Both callbacks are empty, so dismissing or continuing from this instance changes
        // nothing. The title and description are fixed text.
        LocationAndYourPrivacyModal(
            Purpose(
                title = "Privacy and your location",
                description = "Description Text for privacy modal"
            ),
            onDismiss = {},
            onConfirm = {}
        )
    }
}

@Composable
fun privacyModalWithLocals() {
    // The decorations and modal supplied here are scoped to the content call inside the lambda.
    CompositionLocalProvider(
        LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
        LocalModal provides DefaultModal,
    ) {
        privacyModalContent()
    }
}
