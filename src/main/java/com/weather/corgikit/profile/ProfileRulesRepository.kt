/*
 * Declares shared boolean streams for whether the user is registered and whether registration is
 * supported.
 */
package com.weather.corgikit.profile

import kotlinx.coroutines.flow.SharedFlow

interface ProfileRulesRepository {
    val isUserRegistered: SharedFlow<Boolean>
    val isRegistrationSupported: SharedFlow<Boolean>
}
