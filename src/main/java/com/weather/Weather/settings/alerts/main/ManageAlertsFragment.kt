/*
 * Shows the weather-alert settings screen: a list of the logged-in account's notification
 * subscriptions and, on API 25 and below, do-not-disturb time selectors and an on/off switch.
 * onCreateView builds a presenter that gets this fragment as its view, then inflates the layout,
 * sets up the toolbar and wires listeners that pass clicks and changes to the presenter. The
 * presenter calls back through the MyAlertsView overrides to set the toolbar title, set the
 * switch, refresh the list or navigate. The list adapter is rebuilt each time the account's update
 * channel emits, in a coroutine tied to the view lifecycle.
 */
package com.weather.Weather.settings.alerts.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.locations.getLocationPlaceIdToCityMapper
import com.weather.Weather.settings.alerts.BasicAlertListBuilder
import com.weather.Weather.settings.alerts.OnUiThreadExecutor
import com.weather.Weather.settings.alerts.SeasonallyContextualStringLookup
import com.weather.Weather.settings.alerts.donotdisturb.SimpleDoNotDisturbModel
import com.weather.Weather.ui.widgets.ExpandableHeightListView
import com.weather.Weather.ui.widgets.TimeOfDaySelector
import com.weather.Weather.upsx.UpsxAccount
import com.weather.Weather.upsx.UpsxAccountManager
import com.weather.Weather.upsx.getNotificationListDebugString
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.privacy.manager.PrivacyManager
import com.weather.permissions.ApiUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.rx.SchedulerProvider
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel

