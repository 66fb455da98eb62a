/*
 * Gathers consent values from AppState and the current location permission, builds post data from
 * them, and renders that data into the web view's body template.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.getPrivacyBodyFormFields
import com.weather.corgikit.sdui.rendernodes.privacy.toPrivacySettingsWebViewPermission

// Renders the web view's POST body template with the current privacy settings; null unless it is a POST with a body.
class PrivacySettingBodyJob(
    private val webView: InAppWebView,
    private val appState: AppState,
) {

    /**
     * The method match ignores case, so "post" qualifies; any other method, or a null or empty
     * body, returns null.
     */
    operator fun invoke(): String? =
        if (webView.method.equals("POST", ignoreCase = true) &&
            !webView.body.isNullOrEmpty()
        ) {
            // Nullable consent flags are compared with true, so a missing value counts as not
            // granted, and upsxIsRegistered null gives deviceMayHaveProfile false.
            val postData = webView.privacySettingsPostDataBuilder.buildPostData(
                appId = appState.appId,
                appVersion = appState.appVersion,
                deviceMayHaveProfile = appState.upsxIsRegistered == true,
                formFields = getPrivacyBodyFormFields(
                    privacyPurposes = appState.privacyPurposes,
                    notifications = appState.notificationConsent,
                    advertising = appState.advertisingConsent == true,
                    geolocation = webView.permissionLevelReader.read().toPrivacySettingsWebViewPermission(
                        locationConsent = appState.locationConsent == true
                    ),
                    saleOfData = appState.saleOfDataConsent == true,
                    sensitiveData = appState.sensitiveDataConsent == true
                )
            )

            // The template is compiled anew from the body on each call, after removeBackSlashes
            // runs on it.
            val mustache = webView.mainStringTemplate.create(removeBackSlashes(webView.body))

            // The rendered string passes through removeQuotesFromBooleans before it is returned.
            removeQuotesFromBooleans(webView.mainStringTemplate.execute(mustache, postData))
        } else {
            null
        }
}
