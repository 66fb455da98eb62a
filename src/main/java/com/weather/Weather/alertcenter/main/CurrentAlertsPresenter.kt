/*
 * Drives the current-alerts screen. Attaching a view sends a page-viewed beacon and starts a
 * coroutine on the view's lifecycle scope. That coroutine reconciles remote notification
 * registrations, renders the alerts, then renders again each time the account's alert channel
 * delivers a value. Rendering picks a no-subscription placeholder, a no-alerts placeholder or a
 * newest-first list, and records the pick in alertState so a placeholder is not re-sent. attach
 * must run first because view is lateinit.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.weather.Weather.R
import com.weather.Weather.alertcenter.AlertCenterFacade
import com.weather.Weather.alertcenter.CurrentAlertsMvpContract
import com.weather.Weather.alertcenter.CurrentAlertsViewState
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.UpsxAlertHandler
import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.push.alertmessages.UpsxAlertMessage
import com.weather.Weather.ui.RecyclerViewSwipeToDelete
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.OfflineUpsxNotificationManager
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.util.StringLookupUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import kotlinx.coroutines.launch

class CurrentAlertsPresenter @Inject constructor(
    private val alertCenterFacade: AlertCenterFacade,
    private val alertCenterItemToNewState: AlertCenterItemToNewDataState,
    stringLookupUtil: StringLookupUtil,
    private val upsxAccount: UpsxAccount.LoggedOutAccount,
    private val pageViewedBeaconSender: PageViewedBeaconSender,
) : CurrentAlertsMvpContract.Presenter, RecyclerViewSwipeToDelete.OnItemSwiped, LifecycleObserver {

    /**
     * Set by attach and cleared by detach; the listening loop checks it only after an update, so
     * it stops on the first check after detach.
     */
    private var attached = false
    private lateinit var view: CurrentAlertsMvpContract.View

    /**
     * Holds the last state sent to the view and stays UNDEFINED until the first update, so the
     * first update always draws something.
     */
    private var alertState = AlertState.UNDEFINED

    enum class AlertState {
        UNDEFINED, NO_DATA, DATA, NO_NOTIFICATION_SUBSCRIPTIONS,
    }

    /**
     * Placeholder strings are resolved once, at construction, and reused for every no-data render.
     */
    private val noData = CurrentAlertsViewState.NoDataState(
        stringLookupUtil.getString(R.string.alert_center_no_active_alerts_heading_text),
        stringLookupUtil.getString(R.string.alert_center_no_active_alerts_details_text),
        stringLookupUtil.getString(R.string.alert_center_no_active_alerts_link_text)
    )

    private val noSubscription = CurrentAlertsViewState.NoDataState(
        stringLookupUtil.getString(R.string.alert_center_zero_subscriptions_heading_text),
        stringLookupUtil.getString(R.string.alert_center_zero_subscriptions_details_text),
        stringLookupUtil.getString(R.string.alert_center_zero_subscriptions_link_text)
    )

    companion object {
        const val TAG: String = "CurrentAlertsPresenter"
    }

    init {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "init")
    }

    private suspend fun beginListening() {
        view.lifecycleOwner.lifecycleScope.launch {
            // When logInDevice returns null, reconciliation is skipped but listening still starts.
            upsxAccount.logInDevice()?.reconcileRemoteNotificationRegistrations()  // needs to be awaited before updateViewWithData()

            // listen for alert updates in a child coroutine
            launch {
                // fetch data the first time the view opens
                updateViewWithData(upsxAccount)
                // The first update happens before the loop, so the screen fills without waiting
                // for the channel; after that, each received value causes exactly one more update.
                do {
                    upsxAccount.alertChannel.receive()
                    updateViewWithData(upsxAccount)
                } while (attached)
            }
        }
    }

    /**
     * Wraps the message to read its meta type, which selects the title and description resources,
     * the screen name and the action intent. A null title or body becomes an empty string, and the
     * intent is built only when the lambda runs.
     */
    private fun BaseAlertMessage.toDataItem(): CurrentAlertsViewState.NewDataState {
        val message = UpsxAlertMessage(this)
        val type = message.meta.type
        val (titleRes, descRes) = alertCenterItemToNewState.getResourcesFor(type)
        val screenName = alertCenterItemToNewState.getScreenName(message.meta.type)
        return CurrentAlertsViewState.NewDataState(alertId, titleRes, title ?: "", body ?: "", descRes, screenName) {
            alertCenterItemToNewState.getActionIntent(type).apply {
                putExtra("com.weather.util.intent.FORCE_ON_BACK_PRESSED_EXTRA", true)
                val nearestLocation = UpsxAlertHandler.getNearestLocation(
                    UpsxAlertMessage(this@toDataItem),
                    AugmentedAlertProductType.CUSTOM == type
                )
                // When no nearest location has a key, both location extras are left off the
                // intent.
                nearestLocation?.locationKey?.let {
                    putExtra(AlertResponseField.LOCATION_CODE.fieldName, it)
                    putExtra("com.weather.Weather.ui.LOCATION_KEY", it)
                }
                putExtra(AlertResponseField.ARTICLE_ID.fieldName, articleId)
                putExtra(AlertResponseField.PRODUCT.fieldName, type.productName)
            }
        }
    }

    /**
     * The alerts snapshot is read and marked seen synchronously, before the launch. The branch
     * order gives a missing registration priority even when alerts exist. If the list is empty and
     * NO_DATA is already shown, no branch matches and nothing is sent. The DATA branch always
     * re-sends, because the list may have changed.
     */
    internal fun updateViewWithData(upsxAccount: OfflineUpsxNotificationManager) {
        val alerts = upsxAccount.alerts
        upsxAccount.markAlertsSeen()
        view.lifecycleOwner.lifecycleScope.launch {
            when {
                !upsxAccount.hasRegisteredForNotifications() -> {
                    if (alertState != AlertState.NO_NOTIFICATION_SUBSCRIPTIONS) {
                        view.onNoData(noSubscription)
                        alertState = AlertState.NO_NOTIFICATION_SUBSCRIPTIONS
                    }
                }
                alerts.isEmpty() && alertState != AlertState.NO_DATA -> {
                    view.onNoData(noData)
                    alertState = AlertState.NO_DATA
                }
                alerts.isNotEmpty() -> {
                    // Sorting by receivedGmt descending puts the newest alert at the top.
                    view.onData(alerts.sortedByDescending { it.receivedGmt }.map { it.toDataItem() })
                    alertState = AlertState.DATA
                }
            }
        }
    }

    override fun attach(view: CurrentAlertsMvpContract.View, viewSource: String) {
        this.view = view
        attached = true
        pageViewedBeaconSender.sendPageViewedBeacon(BeaconAttributeValue.NOTIFICATIONS_CURRENT.value, viewSource, null)
        view.lifecycleOwner.lifecycleScope.launch { beginListening() }
    }

    override fun detach() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "detach")
        attached = false

        // This runs whether or not the listening coroutine has ended.
        alertCenterFacade.markAllAlertItemsAsSeen().subscribe()
    }

    override fun onItemSwiped(id: String, index: Int) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onItemSwiped")

        // Removes the item locally through the facade and remotely through the device account; the
        // remote delete is skipped when logInDevice returns null.
        alertCenterFacade.deleteAlertCenterItem(id).subscribe()
        UpsxRepository.withCoroutine {
            upsxAccount.logInDevice()?.deleteAlert(id)
        }
    }
}
