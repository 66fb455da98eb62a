package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.sdui.designlib.globals.Modal

/**
 * Shows and hides the modal's loading indicator; [hide] does nothing unless the
 * loader is currently showing.
 */
internal class SocialLoginLoader(private val modal: Modal) {
    private var showing = false

    fun show() {
        showing = true
        showLoadingIndicator(modal)
    }

    /**
     * Repeated or unmatched calls are ignored; only the first hide after show reaches the modal.
     */
    fun hide() {
        if (!showing) return
        showing = false
        hideLoadingIndicator(modal)
    }
}
