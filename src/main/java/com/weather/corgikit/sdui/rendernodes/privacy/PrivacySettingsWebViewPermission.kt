package com.weather.corgikit.sdui.rendernodes.privacy

import com.weather.permissions.PermissionLevel

/**
 * The location purpose's value for the privacy settings web view: true only when the user gave
 * location consent and the device grants the location permission (all the time or while in use).
 */
fun PermissionLevel.toPrivacySettingsWebViewPermission(locationConsent: Boolean): Boolean =
    locationConsent && (isAllowAllTheTime() || isOnlyWhileInUse())
