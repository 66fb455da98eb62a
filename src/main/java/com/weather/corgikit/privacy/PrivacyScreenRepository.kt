package com.weather.corgikit.privacy

import com.weather.corgikit.sdui.designlib.globals.Modal

/**
 * Interface contract of the privacy consent screen actions
 *
 */
interface PrivacyScreenRepository {

    /**
     * Checks if the initial consent screen is required for the current [Purpose.Permission]
     *
     * @return true, if user did not provide consent yet
     */
    suspend fun isConsentScreenRequired(permission: Purpose.Permission): Boolean?

    /**
     *
     * @param modal the dialog modal configuration to be present
     * @param permission for which we need to request a consent
     * @param dismissible defines if user can dismiss the screen
     * @param saveConsent defines if we need to persist the consent
     * @param onConfirm callback triggered when user selects POSITIVE action
     * @param onCancel callback triggered when user selects NEGATIVE action
     * @param onDismissed callback triggered when user dismisses dialogue
     */
    fun consentModal(
        modal: Modal,
        permission: Purpose.Permission,
        dismissible: Boolean = true,
        saveConsent: Boolean = true,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismissed: () -> Unit = {},
    )
}
