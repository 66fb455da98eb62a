package com.weather.Weather.settings

import com.weather.Weather.alertcenter.main.getFragmentFactory
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.android.bundle.ReadonlyBundle
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The settings screen's presenter. The screen is opened with the extra [SETTING_EXTRA] ("signup",
 * "login", as the onboarding and the alert center send it), with an alert product's name under
 * the push field "product" (the feed's activation cards), or with a link whose last path segment
 * names one of these or "alerts"; anything else opens the top-level settings.
 */
class DefaultSettingsPresenter(
    private val view: SettingsView,
    private val beaconService: BeaconService,
    private val settingsScreenDisplayedEvent: dagger.Lazy<Event>,
) : SettingsPresenter {

    override fun start() {
        beaconService.sendBeacons(settingsScreenDisplayedEvent.get())
    }

    override fun initViews(bundle: ReadonlyBundle, settingsLaunchSource: String?) {
        val setting = bundle.getString(SETTING_EXTRA)
        val product = bundle.getString(AlertResponseField.PRODUCT.fieldName)
        LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "initViews: setting=%s, product=%s", setting, product)
        when {
            setting != null -> navigateToSubScreen(setting, settingsLaunchSource)
            product != null -> navigateToSubScreen(product, settingsLaunchSource)
            else -> view.showTopLevelSettings()
        }
    }

    override fun navigateToSubScreen(subScreen: String, settingsLaunchSource: String?) {
        val product = AugmentedAlertProductType.entries.firstOrNull { it.productName == subScreen }
        when {
            subScreen == SIGN_UP -> view.navigateToSignupFragment(BeaconAttributeValue.SETTINGS)
            subScreen == LOG_IN -> view.navigateToLoginFragment(BeaconAttributeValue.SETTINGS)
            subScreen == ALERTS -> view.navigateToManageAlerts(settingsLaunchSource)
            product != null -> navigateToAlert(product)
            else -> view.showTopLevelSettings()
        }
    }

    private fun navigateToAlert(product: AugmentedAlertProductType) {
        try {
            view.navigate(getFragmentFactory(product))
        } catch (e: IllegalArgumentException) {
            // a product without a settings screen of its own: the alerts list
            LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "no settings screen for %s", product)
            view.navigateToManageAlerts()
        }
    }

    override fun onReturnToMainFeed() {
        view.end()
    }

    companion object {
        const val SETTING_EXTRA = "com.weather.Weather.SettingsActivity.setting"
        private const val SIGN_UP = "signup"
        private const val LOG_IN = "login"
        private const val ALERTS = "alerts"
        private const val TAG = "DefaultSettingsPresenter"
    }
}
