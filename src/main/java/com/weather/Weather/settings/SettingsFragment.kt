/*
 * A settings screen built on the preference library, which inflates the preference XML once the
 * view exists. It wires each row to navigation, analytics logging, privacy flows or
 * feature-flagged URLs, and hides rows that the current flags, push support or account mode rule
 * out. Dependencies are injected in onCreatePreferences, the rows are built in onViewCreated
 * through setUpUi, and account rows are rendered by the view model while the view is STARTED.
 * Between onStart and onStop the fragment is registered on DataAccessLayer.BUS for location and
 * unit events and watches the back stack to refresh the temperature-notification summary. A
 * pending unit change is saved in onStop.
 */
package com.weather.Weather.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.base.Strings
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.airlock.getAccessibilityStatementUrlFromAirlock
import com.weather.Weather.airlock.getFeedBackUrlFromAirlock
import com.weather.Weather.airlock.getInAppPurchaseEntitlementName
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.getSource
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.daybreak.navigation.WebviewActivity
import com.weather.Weather.inapp.InAppPurchaseDetailScreenActivity
import com.weather.Weather.inapp.InAppPurchaseDetailScreenStringProvider
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.locations.adapters.SavedLocationListAdapter
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationAllowedPolicy
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationSelectablePolicy
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.locations.adapters.policy.NoLocationLocationSelectedOnInitPolicy
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.push.PushUtils
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.ups.backend.AccountManager
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.PreferencesHelper
import com.weather.Weather.util.AccountHelper
import com.weather.Weather.video.VideoAutoplayPrefs
import com.weather.Weather.video.VideoUtil
import com.weather.airlock.sdk.AirlockManager
import com.ibm.airlock.common.data.Feature
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.premiumkit.billing.GoogleBillingManager
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.ui.webview.PrivacyScreens
import com.weather.privacy.util.PrivacyTextLinkHandler
import com.weather.util.DataUnits
import com.weather.util.app.FragmentHelper
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs

import de.infonline.lib.IOLViewEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Keys of preferences declared in R.xml.preferences, looked up with findPreference;
 * SETTINGS_PARENT is the root screen, used only to drop an emptied advertising category.
 */
private const val SETTINGS_PROFILE_SIGN_UP_BUTTON_PREFERENCE = "settings_profile_sign_up_button"
private const val SETTINGS_PROFILE_SIGN_OUT_PREFERENCE = "settings_profile_sign_out"
private const val SETTINGS_AD_CHOICES_PREFERENCE = "settings_ad_choices"
private const val SETTINGS_ALERTS_PREFERENCE = "settings_alerts"
private const val SETTINGS_ABOUT = "settings_about"
private const val SETTINGS_DATA_RIGHTS = "settings_data_rights"
private const val SETTINGS_ADVERTISING_CATEGORY = "advertising_title"
private const val SETTINGS_PROFILE_GO_PREMIUM_PREFERENCE = "settings_profile_go_premium"
private const val SETTINGS_PROFILE_LOGIN_PREFERENCE = "settings_profile_login"
private const val SETTINGS_PROFILE_SIGN_UP_PREFERENCE = "settings_profile_sign_up"
private const val SETTINGS_PROFILE_MANAGE_SUBSCRIPTION_PREFERENCE = "settings_profile_manage_subscription"
private const val SETTINGS_USER_DETAILS = "settings_user_details"
private const val SETTINGS_PARENT = "preference_screen"

