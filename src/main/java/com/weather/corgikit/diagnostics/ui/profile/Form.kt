/*
 * Names each form a profile diagnostics screen can show, with NONE meaning no form, covering
 * account, preference, alert, subscription and routine flows.
 */
package com.weather.corgikit.diagnostics.ui.profile

enum class Form {
    NONE,
    REGISTER,
    LOGIN,
    UPDATE_PROFILE,
    REAUTHORIZE,
    CHANGE_PASSWORD,
    FORGOT_PASSWORD,
    UPDATE_PREFS,
    UPDATE_CONSENTS,
    DISPLAY_ALERTS,
    ADD_OR_UPDATE_ALERT,
    UPDATE_DEVICE_LOCATION,
    UPDATE_APP_PARTNERS,
    SEGMENTS,
    ENTITLEMENTS,
    SUBSCRIPTION,
    COOKIES,
    ROUTINES
}
