/*
 * Hosts the settings screens: each sub-screen is a fragment swapped into the content_wrapper
 * container, and the toolbar sits above it. Creation injects dependencies, builds a
 * DefaultSettingsPresenter around this activity, then hands the presenter the launch extras and
 * any deep-link path segment; the presenter calls back through the SettingsView methods
 * implemented here. Some of those calls replace the visible fragment and others start separate
 * activities. Purchase results that come back through onActivityResult can close this activity
 * with RESULT_OK when the bought product grants the ad-free entitlement.
 */
package com.weather.Weather.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.weather.Weather.R
import com.weather.Weather.airlock.getInAppPurchaseEntitlementName
import com.weather.Weather.alertcenter.SeasonallyContextualStringLookup
import com.weather.Weather.alertcenter.main.AlertCenterActivity
import com.weather.Weather.alertcenter.main.AlertFragmentFactory
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.getSource
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.metric.bar.BarRootHelper
import com.weather.Weather.registration.ForgotPasswordFragment
import com.weather.Weather.registration.PasswordResetCompletedFragment
import com.weather.Weather.settings.account.changepassword.ChangePasswordFragment
import com.weather.Weather.settings.account.login.LoginFragment
import com.weather.Weather.settings.account.manageaccount.ManageAccountFragment
import com.weather.Weather.settings.account.signup.SignUpFragment
import com.weather.beaconkit.Event
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.util.android.bundle.BundleFactory
import com.weather.util.app.FragmentHelper
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.InAppPurchaseScreenSource
import com.weather.permissions.LocationPermissionRequester
import com.weather.util.prefs.TwcPrefs

import javax.inject.Inject
import javax.inject.Named

class SettingsActivity : TWCBaseActivity(), SettingsView {
    @Inject
    lateinit var locationPermissionRequester: LocationPermissionRequester

    /**
     * Wrapped in dagger.Lazy, so the event object is only created when the presenter first calls
     * get() on it.
     */
    @Inject @Named("Beacons.Settings Screen Displayed") lateinit var settingsScreenDisplayedEvent: dagger.Lazy<Event>

    @Inject
    lateinit var contextualStringLookup: SeasonallyContextualStringLookup

    /**
     * Null until onCreateSafe runs, so the presenter calls made through ?. before then do nothing.
     */
    private var presenter: SettingsPresenter? = null

    private var toolBar: Toolbar? = null

    public override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        // Injection has to come before the presenter is built, because reading an uninjected
        // lateinit field such as settingsScreenDisplayedEvent throws.
        FlagshipApplication.getInstance().getActivityDiComponent(this).inject(this)

        presenter = DefaultSettingsPresenter(this, beaconService, settingsScreenDisplayedEvent)

        // The layout must be set before the toolbar lookup and before any fragment is placed into
        // content_wrapper, and deep-link navigation runs only after the presenter has received the
        // launch extras.
        findViews()
        initViews()

        navigateBasedOnIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onNewIntent does not replace getIntent(), so the new intent is passed explicitly, and
        // initViews is not run again for it.
        navigateBasedOnIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        presenter?.start()
    }

    override fun shouldSendPageViewedBeacon(): Boolean {
        return false
    }

    private fun findViews() {
        setContentView(R.layout.settings_entry_point)
        // The toolbar id is read from the R class of the upsx package rather than this module's R.
        toolBar = findViewById(com.weather.Weather.upsx.R.id.toolbar)
    }

    private fun initViews() {
        ToolBarUtils.initializeToolbar(this, toolBar, true, true, title)
        // The launch source extra may be null when the caller did not set it.
        presenter?.initViews(BundleFactory.create(intent.extras), intent.getStringExtra(SECTION_LAUNCH_SOURCE))
    }

    override fun setScreenTitle(title: CharSequence) {
        // If the toolbar has not been found yet, the title change is silently dropped.
        toolBar?.let { ToolBarUtils.setToolbarTitle(it, title) }
    }

    override fun setScreenTitle(title: Int) {
        toolBar?.let { ToolBarUtils.setToolbarTitle(it, getString(title)) }
    }

    // The last path segment of the intent's data URI selects the settings sub-screen
    private fun navigateBasedOnIntent(intent: Intent = getIntent()) {
        // For a data URI whose path ends in /login, the segment "login" is passed along; when
        // there is no data or no path, nothing is navigated.
        intent.data?.lastPathSegment?.let {
            presenter?.navigateToSubScreen(it, intent.getStringExtra(SECTION_LAUNCH_SOURCE))
        }
    }

    override fun showTopLevelSettings(isSignOut: Boolean) {
        // The top-level, login, signup, account and alert screens pass false, so each replaces the
        // current screen without adding a back-stack entry.
        viewFragment(SettingsFragment.newInstance(isSignOut), false)
    }

    override fun navigateToLoginFragment(source: BeaconAttributeValue?) {
        viewFragment(LoginFragment(source?.value), false)
    }

    override fun navigateToSignupFragment(source: BeaconAttributeValue?) {
        viewFragment(SignUpFragment(source?.value), false)
    }

    override fun navigateToManageAccount() {
        viewFragment(ManageAccountFragment(), false)
    }

    override fun navigate(navigationAction: AlertFragmentFactory) {
        viewFragment(navigationAction.getFragment(contextualStringLookup, locationPermissionRequester), false)
    }

    override fun navigateToChangePassword() {
        // Uses the default addToBackStack = true, so back returns to the previous screen.
        viewFragment(ChangePasswordFragment())
    }

    override fun navigateToForgotPassword() {
        viewFragment(ForgotPasswordFragment())
    }

    override fun navigateToPasswordResetCompleted() {
        viewFragment(PasswordResetCompletedFragment())
    }

    override fun navigateToUpgradeSubscriptionsScreen() {
        // Opens the same subscriptions screen as navigateToPurchaseScreen and differs only in the
        // screen-source value it reports.
        PremiumHelper.dispatchInAppPurchaseManageSubscriptionsScreen(this, InAppPurchaseScreenSource.SETTING_SOURCE)
    }

    override fun navigateToPurchaseScreen() {
        PremiumHelper.dispatchInAppPurchaseManageSubscriptionsScreen(this, InAppPurchaseScreenSource.TOP_NAV_SOURCE)
    }

    override fun navigateToAboutApp() {
        // Goes through FragmentHelper rather than viewFragment, so it skips that method's logging.
        FragmentHelper.switchToNewFragment(supportFragmentManager, AboutFragment(), false)
    }

    override fun navigateToManageSubscriptionScreen() {
        viewFragment(ManageSubscriptionFragment())
    }

    override fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // The "source" extra tells the receiving activity that it was opened from settings.
        intent.putExtra("source", BeaconAttributeValue.SETTINGS.value)
        startActivity(intent)
    }

    override fun navigateToManageAlerts(settingsLaunchSource: String?) {
        val intent = Intent(this, AlertCenterActivity::class.java)
        intent.putExtra("Screen", "Manage")
        intent.putExtra("source", BeaconAttributeValue.SETTINGS.value)
        // The settings launch source is forwarded only when one was supplied.
        if (settingsLaunchSource != null) {
            intent.putExtra(SECTION_LAUNCH_SOURCE, settingsLaunchSource)
        }
        startActivity(intent)
    }

    override fun hideKeyboard() {
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        // Hiding uses the root view's window token, so it works no matter which view holds focus;
        // flags of 0 request no special behaviour.
        imm?.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }

    override fun onBackPressCallback(callback: OnBackPressedCallback) {
        onBackPressedDispatcher.addCallback(callback)
    }

    override fun onBackPressed() {
        // This preference is written on every back press, before the onboarding check.
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SIGN_UP_ACTION_PERFORMED, true)

        val source = intent.getSource()
        // When settings was opened from onboarding, back starts MainActivity instead of popping;
        // this activity itself is not finished here.
        if (source == "onboarding") {
            navigateToMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun end() {
        BarRootHelper.attachRootAndEndSession(this)
    }

    /**
     * replace removes whichever fragment is in content_wrapper; the back-stack entry is named
     * after the fragment's class.
     */
    private fun viewFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_NAVIGATION, "navigateToScreen: fragment=%s, addToBackStack=%s", fragment, addToBackStack)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.content_wrapper, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        // commit() schedules the transaction rather than running it immediately, and it throws if
        // called after the activity's state has been saved.
        transaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same onboarding
        // rule as the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onReturnToMainFeed() {
        presenter?.onReturnToMainFeed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The result is forwarded to whichever fragment currently sits in content_wrapper.
        supportFragmentManager.findFragmentById(R.id.content_wrapper)?.onActivityResult(requestCode, resultCode, intent)
        // Only successful results that carry a just-purchased product id are checked further.
        if (resultCode == Activity.RESULT_OK &&
                intent?.getStringExtra(JUST_PURCHASED_PRODUCT_ID) != null) {
            // Recheck Airlock here to make sure that this is indeed a premium experience
            val isUserPremium = airlockManager.getEntitlement(
                getInAppPurchaseEntitlementName("airlockEntitlement.Ad Free").first()
            ).hasProductId(intent.getStringExtra(JUST_PURCHASED_PRODUCT_ID))
            // When the ad-free entitlement includes the bought product, the result is passed back
            // to the caller and this screen closes; otherwise settings stays open.
            if (isUserPremium) {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun retrievePartnersData(): DSRDataInteractor.DSRPartnerData {
        // A new DSRDataInteractor is built on every call.
        return DSRDataInteractor(application).data
    }

    companion object {
        /**
         * SECTION_LAUNCH_SOURCE is the extra key read here and forwarded to the alert center;
         * JUST_PURCHASED_PRODUCT_ID is the result-intent key that carries the purchased product.
         */
        private const val SECTION_LAUNCH_SOURCE = "sectionLaunchSource"
        private const val JUST_PURCHASED_PRODUCT_ID = "com.weather.Weather.InApp.JUST_PURCHASED_PRODUCT_ID"
    }
}
