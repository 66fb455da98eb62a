/*
 * Carries the profile interests module's display strings, with a separate subheading for logged-in
 * users; nullable action and toast texts may be absent.
 */
package com.weather.corgikit.sdui.rendernodes.interest

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ProfileUserInterestsData(
    override val id: String,
    val heading: String,
    val subheading: String,
    val subheadingLoggedIn: String,
    val primaryAction: String?,
    val login: String?,
    val loginToast: String?,
    val signUpToast: String?,
    val alreadyHaveAccount: String?,
) : SduiViewModelData