class ManageAlertsFragment :
    Fragment(), MyAlertsView {
    /**
     * Views are nullable fields set in findViews, so any access before inflation is skipped
     * through safe calls.
     */
    private var alertsView: View? = null
    private var isEnabledCheckBox: CompoundButton? = null
    private var endTimeOfDaySelector: TimeOfDaySelector? = null
    private var startTimeOfDaySelector: TimeOfDaySelector? = null
    private var weatherAlertList: ExpandableHeightListView? = null
    /**
     * A new instance replaces this one on each render; refreshRealTimeAlertsRepresentation updates
     * whichever instance is current.
     */
    private var notificationSubscriptionListAdapter: NotificationSubscriptionListAdapter? = null
    private var manageAlertSettingsTextView: TextView? = null

    /**
     * Created in onCreateView by buildPresenter and null before that, so calls through it are
     * skipped until then.
     */
    private var presenter: MyAlertsPresenter? = null
    private var toolBar: Toolbar? = null

    @Inject
    lateinit var apiUtils: ApiUtils

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    @Named("Beacons.Wx Alerts")
    lateinit var wxAlertsEvent: Lazy<Event>

    @Inject
    lateinit var beaconService: BeaconService

    @Inject
    lateinit var contextualStringLookup: SeasonallyContextualStringLookup

    @Inject
    lateinit var pageViewedBeaconSender: PageViewedBeaconSender

    @Inject
    lateinit var privacyManager: PrivacyManager

    private val privacyPolicyDisposable: Disposable = Disposables.disposed()

    @Inject
    lateinit var beaconState: BeaconState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onCreateView reads beaconService, beaconState and
        // pageViewedBeaconSender; reading a lateinit field earlier throws
        // UninitializedPropertyAccessException.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The order matters: the presenter must exist before initViews renders the list through
        // it, and the views must be found before initViews and setEventListeners use them.
        buildPresenter(beaconService, beaconState, pageViewedBeaconSender)
        findViews(inflater, container)
        initViews()
        setEventListeners()
        return alertsView
    }

    override fun onStart() {
        super.onStart()
        // The hosting activity's "source" intent extra is passed to the presenter; if the
        // activity, intent, extras or extra is missing, the settings value is used instead.
        val source = lifecycleActivity?.intent?.extras?.getString("source") ?: BeaconAttributeValue.SETTINGS.value
        presenter?.onStart(source)

        privacyPolicyDisposable.dispose()

        // Only logs the account's current notifications; nothing on screen changes here.
        UpsxAccountManager.withAccount { account: UpsxAccount.LoggedInDeviceAccount ->
            val notificationsList = account.getNotifications()
            LogUtil.d(
                TAG,
                LoggingMetaTags.TWC_ALERTS,
                "onStart:: User notifications=%s",
                notificationsList.getNotificationListDebugString(getLocationPlaceIdToCityMapper())
            )
        }
    }

    override fun onStop() {
        // The presenter is stopped before the superclass call, the reverse of onStart, where it
        // starts after.
        presenter?.onStop()
        privacyPolicyDisposable.dispose()
        super.onStop()
    }

    override fun setToolBarTitle() {
        toolBar?.let {
            ToolBarUtils.setToolbarTitle(it, getString(R.string.settings_weather_alerts))
        }
    }

    override fun setDoNotDisturbEnabled(enabled: Boolean) {
        // Setting isChecked on a CompoundButton fires its checked-change listener when the state
        // changes, so on API 25 and below this also reaches onDoNotDisturbEnableSwitchChanged.
        isEnabledCheckBox?.isChecked = enabled
    }

    /**
     * Dagger's Lazy builds the named event on the first get and returns the same instance after
     * that.
     */
    override fun getMyAlertsViewEvent(): Event = wxAlertsEvent.get()

    override fun refreshRealTimeAlertsRepresentation() {
        // Recomputes the list inside the current adapter rather than creating a new adapter; if
        // there is no adapter yet, nothing happens.
        UpsxAccountManager.withAccount { account ->
            notificationSubscriptionListAdapter?.run {
                val notifications = account.getNotifications()
                // The result of the presenter's privacy-policy check is passed along with the
                // notifications; with no presenter, newList is null.
                val newList = presenter?.let { presenter ->
                    val isRestricted = presenter.isNotRestrictedByPrivacyPolicy(privacyManager)
                    presenter.getAlertsList(notifications, isRestricted)
                }
                // List views must be changed on the main thread, so the alerts list is replaced and
                // the change notice is posted there.
                withContext(Dispatchers.Main) {
                    // A null list keeps the old contents, but the adapter is still told to redraw.
                    newList?.let { alertsList = it }
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun navigateToAppNotificationSettings() {
        (Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // The package extra opens this app's own notification page; requireActivity throws
            // IllegalStateException if the fragment is not attached.
            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        }).run { startActivity(this) }
    }

    override fun navigate(navigationAction: AlertFragmentMap) {
        // Navigation is skipped when there is no parent fragment or it has no manager; otherwise
        // navigationAction is called with the seasonal string lookup to get the target fragment.
        if (parentFragment?.parentFragmentManager != null) {
            viewFragment(navigationAction(contextualStringLookup))
        }
    }

    private fun buildPresenter(
        beaconService: BeaconService,
        beaconState: BeaconState,
        pageViewedBeaconSender: PageViewedBeaconSender
    ) {
        // Each setter configures the builder before build; the fragment is passed both as the view
        // and to the alert list builder.
        with(DefaultMyAlertsPresenterBuilder(beaconService, beaconState, pageViewedBeaconSender)) {
            setView(this@ManageAlertsFragment)
            setAlertListBuilder(BasicAlertListBuilder(this@ManageAlertsFragment))
            setDoNotDisturbModel(SimpleDoNotDisturbModel())
            setExecutor(OnUiThreadExecutor())
            presenter = build()
        }
    }

    private fun findViews(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to the
        // container.
        alertsView = inflater.inflate(R.layout.settings_weather_alerts, container, false)

        // The toolbar is looked up in the activity's layout, not in the inflated view, so it is
        // null when the activity has no view with that id.
        toolBar = requireActivity().findViewById(com.weather.Weather.upsx.R.id.toolbar)
        alertsView?.run {
            weatherAlertList = findViewById(R.id.weather_alert_list)
            manageAlertSettingsTextView = findViewById(R.id.alert_notification_settings)
            startTimeOfDaySelector = findViewById(R.id.start_time_of_day)
            endTimeOfDaySelector = findViewById(R.id.end_time_of_day)
            isEnabledCheckBox = findViewById(R.id.is_enabled)
        }
    }

    private fun initViews() {
        // The label lets inner blocks reach the activity while the toolbar, action bar or title
        // view is the receiver.
        lifecycleActivity?.run fragmentActivity@{
            if (this is AppCompatActivity) {
                toolBar?.run {
                    setSupportActionBar(this)
                    supportActionBar?.run {
                        //Show Toolbar
                        setDisplayShowTitleEnabled(true)
                        setDisplayHomeAsUpEnabled(true)
                        // The activity title is cleared so the default action bar title does not
                        // show next to the custom toolbar_title text.
                        this@fragmentActivity.title = ""
                        findViewById<TextView>(R.id.toolbar_title)?.run {
                            text = getString(R.string.settings_weather_alerts)
                        }
                    }
                }
            }

            // Render once, then keep re-rendering whenever the account reports a notification update
            UpsxAccountManager.withAccount { account: UpsxAccount.LoggedInDeviceAccount ->
                renderNotificationsUi(fragment = this@ManageAlertsFragment, account = account, activity = this@fragmentActivity)

                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "launching consumeNotificationsUpdates coroutine")

                // viewLifecycleOwner throws IllegalStateException once the fragment's view is gone; log it instead of crashing
                try {
                    withContext(Dispatchers.Main) {
                        // Updates are consumed within the view lifecycle
                        viewLifecycleOwner.lifecycleScope.launch {
                            consumeNotificationUpdates(this@ManageAlertsFragment, account, this@fragmentActivity, account.notificationUpdateChannel)
                        }
                    }
                } catch (ex:IllegalStateException) {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, ex, "Tried too access viewLifecycleOwner in a bad state (but don't want to crash)")
                }
            }
        }
    }

    /**
     * Rebuilds the alert list on the main thread, unless the fragment is detached or has no context.
     */
    private suspend fun renderNotificationsUi(fragment: ManageAlertsFragment, account: UpsxAccount.LoggedInDeviceAccount, activity: FragmentActivity) {
        // Everything here runs on the main thread because it swaps the list adapter and sets view
        // state; the detach and context checks skip rendering for a fragment that is going away.
        withContext(Dispatchers.Main) {
            if (!fragment.isDetached && fragment.context != null) {
                val notifications = account.getNotifications()
                // A new adapter is built on every render; with no presenter the field becomes null
                // and the list loses its adapter.
                fragment.notificationSubscriptionListAdapter = fragment.presenter?.let { presenter ->
                    NotificationSubscriptionListAdapter(
                        context = activity,
                        augmentedAlertsList = presenter.getAlertsList(
                            notifications,
                            presenter.isNotRestrictedByPrivacyPolicy(fragment.privacyManager)
                        )
                    )
                }

                fragment.weatherAlertList?.adapter = fragment.notificationSubscriptionListAdapter

                fragment.weatherAlertList?.isExpanded = true

                // Do-not-disturb state is only shown on API 25 and below
                if (ApiUtils.is25AndBelow()) {
                    fragment.presenter?.let {
                        // Values are read from the presenter and replace whatever the selectors
                        // and switch showed before.
                        fragment.startTimeOfDaySelector?.timeOfDay = it.doNotDisturbStartTime
                        fragment.endTimeOfDaySelector?.timeOfDay = it.doNotDisturbEndTime
                        fragment.isEnabledCheckBox?.isChecked = it.isDoNotDisturbEnabled
                    }
                }
            }
        }
    }

    /**
     * Re-renders the notifications UI each time an update arrives on [updateChannel]; runs until cancelled.
     */
    private suspend fun consumeNotificationUpdates(
        fragment: ManageAlertsFragment,
        account: UpsxAccount.LoggedInDeviceAccount,
        activity: FragmentActivity,
        updateChannel: ReceiveChannel<Unit>
    ) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: start")

        // The loop ends only when the enclosing coroutine is cancelled or receive throws, for
        // example when the channel is closed.
        while (true) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: suspending for next update")

            // Suspends until the next update
            updateChannel.receive()

            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: received update, rendering UI")

            // Rerender the whole list, since the underlying data model has changed
            renderNotificationsUi(fragment, account, activity)
        }
    }

    private fun setEventListeners() {
        weatherAlertList?.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            notificationSubscriptionListAdapter?.let {
                // The presenter receives the clicked row's alert type, not its position.
                val type = it.getItem(position).type
                presenter?.onAlertClick(type)
            }
        }

        // Do-not-disturb controls are wired up only on API 25 and below
        if (apiUtils.is25AndBelow()) {
            startTimeOfDaySelector?.setOnTimeOfDayChangedListener { _, timeOfDay ->
                presenter?.onDoNotDisturbStartTimeChanged(timeOfDay)
            }

            endTimeOfDaySelector?.setOnTimeOfDayChangedListener { _, timeOfDay ->
                presenter?.onDoNotDisturbEndTimeChanged(timeOfDay)
            }

            isEnabledCheckBox?.setOnCheckedChangeListener { _, isChecked -> presenter?.onDoNotDisturbEnableSwitchChanged(isChecked) }
        } else {
            // On newer APIs only the manage-settings text gets a listener; the do-not-disturb
            // controls get none.
            manageAlertSettingsTextView?.setOnClickListener { presenter?.onManageAlertSettingsClick() }
        }
    }

    /**
     * Shows [fragment] in place of the content, using the parent fragment's FragmentManager, and adds it to the back stack.
     */
    private fun viewFragment(fragment: Fragment) {
        // Each transaction replaces the contents of content_wrapper and names the back-stack entry
        // after the fragment's class, so pressing back returns to this screen.
        parentFragment?.parentFragmentManager?.beginTransaction()
            ?.replace(R.id.content_wrapper, fragment)
            ?.addToBackStack(fragment.javaClass.name)
            ?.commit()
    }

    companion object {
        const val LOGICAL_SCREEN_NAME = "notifications-manage"
        /**
         * TAG labels every log line written by this class.
         */
        const val TAG = "ManageAlertsFragment"
    }
}
