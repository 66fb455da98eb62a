/*
 * The user's consent to one kind of privacy permission, as UPSx holds it: the purposes of app state
 * with that permission name the consents to read. A registered user's own (USER) consent counts
 * first, then the device's; for anyone else only the device's. Null when UPSx holds none.
 */
package com.weather.corgikit.context

import com.weather.corgikit.privacy.Purpose
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType

fun AppState.consent(
    permission: Purpose.Permission,
    consents: List<Consent>,
    userType: CurrentUserType,
): Boolean? {
    val purposeIds = privacyPurposes.filter { it.permission == permission.key }.map { it.purposeId }.toSet()
    val matching = consents.filter { it.purposeID in purposeIds }
    val device = matching.firstOrNull { it.type == ConsentType.DEVICE }
    val consent = if (userType == CurrentUserType.Registered) {
        matching.firstOrNull { it.type == ConsentType.USER } ?: device
    } else {
        device
    }
    return consent?.doesConsent
}