/**
 * Each setup step looks rows up by key and tolerates a missing row, so removing a row from the XML
 * disables its wiring instead of crashing.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Scoped to this fragment; it also receives its own injection in onCreatePreferences.
     */
    internal val viewModel: SettingsViewModel by viewModels()

    /**
     * Cached temperature-notification row; setTemperatureNotificationsSummary looks it up again
     * whenever this is still null.
     */
    private var ongoingTempNotifications: Preference? = null

    @Inject
    lateinit var settingsFragmentStringProvider: SettingsFragmentStringProvider

    @Inject
    lateinit var pageViewedBeaconSender: PageViewedBeaconSender

    @Inject
    lateinit var lbsUtil: LbsUtil

    @Inject
    lateinit var airlockManager: AirlockManager

    @Inject
    lateinit var mParticleService: MParticleService

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var premiumHelper: PremiumHelper

    @Inject
    lateinit var inAppPurchaseDetailScreenStringProvider: InAppPurchaseDetailScreenStringProvider

    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    @Inject
    lateinit var privacyManager: PrivacyManager

    /**
     * Assigned in setUpUi; its onPrefInitialized callback hands the row to the view model once the
     * row is ready.
     */
    var userDetails: UserDetailsPreference? = null

    private lateinit var avatarView: View

    private var canRestartApp = false

    /**
     * Holds the one logout error dialog so repeated failures reuse it instead of stacking new
     * dialogs.
     */
    private var logOutErrorDialog: AlertDialog? = null

    /**
     * Set by setUpUi on its first run so that a recreated view does not add the preference XML and
     * listeners a second time; it is set before the activity check, so a null activity on that
     * first run leaves the screen unbuilt.
     */
    private var viewInitialized = false

    /**
     * Set by initUnitsPreference and read by savePreferences in onStop.
     */
    private var units: CustomLayoutListPreference? = null

    /**
     * savePreferences saves and posts the unit only when this is true, then clears it.
     */
    private var unitsChanged = false

    private var videoAutoPlay: ListPreference? = null

    /**
     * Inflates nothing here; the rows are added later in setUpUi because several need the view
     * lifecycle owner.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val app = FlagshipApplication.getInstance()
        // When app startup is still running, injection is skipped and the method returns early.
        if (!app.isInitializationCompleted) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_STARTUP, "onCreatePreferences: aborting, app not initialized")
            return
        }
        app.appDiComponent.inject(this)
        // Reading viewModel here creates the view-model instance, which is then injected as well.
        app.appDiComponent.inject(viewModel)
    }

    /**
     * Builds every row exactly once per fragment instance; the order matters because later steps
     * call findPreference on rows added by addPreferencesFromResource.
     */
    private fun setUpUi(app: FlagshipApplication) {
        if (viewInitialized) {
            return
        }
        viewInitialized = true
        // The activity is captured for click listeners that start activities or privacy screens
        // later.
        val myActivity: FragmentActivity = this.activity ?: return

        addPreferencesFromResource(R.xml.preferences)

        // Any of these lookups returns null when the key is absent from the XML; every later use
        // is null-tolerant.
        userDetails = findPreference(SETTINGS_USER_DETAILS) as UserDetailsPreference?
        userDetails?.onPrefInitialized = onPrefInitialized

        val settingsSignUp = findPreference(SETTINGS_PROFILE_SIGN_UP_PREFERENCE) as Preference?
        val settingsSignUpButton = findPreference(SETTINGS_PROFILE_SIGN_UP_BUTTON_PREFERENCE) as Preference?
        val settingsProfileLogin = findPreference(SETTINGS_PROFILE_LOGIN_PREFERENCE) as Preference?
        val settingsProfileGoPremium = findPreference(SETTINGS_PROFILE_GO_PREMIUM_PREFERENCE) as Preference?
        val settingsProfileManageSubscription = findPreference(SETTINGS_PROFILE_MANAGE_SUBSCRIPTION_PREFERENCE) as Preference?
        val settingsProfileSignOut = findPreference(SETTINGS_PROFILE_SIGN_OUT_PREFERENCE) as Preference?
        val settingsAbout = findPreference(SETTINGS_ABOUT) as Preference?
        val settingsDataRights = findPreference(SETTINGS_DATA_RIGHTS) as Preference?

        setUpObservables(
            userDetails,
            settingsSignUp,
            settingsSignUpButton,
            settingsProfileLogin,
            settingsProfileGoPremium,
            settingsProfileManageSubscription,
            settingsProfileSignOut
        )

        // isSignOut comes from the IS_SIGN_OUT argument set by newInstance; it is null without
        // arguments, and only true starts sign-out as the screen is built.
        if (isSignOut == true) {
            signOut()
        }

        // Asks the view model to load account and premium data, which the observeSettings
        // collection then renders.
        premiumHelper.let {
            viewModel.getUpsxData(it)
        }

        // Where the subscription screen opens is decided at click time by
        // openManageSubscriptionScreen.
        settingsProfileManageSubscription?.let {
            settingsProfileManageSubscription.setOnPreferenceClickListener {
                openManageSubscriptionScreen()
                return@setOnPreferenceClickListener true
            }
        }

        /* About row */
        if (settingsAbout != null) {
            // Logs the row title under the fixed event code shared by every row, then opens
            // AboutFragment.
            settingsAbout.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    settingsAbout.title.toString()
                )
                // Written onto the hosting activity's intent, the same intent onStart reads the
                // page-view beacon source from.
                myActivity.intent.putExtra("source", BeaconAttributeValue.SETTINGS.value)
                // Goes through parentFragmentManager, the same manager whose back-stack listener
                // is registered in onStart.
                FragmentHelper.switchToNewFragment(
                    parentFragmentManager,
                    AboutFragment()
                )
                // Returning true tells the preference library that the click is handled, so no
                // default intent runs.
                true
            }
        }

        /* Data Rights row */
        if (settingsDataRights != null) {
            // Starts the data-subject-rights flow from PrivacyScreens after logging.
            settingsDataRights.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "Data Rights called from Settings Screen")
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    ongoingTempNotifications?.title.toString()
                )
                (PrivacyScreens(myActivity)).startDsr()
                true
            }
        }

        // With no push support on the device the alerts row is hidden rather than removed, so
        // later lookups by key still find it.
        if (!PushUtils.isAvailable(app.applicationContext)) {
            val settingsAlerts = findPreference(SETTINGS_ALERTS_PREFERENCE) as Preference?
            settingsAlerts?.isVisible = false
        }

        // Run here and again in every onStart, so the row reflects premium state after returning
        // from a purchase.
        initRemoveAdsPreference(myActivity)

        // Stored in the field so the back-stack listener and bus handlers can refresh its summary
        // later.
        ongoingTempNotifications = findPreference("settings_temperature_notifications")

        setTemperatureNotificationsSummary()

        ongoingTempNotifications?.let { notification ->
            notification.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    notification.title.toString()
                )
                FragmentHelper.switchToNewFragment(parentFragmentManager, OnGoingTemperatureSettingsFragment())
                true
            }
        }
        // Units are initialised here and again from onUnitChange whenever a UnitType arrives on
        // the bus.
        initUnitsPreference()
        initTermsOfUsePolicyPreference()

        val privacySettings: Preference? = findPreference("privacy_settings")
        privacySettings?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "Navigating to PrivacySettingsActivity.")
            PartnerUtil.getInstance().logEvent(
                IOLViewEvent.IOLViewEventType.Appeared,
                "twc_news_aa_1-1-1-2-2-1-2-20",
                ongoingTempNotifications?.title.toString()
            )
            showPrivacySettingsScreen()
            true
        }

        // Only logs; its listener returns false so the library still launches the intent declared
        // on the row.
        initPreferenceTouchedForLocalytics(findPreference(SETTINGS_AD_CHOICES_PREFERENCE))

        // When the flag is on, a "url" in its configuration replaces the row's intent data; when
        // it is off, the row is removed and so is its category if that leaves the category empty.
        val adChoices = airlockManager.getFeature("ads.Ad ChoicesAd")
        if(adChoices.isOn) {
            val adChoicesConfig = adChoices.configuration
            if (adChoicesConfig != null && adChoicesConfig.has("url")) {
                val adChoicesPref: PreferenceScreen? = findPreference(SETTINGS_AD_CHOICES_PREFERENCE)
                // A row declared without an intent gets nothing, because the safe call skips the
                // assignment.
                adChoicesPref?.intent?.data = Uri.parse(adChoicesConfig.optString("url"))
            }
        } else {
            val adChoicesPreferenceScreen: PreferenceScreen? = findPreference(SETTINGS_AD_CHOICES_PREFERENCE)
            adChoicesPreferenceScreen?.let { adChoicesPreference: PreferenceScreen ->
                val adsPreferenceCategory: androidx.preference.PreferenceCategory? = findPreference(SETTINGS_ADVERTISING_CATEGORY)
                adsPreferenceCategory?.let { adsPreferenceCategory: androidx.preference.PreferenceCategory ->
                    adsPreferenceCategory.removePreference(adChoicesPreference)

                    // The category is fetched again after the removal; a count of zero means ad
                    // choices was its last child, so the whole category is taken off the root
                    // screen.
                    val adsCategory: androidx.preference.PreferenceCategory? = findPreference(SETTINGS_ADVERTISING_CATEGORY)
                    adsCategory?.let {
                        if (adsCategory.preferenceCount == 0) {
                            val screen: PreferenceScreen? = findPreference(SETTINGS_PARENT)
                            screen?.removePreference(adsCategory)
                        }
                    }
                }
            }
        }

        // Opens the share-data privacy screen; returning true blocks any default intent.
        findPreference<Preference>("settings_share_data")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PrivacyScreens(myActivity).startShareData()
            true
        }

        // The feedback URL is resolved at click time, so a flag change takes effect without
        // rebuilding the screen.
        initPreferenceTouchedForFeedback(findPreference("settings_feedback") as Preference?)
        initAccessibilityPreference(findPreference("settings_accessibility") as Preference?)

        // These four run after the flag-based removals above, so they only wire rows that still
        // exist.
        initVideoAutoPlayPreference()
        initPrivacyPolicyPreference()
        initAlertsPreference()
        initPremiumPreference()
    }

    /**
     * Sends the alerts row to the host's manage-alerts navigation.
     */
    private fun initAlertsPreference() {
        (findPreference(SETTINGS_ALERTS_PREFERENCE) as Preference?)?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showNotificationsDetails()
            return@OnPreferenceClickListener true
        }
    }

    /**
     * Sends the go-premium row to the host's purchase screen.
     */
    private fun initPremiumPreference() {
        (findPreference(SETTINGS_PROFILE_GO_PREMIUM_PREFERENCE) as Preference?)?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showPremiumScreen()
            true
        }
    }

    /**
     * Logs the row title, then opens the privacy policy through PrivacyTextLinkHandler with the
     * fragment's current context.
     */
    private fun initPrivacyPolicyPreference() {
        findPreference<Preference>("settings_privacy_policy")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    it.title.toString()
                )
                PrivacyTextLinkHandler.openPrivacyPolicy(context)
                true
            }
    }

    /**
     * Logging-only listener; returning false leaves the click to the library's default handling,
     * such as a declared intent.
     */
    private fun initPreferenceTouchedForLocalytics(anchor: Preference?) {
        if (anchor != null) {
            anchor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    anchor.title.toString()
                )
                false
            }
        }
    }

    /**
     * Logs, resolves the feedback URL from the flag or the string resource, and opens it with
     * ACTION_VIEW before returning false.
     */
    private fun initPreferenceTouchedForFeedback(anchor: Preference?) {
        if (anchor != null) {
            anchor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    anchor.title.toString()
                )
                // The feature is read on every click rather than cached.
                val feature = airlockManager.getFeature("Support.Support and Feedback")
                val url = getFeedbackURL(feature)
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
                false
            }
        }
    }

    /**
     * This and the following three internal binders attach host navigation to profile rows; their
     * callers are outside this fragment.
     */
    internal fun initSignUpPreference(profileSignUpPref: Preference?) {
        profileSignUpPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            settingsView.navigateToSignupFragment(BeaconAttributeValue.SETTINGS)
            true
        }
    }

    internal fun initLoginPreference(profileLoginPref: Preference?) {
        profileLoginPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            settingsView.navigateToLoginFragment(BeaconAttributeValue.SETTINGS)
            true
        }
    }

    /**
     * The sign-in status flag is cleared right away, before the logout result arrives on
     * logOutResponseState.
     */
    internal fun initSignOutPreference(profileSignOutPref: Preference?) {
        profileSignOutPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            signOut()
            TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_SIGN_IN_STATUS, false)
            true
        }
    }

    internal fun initManageAccountPreference(manageAccountPref: UserDetailsPreference?) {
        manageAccountPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showManageAccountScreen()
            true
        }
    }

    /**
     * Resolved on each use; it throws when the fragment is detached or the host activity does not
     * implement SettingsView.
     */
    private val settingsView: SettingsView
        get() = requireActivity() as SettingsView

    /**
     * Logs the title, then starts the intent built from the terms data string.
     */
    private fun initTermsOfUsePolicyPreference() {
        val termsOfUsePreference = findPreference("settings_terms") as Preference?
        termsOfUsePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PartnerUtil.getInstance().logEvent(
                IOLViewEvent.IOLViewEventType.Appeared,
                "twc_news_aa_1-1-1-2-2-1-2-20",
                it.title.toString()
            )
            val termsOfUseDataDescription = this.getString(R.string.settings_terms_and_conditions_data)
            val intent = createTermsOfUsePolicyIntent(termsOfUseDataDescription)
            startActivity(intent)
            true
        }
    }

    /**
     * With the flag on, the row opens a web view with the flag's URL and fixed JSON post data;
     * with it off, the row is removed from the support category.
     */
    private fun initAccessibilityPreference(anchor: Preference?) {
        anchor ?: return
        val feature = airlockManager.getFeature("Accessibility.Accessibility Statement")
        if (feature.isOn) {
            anchor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val url = getAccessibilityStatementURL(feature)
                val postData = getAccessibilityStatementPostData()

                val intent: Intent = WebviewActivity.createIntentFromUrl(requireContext(), url, getString(R.string.a11y_statement), null, postData)
                // Extra read by the web view activity; its name marks back-press handling as
                // forced.
                intent.putExtra("com.weather.util.intent.FORCE_ON_BACK_PRESSED_EXTRA", true)
                startActivity(intent)

                // Returning false lets the library continue its default click handling after the
                // web view starts.
                false
            }
        } else {
            val category: PreferenceGroup? = findPreference("support_title")
            category?.removePreference(anchor)
        }
    }

    /**
     * Reads the stored autoplay type, selects its index, shows the chosen entry's label as the
     * summary and keeps the row in sync on change.
     */
    private fun initVideoAutoPlayPreference() {
        videoAutoPlay = findPreference("settings_video_autoplay")
        videoAutoPlay?.let {
            // setValueIndex picks the entry at the stored index; entry then yields its display
            // label, which the next lines show and store.
            it.setValueIndex(VideoAutoplayPrefs.getVideoAutoPlayType().index)
            val description = it.entry
            it.summary = description
            val value = description?.toString() ?: ""
            it.value = value
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                PartnerUtil.getInstance().logEvent(
                    IOLViewEvent.IOLViewEventType.Appeared,
                    "twc_news_aa_1-1-1-2-2-1-2-20",
                    it.title.toString()
                )
                true
            }

            // The new value becomes the summary and value, and its index maps back to an autoplay
            // type; that type is posted on the bus only when setCurrentAutoPlayPref reports a
            // change. Returning true lets the library persist the value.
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                it.summary = newValue.toString()
                it.value = newValue.toString()
                val type = VideoAutoplayPrefs.getVideoAutoPlayType(it.findIndexOfValue(it.value))
                if (VideoAutoplayPrefs.setCurrentAutoPlayPref(type)) {
                    DataAccessLayer.BUS.post(type)
                }
                true
            }

            val settingsGroup: PreferenceGroup? = findPreference("settings_title")
            // The row is wired first and then removed when video autoplay is not offered as a
            // setting.
            if (settingsGroup != null && !VideoUtil.isVideoAutoplaySetting()) {
                settingsGroup.removePreference(it)
            }
        }
    }

    /**
     * Read once from the arguments on first access; stays null when the fragment was created
     * without arguments.
     */
    private val isSignOut: Boolean? by lazy {
        arguments?.getBoolean(IS_SIGN_OUT)
    }

    /**
     * Runs the view model's suspend handler in the fragment's lifecycleScope, so the work is
     * cancelled when the fragment is destroyed.
     */
    private val onPrefInitialized: OnPrefInitialized = object : OnPrefInitialized {
        override fun onInitialized(preference: UserDetailsPreference) {
            lifecycleScope.launch {
                viewModel.onUserDetailsInitialized(this@SettingsFragment, preference)
            }
        }
    }

    private fun showManageAccountScreen() {
        settingsView.navigateToManageAccount()
    }

    /**
     * Goes to the manage screen only when there is no valid local Google subscription and the
     * premium platform is 2 or 0. Example: a valid local subscription, or a null premiumStatus
     * (platform null), goes to the upgrade screen instead.
     */
    private fun openManageSubscriptionScreen() {
        if (!GoogleBillingManager.hasValidLocalSubscription() && (Upsx.repository.premiumStatus?.platform == 2 || Upsx.repository.premiumStatus?.platform == 0)) {
            settingsView.navigateToManageSubscriptionScreen()
        } else {
            settingsView.navigateToUpgradeSubscriptionsScreen()
        }
    }

    private fun showPremiumScreen() {
        settingsView.navigateToPurchaseScreen()
    }

    /**
     * A null activity skips navigation instead of throwing like settingsView would.
     */
    private fun showNotificationsDetails() {
        (activity as SettingsView?)?.navigateToManageAlerts()
    }

    /**
     * Returns quietly when detached, because requireActivity would throw.
     */
    private fun showPrivacySettingsScreen() {
        activity ?: return
        (PrivacyScreens(requireActivity())).startPrivacySettings()
    }

    /**
     * On the first view this lookup finds nothing, because the rows are added later in
     * onViewCreated; on a recreated view the existing row is refreshed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            setTemperatureNotificationsSummary()
        }
        return view
    }

    /**
     * Everything set up here is undone in onStop, so bus events and back-stack refreshes arrive
     * only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        val activity: Activity = requireActivity()
        initRemoveAdsPreference(activity)
        // The title is set again on every start, since other screens in the same host can change
        // it.
        settingsView.setScreenTitle(getString(R.string.settings))
        parentFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
        // Required for the @Subscribe handlers below to receive LocationChange and UnitType posts.
        DataAccessLayer.BUS.register(this)
        pageViewedBeaconSender.sendPageViewedBeacon(
            BeaconAttributeValue.SETTINGS.value,
            activity.intent.source
        )
    }

    /**
     * Unregisters before savePreferences posts a UnitType, so this fragment does not receive its
     * own unit event.
     */
    override fun onStop() {
        DataAccessLayer.BUS.unregister(this)
        savePreferences()
        parentFragmentManager.removeOnBackStackChangedListener(onBackStackChangedListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = FlagshipApplication.getInstance()
        setUpUi(app)
    }

    /**
     * A null feature yields the text "null", because toString is called on the nullable result;
     * otherwise the flag's URL, or the string resource as a fallback, is used.
     */
    @VisibleForTesting
    fun getFeedbackURL(feature: Feature?): String {
        return (if (feature == null) {
            null
        } else {
            getFeedBackUrlFromAirlock(feature, this.getString(R.string.help_and_feedback_url))
        }).toString()
    }

    /**
     * Same pattern as getFeedbackURL, using the accessibility URL resource as the fallback.
     */
    private fun getAccessibilityStatementURL(feature: Feature?): String {
        return (if (feature == null) {
            null
        } else {
            getAccessibilityStatementUrlFromAirlock(feature, this.getString(R.string.accessibility_statement_url))
        }).toString()
    }

    /**
     * Fixed JSON body with an app id and version, sent with the accessibility web view request.
     */
    private fun getAccessibilityStatementPostData(): String {
        return " { \"appId\": \"twc-android-flagship\", \"version\": \"10.69.1\"} "
    }

    /**
     * Maps the selected entry back to its index, then to a UnitType; the abbreviation is saved and
     * the type posted only if unitsChanged is set.
     */
    private fun savePreferences() {
        val units = units
        if (units != null) {
            val value = units.value
            val index = units.findIndexOfValue(value)
            if (unitsChanged) {
                val unitType = DataUnits.getUnitType(index)
                PreferencesHelper.updateUnit(unitType.getAbbreviation())
                DataAccessLayer.BUS.post(unitType)
                unitsChanged = false
            }
        }
    }

    /**
     * Refreshes the temperature summary whenever the back stack changes, for example after
     * returning from the temperature settings fragment.
     */
    private val onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        if (ongoingTempNotifications != null) {
            setTemperatureNotificationsSummary()
        }
    }

    /**
     * Joins city and state with a comma, leaving out empty parts. Example: ("Austin", "TX") gives
     * "Austin, TX", ("Austin", null) gives "Austin", and (null, "TX") gives ", TX".
     */
    private fun getFormattedLocationName(city: String?, state: String?): String {
        val displayName = StringBuilder()
        if (!Strings.isNullOrEmpty(city)) {
            displayName.append(city)
        }
        if (!Strings.isNullOrEmpty(state)) {
            displayName.append(", ")
            displayName.append(state)
        }
        return displayName.toString()
    }

    /**
     * Lists every location with a temperature alert, follow-me first, as a comma-separated
     * summary, or falls back to the "no ongoing notifications" text.
     */
    private fun setTemperatureNotificationsSummary() {
        activity ?: return
        if (ongoingTempNotifications == null) {
            ongoingTempNotifications = findPreference("settings_temperature_notifications")
        }

        // Leave the summary untouched when there are no saved locations and location services are off.
        val adapter: Adapter = SavedLocationListAdapter(
            requireActivity(),
            SavedLocationsSnapshot(),
            FollowMePolicy.EXCLUDED,
            AllLocationsLocationAllowedPolicy(),
            NoLocationLocationSelectedOnInitPolicy(),
            AllLocationsLocationSelectablePolicy()
        )
        // A fresh snapshot, separate from the one inside the adapter, is what the summary is built
        // from.
        val savedLocationsSnapshot = SavedLocationsSnapshot()
        // The adapter excludes follow-me, so its count covers fixed saved locations only.
        if (adapter.count == 0 && !lbsUtil.isLbsEnabledForAppAndDevice) {
            return
        }

        val summary = StringBuilder()
        val followMe = savedLocationsSnapshot.followMeLocation
        // Example: follow-me named "Boston" with a temperature alert adds "Boston - <current
        // location text>, ".
        if (followMe != null && followMe.hasAlert(AlertType.TEMPERATURE)) {
            summary.append(getFormattedLocationName(followMe.getActiveName(false), null)).append(" - ").append(getString(R.string.current_location)).append(", ")
        }
        // Each fixed location with a temperature alert adds "City, ST, ", in the order
        // viewLocations returns them.
        for (location in savedLocationsSnapshot.fixed().viewLocations()) {
            if (location.hasAlert(AlertType.TEMPERATURE)) {
                summary.append(
                    getFormattedLocationName(
                        location.cityName,
                        location.adminDistrictCode
                    )
                ).append(", ")
            }
        }
        val summaryStr: String = when {
            summary.isNotEmpty() -> {
                // Removes the trailing ", " left by the last entry. Example: "Boston - Current
                // location, Austin, TX, " becomes "Boston - Current location, Austin, TX".
                summary.delete(summary.length - 2, summary.length)
                summary.toString()
            }
            else -> {
                getString(R.string.No_ongoing_temperature_notifications)
            }
        }
        ongoingTempNotifications?.summary = summaryStr
    }

    /**
     * Chooses one of three states for the remove-ads row: a purchase entry, removal from its
     * category, or a manage-subscription entry.
     */
    private fun initRemoveAdsPreference(activity: Activity) {
        val isPremiumAdFreeActive = ConfigProviderFactory.getConfigProvider().premium.adFreeConfig.isEnabled
        val category = findPreference("advertising_title") as PreferenceCategory?
        val anchor = findPreference("settings_remove_ads") as Preference?

        val feature = airlockManager.getFeature("ads.In App Purchase Configurations")
        // A DEFAULT or MISSING flag source counts as on, so the row still shows when the flag was
        // never delivered.
        val isFeatureOn = feature.isOn || feature.source == Feature.Source.DEFAULT || feature.source == Feature.Source.MISSING
        // The row is hidden only when the configuration explicitly sets hideAdFreeOnSettingsScreen
        // to true; a null configuration keeps it.
        val shouldEntitlementShowRemoveAds = isFeatureOn && feature.configuration?.optBoolean("hideAdFreeOnSettingsScreen", false) != true

        if (anchor != null) {
            val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.applicationContext)
            // The purchase entry also requires Play services to report SUCCESS and the ad-free
            // premium config to be disabled.
            if (shouldEntitlementShowRemoveAds && gmsAvailable == ConnectionResult.SUCCESS && !isPremiumAdFreeActive) {
                val adsGroup: PreferenceCategory? = findPreference("advertising_title")
                // When this is the only row in the category it takes the last-in-category layout.
                if (adsGroup?.preferenceCount == 1) {
                    anchor.setLayoutResource(R.layout.preference_setting_last_in_category)
                }
                anchor.setTitle(R.string.settings_remove_ads_title)
                anchor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    PartnerUtil.getInstance().logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-20", it.title.toString())
                    val intent = Intent(this@SettingsFragment.activity, InAppPurchaseDetailScreenActivity::class.java)
                    val entitlementName = getInAppPurchaseEntitlementName("airlockEntitlement.Ad Free")
                    // Entitlement names are sent as one comma-joined string extra.
                    intent.putExtra("entitlementName", entitlementName.joinToString(","))
                    // Started from the activity with request code 1, so the result is delivered to
                    // the activity, not to this fragment.
                    activity.startActivityForResult(intent, 1)
                    // Re-evaluated right after the launch, not after a result; the refresh after
                    // purchase comes from the next onStart.
                    initRemoveAdsPreference(activity)
                    true
                }
            } else if (AccountHelper.accountEnabled()) {
                // With accounts enabled, the row is removed; the profile subscription row covers
                // that case.
                category?.removePreference(anchor)
            } else {
                anchor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    openManageSubscriptionScreen()
                    true
                }
                anchor.setTitle(R.string.title_manage_subscription)
            }
        }
    }

    /**
     * Marks that a restart is allowed, then asks the view model to sign out; the outcome comes
     * back through logOutResponseState.
     */
    private fun signOut() {
        canRestartApp = true
        premiumHelper?.let {
            viewModel.signOut(this@SettingsFragment.premiumHelper)
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onLocationChange(locationChange: LocationChange) {
        if (locationChange.flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED)) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) {
                    setTemperatureNotificationsSummary()
                }
            }, 500)
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onUnitChange(unitType: UnitType) {
        Handler(Looper.getMainLooper()).post  {
            initUnitsPreference()
        }
    }

    /**
     * Maps the list index to a UnitType and runs the view model's update coroutine through
     * UpsxRepository.
     */
    private fun updateUnitsPreference(index: Int) {
        val unitType = DataUnits.getUnitType(index)
        UpsxRepository.withCoroutine(viewModel.updateUnitsCoroutine(unitType, this))
    }

    /**
     * Builds the dialog once, caches it and disables dismissal by touching outside; show is
     * skipped while it is already visible.
     */
    private fun showLogOutErrorDialog() {
        val alertDialog = logOutErrorDialog ?: AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.error))
                .setMessage(getString(R.string.logout_error_message))
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _ -> dialog.dismiss() }
                .create()
                .apply {
                    logOutErrorDialog = this
                    setCanceledOnTouchOutside(false)
                }

        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Can run more than once; each call looks the row up again and replaces its bind callback and
     * listeners.
     */
    private fun initUnitsPreference() {
        units = findPreference("settings_units") as CustomLayoutListPreference?
        units?.let { unitsPreference ->
                unitsPreference.setOnBindView(object : CustomLayoutListPreference.CustomView {
                    // The summary's content description is rebuilt from the current unit type each
                    // time the row's view is bound.
                    override fun onBind(view: View) {
                        val summary = view.findViewById<TextView>(android.R.id.summary)
                        summary.contentDescription = settingsFragmentStringProvider.getContentDescriptionForUnitsOfMeasureSummary(
                            DataUnits.getCurrentUnitType(),
                        )
                    }
                })

                // Selects the current unit's index, then shows that entry's label as the summary
                // and stores it as the value.
                unitsPreference.setValueIndex(DataUnits.getCurrentUnitType().index)
                val description = unitsPreference.entry
                unitsPreference.summary = description
                val value = description?.toString() ?: ""
                unitsPreference.value = value

                unitsPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    PartnerUtil.getInstance().logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-20", unitsPreference.title.toString())
                    true
                }
                // Updates the summary and value to the choice, then sends its index to
                // updateUnitsPreference; returning true accepts the change.
                unitsPreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    unitsPreference.summary = newValue.toString()
                    unitsPreference.value = newValue.toString()
                    updateUnitsPreference(unitsPreference.findIndexOfValue(unitsPreference.value))
                    true
                }
            }
    }

    /**
     * Connects the account rows to view-model state and reacts to logout results; it must run
     * after the view exists because it uses viewLifecycleOwner.
     */
    private fun setUpObservables(
        userDetails: UserDetailsPreference?,
        settingsSignUp: Preference?,
        settingsSignUpButton: Preference?,
        settingsProfileLogin: Preference?,
        settingsProfileGoPremium: Preference?,
        settingsProfileManageSubscription: Preference?,
        settingsProfileSignOut: Preference?,
    ) {
        // Observe the uiState.
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below it, so stopped screens do not update rows.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Update the UI
                viewModel.observeSettings(
                    userDetails,
                    settingsSignUpButton,
                    settingsSignUp,
                    settingsProfileLogin,
                    settingsProfileGoPremium,
                    settingsProfileManageSubscription,
                    settingsProfileSignOut,
                )
            }
        }

        // A null state is ignored; Success clears the logged-in flag, and any other result shows
        // the error dialog and asks the view model to reset its state.
        viewModel.logOutResponseState.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            if (it == ApiResult.Success) {
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_LOGGED_IN, false)
            } else {
                showLogOutErrorDialog()
                viewModel.resetState()
            }
        }
    }

    /**
     * IS_SIGN_OUT is the argument key read by isSignOut.
     */
    companion object {

        const val IS_SIGN_OUT = "IS_SIGN_OUT"
        private const val TAG = "SettingsFragment"

        /**
         * The only path shown here that sets arguments; passing true signs the user out as soon as
         * the screen is built.
         */
        @JvmStatic
        fun newInstance(isSignOut: Boolean = false): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.arguments = bundleOf(IS_SIGN_OUT to isSignOut)
            return fragment
        }
    }
}
