package com.weather.Weather.settings

import androidx.activity.OnBackPressedCallback
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.privacy.dataproviders.DSRDataInteractor

/**
 * The settings host screen as its fragments and presenter see it: it titles the toolbar, swaps in
 * the settings sub-screens (top level, log in, sign up, account, password, alerts, purchase), hides
 * the keyboard, takes back-press callbacks and hands out the partners' data for sign-in.
 * SettingsActivity's navigate(AlertFragmentFactory) (an alert product's settings screen, which
 * DefaultSettingsPresenter calls) is not declared here while the alert center is out of the build
 * (the factory's screens are out); it goes back here when SettingsActivity comes in.
 */
interface SettingsView {
    fun setScreenTitle(title: CharSequence)

    fun setScreenTitle(title: Int)

    fun showTopLevelSettings(isSignOut: Boolean = false)

    fun navigateToLoginFragment(source: BeaconAttributeValue?)

    fun navigateToSignupFragment(source: BeaconAttributeValue?)

    fun navigateToManageAccount()

    fun navigateToChangePassword()

    fun navigateToForgotPassword()

    fun navigateToPasswordResetCompleted()

    fun navigateToUpgradeSubscriptionsScreen()

    fun navigateToPurchaseScreen()

    fun navigateToAboutApp()

    fun navigateToManageSubscriptionScreen()

    fun navigateToMainActivity()

    fun navigateToManageAlerts(settingsLaunchSource: String? = null)

    fun hideKeyboard()

    fun onBackPressCallback(callback: OnBackPressedCallback)

    fun end()

    fun retrievePartnersData(): DSRDataInteractor.DSRPartnerData
}
