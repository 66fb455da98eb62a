package com.weather.corgikit.context

import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacySettingsPostDataBuilder.FormField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * The privacy settings form fields: one per stored purpose whose permission has a consent value,
 * keyed by the purpose id and holding that consent (location's comes from
 * toPrivacySettingsWebViewPermission). Purposes of other permissions (TOU, unknown) are left out;
 * the last field is marked last.
 */
fun getPrivacyBodyFormFields(
    privacyPurposes: ImmutableList<Purpose>,
    notifications: Boolean,
    advertising: Boolean,
    geolocation: Boolean,
    saleOfData: Boolean,
    sensitiveData: Boolean,
): ImmutableList<FormField> {
    val fields = privacyPurposes.mapNotNull { purpose ->
        val permission = Purpose.Permission.values().firstOrNull {
            it.key.lowercase(Locale.ROOT) == purpose.permission.lowercase(Locale.ROOT)
        } ?: Purpose.Permission.UNKNOWN
        val value = when (permission) {
            Purpose.Permission.NOTIFICATIONS -> notifications
            Purpose.Permission.ADVERTISING, Purpose.Permission.ADVERTISING_ANDROID -> advertising
            Purpose.Permission.LOCATION -> geolocation
            Purpose.Permission.SALE_OF_DATA -> saleOfData
            Purpose.Permission.SENSITIVE_DATA -> sensitiveData
            Purpose.Permission.TOU, Purpose.Permission.UNKNOWN -> null
        }
        value?.let { FormField(formField = purpose.purposeId, value = it, permission = permission) }
    }
    return fields.mapIndexed { index, field -> field.copy(last = index == fields.lastIndex) }.toImmutableList()
}
