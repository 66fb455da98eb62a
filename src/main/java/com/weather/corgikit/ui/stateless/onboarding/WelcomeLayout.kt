package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Layout variant of the welcome screen: the horizontal inset of the action
 * buttons and the gap between the consent text and the footnote.
 */
internal enum class WelcomeLayout(
    /** Horizontal inset of the action buttons. */
    val buttonsInset: Dp,
    /** Vertical gap between the consent text and the footnote. */
    val consentToFootnote: Dp,
) {
    /**
     * Action buttons take the same horizontal inset as the screen's own padding.
     */
    Standard(
        buttonsInset = SCREEN_HORIZONTAL_PADDING,
        consentToFootnote = 16.dp,
    ),

    /**
     * Leaves a wider gap above the footnote than Standard: 24.dp instead of 16.dp.
     */
    BottomAnchored(
        buttonsInset = GOOGLE_PRIMARY_BUTTONS_INSET,
        consentToFootnote = 24.dp,
    ),
}
