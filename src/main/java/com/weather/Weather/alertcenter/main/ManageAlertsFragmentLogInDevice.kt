package com.weather.Weather.alertcenter.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.weather.Weather.upsx.account.UpsxAccount

import kotlinx.coroutines.launch

/**
 * Logs in the device and, once logged in, launches the consumption of notification updates
 * in the view lifecycle scope.
 */
internal suspend fun ManageAlertsFragment.logInDeviceAndConsumeNotifications(account: UpsxAccount.LoggedOutAccount, activity: FragmentActivity) {
    // If device login yields null, no notification updates are consumed.
    val loggedInAccount = account.logInDevice() ?: return

    // The consumer runs in the view's lifecycle scope, so it stops when the view is destroyed, and
    // this function returns without waiting for it.
    viewLifecycleOwner.lifecycleScope.launch {
        consumeNotificationUpdates(account, activity, loggedInAccount.notificationUpdateChannel)
    }
}
