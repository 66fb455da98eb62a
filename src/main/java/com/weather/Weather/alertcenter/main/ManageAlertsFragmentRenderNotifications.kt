package com.weather.Weather.alertcenter.main

import androidx.fragment.app.FragmentActivity

import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.util.android.ApiUtils

/**
 * Renders the notification UI, adds adapters, and fills in data.
 */
internal fun ManageAlertsFragment.renderNotificationsUi(account: UpsxAccount.LoggedOutAccount, activity: FragmentActivity) {
    // Without a context, such as after detach, nothing is rendered and the old adapter stays in
    // place.
    if (isDetached || context == null) return

    // A new adapter replaces any earlier one on each call.
    notificationSubscriptionListAdapter = NotificationSubscriptionListAdapter(activity, presenter.getAlertsList(account.notifications, presenter.isNotRestrictedByPrivacyPolicy(privacyManager)))
    // If the list view is null, the adapter is created but never attached.
    weatherAlertList?.adapter = notificationSubscriptionListAdapter
    weatherAlertList?.isExpanded = true

    // Do Not Disturb times and state are only restored on API 25 and below.
    if (ApiUtils.is25AndBelow()) {
        startTimeOfDaySelector?.setTimeOfDay(presenter.doNotDisturbStartTime)
        endTimeOfDaySelector?.setTimeOfDay(presenter.doNotDisturbEndTime)
        isEnabledCheckBox?.isChecked = presenter.isDoNotDisturbEnabled
    }
}
