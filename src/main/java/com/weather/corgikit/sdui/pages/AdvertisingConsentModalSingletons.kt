/*
 * Shows an advertising consent modal with fixed title and description on a panther-colored box.
 * The second function sets the modal decorations (built with the dove color) and DefaultModal as
 * LocalModal, then composes the same content. Calling the content function directly leaves those
 * locals at whatever the caller's tree holds.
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
fun adsConsentModalContent() {
    Box(modifier = Modifier.background(color = appColors.panther), contentAlignment = Alignment.TopStart) {
        // The trailing empty lambda makes the modal's callback do nothing here. The [[key|label]]
        // markers in the description are passed through unchanged.
        AdsConsentModal(
            Purpose(
                title = "Advertising",
                description = "We do not show you advertisements personalized to your interests or online behavior. However, for a more relevant experience, we may show you ads intended for people in your [[body_l_medium|current location]].\\n\\nAs our [[privacy_policy|Privacy Policy]] describes, you have control over the use of your advertising ID. You can change permissions at any time."
            ),
            {}
        )
    }
}

@Composable
fun adsConsentModalWithLocals() {
    // The provided values apply only inside this lambda, so only the nested content call sees
    // them.
    CompositionLocalProvider(
        LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
        LocalModal provides DefaultModal,
    ) {
        adsConsentModalContent()
    }
}
