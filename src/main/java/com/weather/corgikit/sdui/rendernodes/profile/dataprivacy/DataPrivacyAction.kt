/*
 * Lists the data privacy actions, each tied to a string key through EnumConverter, and names
 * UNKNOWN as the default.
 */
package com.weather.corgikit.sdui.rendernodes.profile.dataprivacy

import com.weather.util.enums.EnumConverter

enum class DataPrivacyAction(override val key: String) : EnumConverter<DataPrivacyAction> {
    PRIVACU_SETTINGS("privacySettings"),
    PRIVACY_POLICY("privacyPolicy"),
    LOCATION_SETTINGS("locationSettings"),
    DATA_RIGHTS("dataRights"),
    AD_CHOICES("adChoices"),
    DELETE_DATA_ACCOUNT("deleteDataAccount"),
    AD_TRACKING("adTracking"),
    UNKNOWN("unknown");

    override val default: DataPrivacyAction
        get() = UNKNOWN
}
