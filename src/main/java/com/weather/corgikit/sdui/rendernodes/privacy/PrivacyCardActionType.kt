/*
 * Reads privacy card action keys from JSON and turns each one into an Action taken from the
 * supplied ActionsFeatures. Several keys share one action and differ only by an anchor. The anchor
 * is applied only when the resolved action is an in-app web view. UNKNOWN is the declared default.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.Json
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.DefaultAction
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.staticassets.features.ActionsFeatures
import com.weather.util.enums.EnumConverter

enum class PrivacyCardActionType(override val key: String, val anchor: String? = null) : EnumConverter<PrivacyCardActionType> {
    @Json(name = "privacy-settings") PRIVACY_SETTINGS("privacy-settings"),
    @Json(name = "privacy-settings-sell-of-data") PRIVACY_SETTINGS_SALE_OF_DATA("privacy-settings-sell-of-data", "#do-not-sell"),
    @Json(name = "privacy-settings-sensitive-data") PRIVACY_SETTINGS_SENSITIVE_DATA("privacy-settings-sensitive-data", "#sensitive-data"),
    @Json(name = "data-purposes") PRIVACY_DATA_PURPOSES("data-purposes"),
    @Json(name = "data-purposes-jp-vendors-list") PRIVACY_DATA_PURPOSES_JP_VENDORS_LIST("data-purposes-jp-vendors-list", "#jp-vendors-list"),
    @Json(name = "dsr") DSR("dsr"),
    @Json(name = "unknown") UNKNOWN("unknown");

    override val default: PrivacyCardActionType
        get() = UNKNOWN

    /**
     * A copy is returned, so the shared feature action stays unchanged. Other action types pass
     * through as they are, and the anchor is ignored. A null anchor still overwrites any anchor
     * the web view already had.
     */
    private fun Action.overrideAnchor(anchor: String? = null): Action {
        if (this is InAppWebView) {
            return this.copy(anchor = anchor)
        }
        return this
    }

    /**
     * Example: PRIVACY_SETTINGS_SALE_OF_DATA resolves to actions.privacySettings and, if that is
     * an InAppWebView, gets the anchor #do-not-sell. PRIVACY_SETTINGS resolves to the same action
     * with its anchor cleared. UNKNOWN yields a fresh DefaultAction.
     */
    fun toAction(actions: ActionsFeatures): Action {
        return when (this) {
            PRIVACY_SETTINGS -> actions.privacySettings
            PRIVACY_SETTINGS_SALE_OF_DATA -> actions.privacySettings
            PRIVACY_SETTINGS_SENSITIVE_DATA -> actions.privacySettings
            PRIVACY_DATA_PURPOSES -> actions.dataPurposes
            PRIVACY_DATA_PURPOSES_JP_VENDORS_LIST -> actions.dataPurposes
            DSR -> actions.dsr
            UNKNOWN -> DefaultAction()
        }.overrideAnchor(
            anchor = anchor
        )
    }
}
