/*
 * Hosts the alert center: it sets up the toolbar, gets its purchase and location helpers injected
 * from a contextual purchase component, then shows the paging fragment on the tab named by the
 * Screen extra. Every later screen replaces the content of one container through viewFragment, and
 * screens opened from here go onto the back stack so Back returns to the one before. The injected
 * fields are usable only after inject runs in onCreateSafe. A location permission request is kept
 * as a disposable, which onDestroySafe releases.
 */
package com.weather.Weather.alertcenter.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.weather.Weather.R
import com.weather.Weather.airlock.getInAppPurchaseEntitlementName
import com.weather.Weather.alertcenter.SeasonallyContextualStringLookup
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertConditionDirection
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionsFragment
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.inapp.contextual.ContextualPurchaseProcessor
import com.weather.Weather.inapp.contextual.getDefaultResourcesMap
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.dal2.locations.FollowMe
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.InAppPurchaseScreenSource
import com.weather.permissions.LocationPermissionRequester
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import com.weather.util.rx.DisposableDelegate
import com.weather.Weather.util.permissions.EnableDeviceLocationDialog
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@Suppress("TooManyFunctions")
class AlertCenterActivity : TWCBaseActivity(), AlertCenterView {

    @Inject
    lateinit var contextualPurchaseProcessor: ContextualPurchaseProcessor
    @Inject
    lateinit var lbsUtil: LbsUtil
    @Inject
    lateinit var locationManager: LocationManager
    @Inject
    lateinit var locationPermissionRequester: LocationPermissionRequester
    @Inject
    lateinit var contextualStringLookup: SeasonallyContextualStringLookup
    /**
     * Holds the subscription from the latest permission request so that onDestroySafe can dispose
     * of it.
     */
    private var locationPermissionDisposable: Disposable by DisposableDelegate()
    /**
     * Scoped to this activity, so it survives configuration changes and is shared by every resume.
     */
    private val viewModel: AlertCenterViewModel by viewModels()
    private lateinit var toolBar: Toolbar

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        setContentView(R.layout.alert_center_activity)
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "initializing toolbar actionBar")
        // requireViewById throws if the layout lacks this id, so onCreate fails at once instead of
        // leaving toolBar uninitialised.
        toolBar = ActivityCompat.requireViewById(this, com.weather.Weather.upsx.R.id.toolbar)
        ToolBarUtils.initializeToolbar(this, toolBar, true, true, getString(R.string.settings_weather_alerts))

        // The @Inject fields stay uninitialised until inject below runs. The entitlement name is
        // the first match from the lookup, or an empty name if there is none.
        val dbWrapper = FlagshipApplication.getInstance().getContextualPurchaseOptionsDiComponent(
            this,
            getInAppPurchaseEntitlementName("airlockEntitlement.Premium Pro New").firstOrNull() ?: "",
            getDefaultResourcesMap()
        )
        dbWrapper.inject(this)

        // With no Screen extra the current-alerts tab is shown. Any value other than Current or
        // Manage makes viewScreen throw.
        val screen = intent.extras?.getString(SCREEN_ARG) ?: SCREEN_CURRENT
        // On recreation the fragment manager restores the shown fragment itself, so replacing it
        // again here would reset the screen.
        if (savedInstanceState == null) {
            viewScreen(screen)
        }
    }

    override fun onDestroySafe() {
        // Stops a pending permission result from reaching a destroyed activity.
        locationPermissionDisposable.dispose()
        super.onDestroySafe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When the intent marks a deep-link launch, Up starts MainActivity. A missing or
            // different extra falls back to normal back handling.
            if (intent.getStringExtra("sectionLaunchSource") == "deepLink") {
                navigateToMainActivity()
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val source = intent.extras?.getString("source")
        // Runs on every resume. If the intent has no source extra, the main feed value is recorded
        // instead.
        viewModel.setLastPageViewed(source ?: BeaconAttributeValue.MAIN_FEED.value)
    }

    override fun shouldSendPageViewedBeacon() = false

    fun viewFragment(fragment: Fragment, addToBackStack: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "viewFragment:: fragment=%s, addToBackStack=%s", fragment, addToBackStack)
        var fragmentTransaction = supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container_view, fragment)
        if (addToBackStack) {
            // The entry is named after the fragment's class, so entries can be told apart in the
            // log below.
            fragmentTransaction = fragmentTransaction.addToBackStack(fragment.javaClass.name)
        }
        fragmentTransaction.commit()
        // This forces the commit to run now, so the back stack count logged next already includes
        // this transaction.
        supportFragmentManager.executePendingTransactions()
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "viewFragment:: back stack entry count=%s", backStackEntryCount)
        (0 until backStackEntryCount).forEach { index ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "viewFragment:: back stack entry[%s]=%s", index, supportFragmentManager.getBackStackEntryAt(index))
        }
    }

    fun viewManageAlertScreen(alertProductType: AugmentedAlertProductType) {
        // The fragment is built by the factory for this product type and pushed onto the back
        // stack, so Back returns to the alert center.
        viewFragment(getFragmentFactory(alertProductType).getFragment(contextualStringLookup, locationPermissionRequester), true)
    }

    override fun navigateToCreateCustomAlertsConditionsScreen(
        temperatureTarget: Int,
        direction: AlertConditionDirection,
        windSpeedTarget: Int,
        precipitationChanceTarget: Int,
        unitType: Int
    ) {
        val fragment = CustomAlertConditionsFragment.create(
            temperatureTarget,
            direction,
            windSpeedTarget,
            precipitationChanceTarget,
            unitType
        )
        // This goes onto the back stack, so Back returns to the screen that opened the conditions
        // editor.
        viewFragment(fragment, true)
    }

    fun requestLocationPermission() {
        // Asks for fine foreground location. Each call replaces the held subscription.
        locationPermissionDisposable = locationPermissionRequester
            .request(LocationPermissionType.Foreground.Fine)
            .subscribe { permissionLevel ->
                LogUtil.d(TAG, LoggingMetaTags.TWC_PERMISSIONS, "requesting permission: permissionLevel=%s", permissionLevel)
                when (permissionLevel) {
                    // Both granted levels leave the when and go on to the rules below. Every other
                    // level returns early.
                    PermissionLevel.AllowAllTheTime, PermissionLevel.OnlyWhileUsingTheApp -> {
                    }
                    PermissionLevel.Denied, PermissionLevel.Unknown -> {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationPermissionDenied")
                        return@subscribe
                    }
                    else -> return@subscribe
                }
                // Reached only for a granted level. Device-settings failures are swallowed by the
                // empty listener.
                val locationState =
                    LocationGrantedHelper(lbsUtil, FollowMe.getInstance()).applyLocationGrantedRules(
                        -1,
                        this,
                        // settings failures are ignored
                        EnableDeviceLocationDialog.SettingsFailureListener { }
                    )
                LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationPermissionGranted: locationState=%s", locationState)
            }
    }

    override fun setToolbarTitle(@StringRes titleRes: Int) {
        ToolBarUtils.setToolbarTitle(toolBar, getString(titleRes))
    }

    override fun showContextualPurchaseDialog(
        entitlementConfigName: String,
        inAppPurchaseScreenSource: InAppPurchaseScreenSource
    ) {
        // The processor receives this activity's fragment manager to show the purchase dialog.
        contextualPurchaseProcessor.processContextual(
            supportFragmentManager,
            entitlementConfigName,
            inAppPurchaseScreenSource
        )
    }

    private fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task rather than
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun viewScreen(screen: String) {
        // The first screen is not added to the back stack, so Back from it leaves the activity.
        when (screen) {
            SCREEN_CURRENT ->
                viewFragment(AlertCenterPagingFragment.newInstance(AlertCenterPagerAdapter.CURRENT_TAB), false)
            SCREEN_MANAGE ->
                viewFragment(AlertCenterPagingFragment.newInstance(AlertCenterPagerAdapter.MANAGE_TAB), false)
            else -> throw IllegalArgumentException("unknown screen value")
        }
    }

    /**
     * The key for the intent extra that picks the starting tab, and the only two values viewScreen
     * accepts.
     */
    companion object {
        const val SCREEN_ARG = "Screen"
        const val SCREEN_CURRENT = "Current"
        const val SCREEN_MANAGE = "Manage"
    }
}
