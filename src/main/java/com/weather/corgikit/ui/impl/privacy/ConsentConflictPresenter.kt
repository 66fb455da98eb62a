/*
 * Contract for showing a consent-conflict dialog, where show reports whether anything was
 * displayed and dismiss removes it.
 */
package com.weather.corgikit.ui.impl.privacy

import com.weather.corgikit.context.AppState

interface ConsentConflictPresenter {
    fun show(
        conflict: AppState.PrivacyConsentConflict,
        onAnswer: (Boolean) -> Unit,
        onVisibilityChanged: (Boolean) -> Unit,
    ): Boolean

    fun dismiss()
}
