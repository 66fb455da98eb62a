/*
 * Assembles the privacy-settings request body from an app id, an app version, a profile flag and a
 * list of form fields, where each field pairs a name with a value of any type. Moshi adapters are
 * generated for all three classes.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonClass
import com.weather.corgikit.privacy.Purpose
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
class PrivacySettingsPostDataBuilder {

    fun buildPostData(
        appId: String,
        appVersion: String,
        deviceMayHaveProfile: Boolean,
        formFields: ImmutableList<FormField>,
    ) = PrivacySettingsPostData(appId, appVersion, deviceMayHaveProfile, formFields)

    @JsonClass(generateAdapter = true)
    data class FormField(
        val formField: String,
        val value: Any,
        @Transient
        val permission: Purpose.Permission = Purpose.Permission.UNKNOWN,
        val last: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class PrivacySettingsPostData(
        val appId: String,
        val appVersion: String,
        val deviceMayHaveProfile: Boolean,
        val formFieldsArray: List<FormField>,
    )
}
