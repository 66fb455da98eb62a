/*
 * Holds one immutable snapshot of profile diagnostics data: identifiers, user details,
 * preferences, consents, alerts, entitlements, subscription, routines cache state, actions and the
 * open form. Every field has a default (empty string, empty list, null or Loading), so a state can
 * exist before data arrives and be updated piecewise with copy.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState
import com.weather.purchases.api.Subscription
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.Consent
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.Gender

internal data class ProfileTestUiState(
    val endpointId: String = "",
    val deviceAddress: String = "",
    val userId: String = "",
    val userType: String = "",
    val firstName: String = "",
    val emailAddress: String = "",
    val gender: Gender? = null,
    val birthYear: String = "",
    val locale: String = "",
    val units: String = "",
    val locations: List<String> = emptyList(),
    val localConsents: List<Consent> = emptyList(),
    val remoteConsents: List<Consent> = emptyList(),
    val alerts: List<AlertSubscription> = emptyList(),
    val entitlements: List<Entitlement> = emptyList(),
    val profileSubscription: Subscription? = null,
    val routinesCacheState: RoutinesCacheState = RoutinesCacheState.Loading,
    val actions: List<ProfileAction> = emptyList(),
    val form: Form = Form.NONE,
) {
    /**
     * Builds "product name : vendor type" only for an active subscription; a null or inactive
     * subscription both yield "None".
     */
    fun profileSubDisplayString(): String {
        return profileSubscription?.takeIf { it.isActive }?.let {
            "${it.product.name} : ${it.vendorType}"
        } ?: "None"
    }
}
