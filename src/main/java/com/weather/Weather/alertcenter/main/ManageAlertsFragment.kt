/*
 * Builds the screen for managing alerts: a list of push-notification subscriptions, do-not-disturb
 * controls, and a custom-alerts section whose layout depends on the user's registration and
 * premium state. onCreate injects dependencies and builds the presenter before onCreateView
 * inflates the layout, binds the nullable view fields, renders both lists and attaches listeners.
 * findViews must run first because every later step reads the fields it fills. The subscription
 * list comes from the logged-out UPSX account. It is rendered once, then again each time that
 * account's update channel signals. Custom alerts come from a view model shared with the host
 * activity, and lifecycle callbacks are forwarded to the presenter.
 */
package com.weather.Weather.alertcenter.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.alertcenter.BasicAlertListBuilder
import com.weather.Weather.alertcenter.OnUiThreadExecutor
import com.weather.Weather.alertcenter.SeasonallyContextualStringLookup
import com.weather.Weather.alertcenter.donotdisturb.SimpleDoNotDisturbModel
import com.weather.Weather.alertcenter.main.customalerts.CreateCustomAlertFragment
import com.weather.Weather.alertcenter.main.customalerts.CustomAlertsAdapter
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionsViewModel
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.beacons.UserAttributesBeaconSender
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.settings.SettingsActivity
import com.weather.Weather.settings.UserProfileState
import com.weather.Weather.ui.widgets.ExpandableHeightListView
import com.weather.Weather.ui.widgets.TimeOfDaySelector
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.util.showIf
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.privacy.manager.PrivacyManager
import com.weather.permissions.ApiUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.InAppPurchaseScreenSource
import com.weather.util.rx.SchedulerProvider
import com.weather.util.time.TimeOfDay
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManageAlertsFragment : Fragment(), ManageAlertsView {

    private var alertsView: View? = null

    private val viewModel: AlertCenterViewModel by activityViewModels()
    private val customAlertsConditionsViewModel: CustomAlertConditionsViewModel by activityViewModels()
    /**
     * Scoped to the activity through the owner lambda, so this view model instance is shared with
     * other fragments in the same activity, like the two activityViewModels above.
     */
    private val manageAlertsViewModel: ManageAlertsViewModel by viewModels({ requireActivity() })

    @Inject
    @Named("Beacons.Wx Alerts")
    lateinit var wxAlertsEvent: Lazy<Event>

    @Inject
    lateinit var apiUtils: ApiUtils

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var premiumHelper: PremiumHelper

    @Inject
    lateinit var upsxAccount: UpsxAccount.LoggedOutAccount

    @Inject
    lateinit var contextualStringLookup: SeasonallyContextualStringLookup

    @Inject
    lateinit var pageViewedBeaconSender: PageViewedBeaconSender

    @Inject
    lateinit var userAttributesBeaconSender: UserAttributesBeaconSender

    @Inject
    lateinit var beaconState: BeaconState
    @Inject
    lateinit var beaconService: BeaconService

    /**
     * Assigned in onCreate by buildPresenter. Any use before onCreate would throw for an
     * uninitialized lateinit property.
     */
    internal lateinit var presenter: ManageAlertsPresenter

    internal var isEnabledCheckBox: CompoundButton? = null

    private val privacyPolicyDisposable: Disposable = Disposables.disposed()

    internal var weatherAlertList: ExpandableHeightListView? = null
    /**
     * Replaced with a new instance on every call to renderNotificationsUi. Null until the first
     * render finishes, which makes the refresh and item-click paths do nothing before then.
     */
    internal var notificationSubscriptionListAdapter: NotificationSubscriptionListAdapter? = null

    internal var startTimeOfDaySelector: TimeOfDaySelector? = null
    internal var endTimeOfDaySelector: TimeOfDaySelector? = null

    private var manageAlertSettingsTextView: TextView? = null

    private var unregisteredGroup: Group? = null
    private var createCustomAlertLayout: ConstraintLayout? = null
    private var goPremiumLayout: ConstraintLayout? = null
    private var goPremiumCTA: TextView? = null
    private var signUpCTA: TextView? = null
    private var customAlertsRecyclerView: RecyclerView? = null
    private var customAlertsLimit: TextView? = null

    /**
     * Resolved through the Dagger Lazy on every read. Dagger's Lazy gives back the same instance
     * after the first get().
     */
    override val myAlertsViewEvent: Event
        get() = wxAlertsEvent.get()

    override fun navigate(alertProductType: AugmentedAlertProductType) {
        // Casts the host to AlertCenterActivity. Hosting this fragment in any other activity would
        // throw ClassCastException here.
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "navigate:: $alertProductType")
        (requireActivity() as AlertCenterActivity).viewManageAlertScreen(alertProductType)
    }

    override fun navigateToAppNotificationSettings() {
        val intent = Intent()
        // Opens the system notification settings page for this app, identified by the host
        // activity's package name.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before buildPresenter, because that method reads the lateinit
        // pageViewedBeaconSender.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        buildPresenter(pageViewedBeaconSender)
    }

    private fun buildPresenter(pageViewedBeaconSender: PageViewedBeaconSender) {
        val defaultMyAlertsPresenterBuilder = DefaultMyAlertsPresenterBuilder(pageViewedBeaconSender)
        // The presenter receives this fragment as both its view and the alert list builder's
        // context, and it runs its work through an executor bound to the UI thread.
        defaultMyAlertsPresenterBuilder
                .setView(this)
                .setAlertListBuilder(BasicAlertListBuilder(this))
                .setDoNotDisturbModel(SimpleDoNotDisturbModel())
                .setExecutor(OnUiThreadExecutor())
        presenter = defaultMyAlertsPresenterBuilder.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The order matters: the views must be inflated and bound before the lists are rendered
        // and before listeners are set on the nullable fields.
        findViews(inflater, container)
        initViews()
        initCustomAlertsViews()
        setEventListeners()

        return alertsView
    }

    private fun deleteCustomAlert(id: String) {
        manageAlertsViewModel.deleteCustomAlert(id)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onResume")
        // The presenter gets the page the user came from. The field is then overwritten with this
        // screen's value so the next screen reads it as the previous page.
        presenter.onResume(viewModel.lastPageViewed)
        viewModel.lastPageViewed = BeaconAttributeValue.NOTIFICATIONS_MANAGE.value

        Upsx.withLoggedInDeviceAccount { }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()

        privacyPolicyDisposable.dispose()
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onStart::")
    }

    override fun onStop() {
        presenter.onStop()
        privacyPolicyDisposable.dispose()
        super.onStop()
    }

    override fun refreshRealTimeAlertsRepresentation() {
        Upsx.withLoggedInDeviceAccount { loggedInDeviceAccount: UpsxAccount.LoggedInDeviceAccount ->
            //Refresh alerts list via main thread
            notificationSubscriptionListAdapter?.let {
                // The result of isNotRestrictedByPrivacyPolicy is passed as the second argument to
                // getAlertsList, just as renderNotificationsUi does.
                val premiumRestricted =
                        presenter.isNotRestrictedByPrivacyPolicy(privacyManager)
                val alerts = presenter.getAlertsList(loggedInDeviceAccount.notifications,
                        premiumRestricted)

                // The list is replaced and the adapter's notification is posted on the main
                // thread because list observers touch views.
                withContext(Dispatchers.Main) {
                    it.setAlertsList(alerts)
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    private fun dispatchSignUpSettingsActivity() {
        val settingsIntent = Intent(activity, SettingsActivity::class.java)
        // The extra tells SettingsActivity to open its sign-up setting.
        settingsIntent.putExtra("com.weather.Weather.SettingsActivity.setting", "signup")
        requireActivity().startActivity(settingsIntent)
    }

    private fun findViews(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        alertsView = inflater.inflate(R.layout.manage_alerts, container, false)
        alertsView?.apply {
            weatherAlertList = findViewById(R.id.weather_alert_list)
            manageAlertSettingsTextView = findViewById(R.id.alert_notification_settings)
            startTimeOfDaySelector = findViewById(R.id.start_time_of_day)
            endTimeOfDaySelector = findViewById(R.id.end_time_of_day)
            isEnabledCheckBox = findViewById(R.id.is_enabled)
            createCustomAlertLayout = findViewById(R.id.create_custom_alert_layout)
            goPremiumLayout = findViewById(R.id.custom_alerts_go_premium_layout)
            goPremiumCTA = findViewById(R.id.custom_alerts_go_premium_cta)
            unregisteredGroup = findViewById(R.id.custom_alert_unregistered_group)
            signUpCTA = findViewById(R.id.custom_alert_sign_up_cta)
            customAlertsRecyclerView = findViewById(R.id.custom_alerts_recycler_view)
            customAlertsLimit = findViewById(R.id.custom_alerts_limit_text)

            // A remote config flag controls whether the custom-alert section and its divider are
            // shown at all. The views are still bound when the flag is off.
            val isCustomAlertsEnabled =
                    ConfigProviderFactory.getConfigProvider().customAlerts.customAlertsConfig.isEnabled
            findViewById<ConstraintLayout>(R.id.custom_alert_layout).showIf(isCustomAlertsEnabled)
            findViewById<View>(R.id.custom_alert_divider).showIf(isCustomAlertsEnabled)
        }
    }

    private fun initViews() {
        // Returns early when the fragment is detached, since the adapter needs an activity
        // context.
        val activity = activity ?: return

        val upsxAccount = Upsx.getLoggedOutAccount()

        UpsxRepository.withCoroutine {
            // The list is drawn once straight away, so the screen has content before any update
            // signal arrives.
            renderNotificationsUi(
                this@ManageAlertsFragment,
                upsxAccount,
                activity
            )

            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "launching consumeNotificationsUpdates coroutine")
            try {
                // Switching to Main before reading viewLifecycleOwner ties the collector to the
                // view's lifecycle. Collection is cancelled when the view is destroyed, so it
                // can't render into a dead view.
                withContext(Dispatchers.Main) {
                    // Collect updates for as long as the view is alive
                    viewLifecycleOwner.lifecycleScope.launch {
                        consumeNotificationUpdates(
                            this@ManageAlertsFragment,
                            upsxAccount,
                            activity,
                            upsxAccount.notificationUpdates()
                        )
                    }
                }
            } catch (e: IllegalStateException) {
                // viewLifecycleOwner throws IllegalStateException once the view is gone. If the
                // coroutine resumes after onDestroyView, the collector is skipped and the error is
                // only logged.
                LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e,
                        "Tried too access viewLifecycleOwner in a bad state (but don't want to crash)")
            }
        }
    }

    private suspend fun renderNotificationsUi(
        fragment: ManageAlertsFragment,
        upsxAccount: UpsxAccount.LoggedOutAccount,
        activity: FragmentActivity
    ) {
        // Runs on Main because it builds an adapter and attaches it to a ListView.
        withContext(Dispatchers.Main) {
            val alerts = fragment.presenter.getAlertsList(upsxAccount.notifications,
                    fragment.presenter.isNotRestrictedByPrivacyPolicy(fragment.privacyManager))
            // A new adapter is built each time instead of updating the old one. Storing it on the
            // fragment keeps refreshRealTimeAlertsRepresentation and the item-click listener
            // working on the adapter that is currently shown.
            val adapter = NotificationSubscriptionListAdapter(activity, alerts)
            fragment.notificationSubscriptionListAdapter = adapter
            fragment.weatherAlertList?.adapter = adapter
        }
    }

    private suspend fun consumeNotificationUpdates(
        listener: ManageAlertsFragment,
        upsxAccount: UpsxAccount.LoggedOutAccount,
        activity: FragmentActivity,
        channel: ReceiveChannel<Unit>
    ) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: start")

        // The loop ends only when its coroutine is cancelled or receive() throws, for example
        // because the channel was closed. Each Unit received triggers a full re-render.
        while (true) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: suspending for next update")
            channel.receive()
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "consumeNotificationsUpdates:: received update, rendering UI")
            renderNotificationsUi(listener, upsxAccount, activity)
        }
    }

    private fun initCustomAlertsViews() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is registered again on the next onCreateView.
        manageAlertsViewModel.customAlertsListLiveData.observe(viewLifecycleOwner, { customAlerts ->
            customAlerts?.let {
                onCustomAlertsGotten(customAlerts)
            }
        })
        // Starts the fetch. The result arrives later through the observer above.
        manageAlertsViewModel.getCustomAlertList(userAttributesBeaconSender)
        // Draws the empty state right away, so the section has the right visibility before the
        // fetched list arrives.
        onData(emptyList())
    }

    private fun onCustomAlertsGotten(customAlerts: List<CustomAlert>) {
        onData(customAlerts)
    }

    private fun onData(customAlerts: List<CustomAlert>) {
        // A new adapter is built on every call. Delete requests go to the view model, and taps
        // open the editor for the chosen alert.
        val adapter = CustomAlertsAdapter(::deleteCustomAlert,
                { openCustomAlert(it) })

        val isRegistered = !upsxAccount.isLoggedOut()
        val isPremium = premiumHelper.isAdfreeV2Subscriber()
        // For example, ads-free purchased with no AdFree v2 subscription gives true. If both are
        // true, isPremium is true and this becomes false.
        val isLegacyAdFreeUser = premiumHelper.isAdsFreePurchased() && !isPremium

        // Any state not listed falls into the empty else branch. Visibility is then left as it
        // was, and an adapter with no submitted list is attached.
        when (UserProfileState.get(isRegistered, isPremium, isLegacyAdFreeUser)) {
            UserProfileState.ANONYMOUS_FREE,
            UserProfileState.ANONYMOUS_ADFREE_V2 ->
                handleAnonymousNonPremiumProUser()

            UserProfileState.REGISTERED_FREE,
            UserProfileState.REGISTERED_ADFREE_V2 ->
                handleRegisteredNonPremiumProUser(adapter, customAlerts)

            UserProfileState.ANONYMOUS_PREMIUM,
            UserProfileState.REGISTERED_PREMIUM ->
                handlePremiumUser(adapter, customAlerts)
            else -> {
            }
        }

        customAlertsRecyclerView?.adapter = adapter
    }

    /**
     * Shows only the unregistered group, which contains the sign-up call to action. Every other
     * custom-alert view is hidden.
     */
    private fun handleAnonymousNonPremiumProUser() {
        unregisteredGroup?.visibility = View.VISIBLE
        customAlertsLimit?.visibility = View.GONE
        createCustomAlertLayout?.visibility = View.GONE
        customAlertsRecyclerView?.visibility = View.GONE
        goPremiumLayout?.visibility = View.GONE
    }

    private fun handlePremiumUser(adapter: CustomAlertsAdapter, customAlerts: List<CustomAlert>) {
        unregisteredGroup?.visibility = View.GONE
        customAlertsLimit?.visibility = View.VISIBLE
        // The limit is 5. With 3 alerts, the count text and the create button are shown. With 5 or
        // more, the limit text replaces the count and the create button is hidden.
        customAlertsLimit?.text = getString(if (customAlerts.size < 5) R.string.custom_alerts_count_text else R.string.custom_alerts_limit_text)
        createCustomAlertLayout?.visibility = if (customAlerts.size < 5) View.VISIBLE else View.GONE
        customAlertsRecyclerView?.visibility = View.VISIBLE
        goPremiumLayout?.visibility = View.GONE

        // At most 5 alerts are listed. With 7, only the first 5 appear.
        adapter.submitList(customAlerts.take(5))
    }

    private fun handleRegisteredNonPremiumProUser(adapter: CustomAlertsAdapter, customAlerts: List<CustomAlert>) {
        unregisteredGroup?.visibility = View.GONE
        customAlertsLimit?.visibility = View.GONE
        // A registered non-premium user may have one alert. With none, the create button is shown
        // and the go-premium block is hidden. With one or more, it is the other way round.
        createCustomAlertLayout?.visibility = if (customAlerts.isEmpty()) View.VISIBLE else View.GONE
        customAlertsRecyclerView?.visibility = View.VISIBLE
        goPremiumLayout?.visibility = if (customAlerts.isNotEmpty()) View.VISIBLE else View.GONE

        // Only the first alert is listed, even if the account holds more.
        adapter.submitList(customAlerts.take(1))
    }

    private fun openCustomAlert(alert: CustomAlert?) {
        // Resets the shared conditions view model so the editor doesn't start with values left
        // over from an earlier edit. A null alert is passed when the user is creating a new one.
        customAlertsConditionsViewModel.reset()
        (activity as AlertCenterActivity).viewFragment(CreateCustomAlertFragment.newInstance(alert, LAUNCH_SOURCE), true)
    }

    private fun openPurchaseScreen() {
        PremiumHelper.dispatchInAppPurchaseManageSubscriptionsScreen(requireActivity(), InAppPurchaseScreenSource.CREATE_CUSTOM_ALERTS)
    }

    private fun setEventListeners() {
        manageAlertsViewModel.loadingState.observe(viewLifecycleOwner, {
            // The list is fetched again after a successful load. The state is then reset because
            // LiveData hands its last value to new observers, and Success would otherwise be
            // handled again when the view is recreated.
            if (it is ManageAlertLoadingState.Success) {
                manageAlertsViewModel.getCustomAlertList(userAttributesBeaconSender)
                manageAlertsViewModel.resetLoadingState()
            }
        })

        createCustomAlertLayout?.setOnClickListener {
            openCustomAlert(null)
        }
        signUpCTA?.setOnClickListener {
            dispatchSignUpSettingsActivity()
        }
        goPremiumCTA?.setOnClickListener {
            openPurchaseScreen()
        }
        weatherAlertList?.setOnItemClickListener { _, _, position, _ ->
            notificationSubscriptionListAdapter?.let { adapter ->
                val type = adapter.getItem(position).type
                presenter.onAlertClick(type)
            }
        }
        when {
            // When apiUtils.is25AndBelow, the in-app do-not-disturb controls are wired. Otherwise
            // only the notification-settings link is given a listener, and the presenter decides
            // what it does.
            apiUtils.is25AndBelow -> {
                startTimeOfDaySelector?.setOnTimeOfDayChangedListener { _, timeOfDay: TimeOfDay -> presenter.onDoNotDisturbStartTimeChanged(timeOfDay) }
                endTimeOfDaySelector?.setOnTimeOfDayChangedListener { _, timeOfDay: TimeOfDay -> presenter.onDoNotDisturbEndTimeChanged(timeOfDay) }
                isEnabledCheckBox?.setOnCheckedChangeListener { _, isChecked -> presenter.onDoNotDisturbEnableSwitchChanged(isChecked) }
            }
            else -> {
                manageAlertSettingsTextView?.setOnClickListener { presenter.onManageAlertSettingsClick() }
            }
        }
    }

    override fun setDoNotDisturbEnabled(enabled: Boolean) {
        // CompoundButton calls its OnCheckedChangeListener when the checked state actually
        // changes. On the branch where that listener is set, this call therefore reaches
        // presenter.onDoNotDisturbEnableSwitchChanged.
        isEnabledCheckBox?.isChecked = enabled
    }

    companion object {
        const val TAG = "666-ManageAlertsFragment"
        const val LOGICAL_SCREEN_NAME = "notifications-manage"
        /**
         * Passed to CreateCustomAlertFragment.newInstance each time the editor is opened from this
         * screen.
         */
        const val LAUNCH_SOURCE = "Manage Alerts"
    }
}
