/*
 * Enumerates five user kinds; the entries carry no data beyond their names.
 */
package com.weather.corgikit.ui.stateless.settings

enum class SettingsPreviewUser {
    SignedOut,
    SignedIn,
    Premium,
    NoRegistration,
    RegisteredTraveller,
}
