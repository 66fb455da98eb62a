/*
 * Sends analytics to the Apptentive SDK only when the Airlock feature "analytics.Apptentive" is on
 * and the stored country is exactly "US". register, setSevere and the event handler all check that
 * gate before touching the SDK. register sets up the SDK once, using a key and signature from
 * string resources. Posted ApptentiveEvent values reach tagScreen, which refreshes the custom
 * person data (install age, severe state, alert and subscription prefs) and then engages the event
 * by name. isSevere lives only in memory, while country and the GDPR flag are written to prefs.
 */
package com.weather.commons.analytics

import android.app.Application
import android.content.Context

import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.ibm.airlock.common.data.Feature
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.airlock.sdk.AirlockManager
import com.weather.commons.analytics.apptentive.ApptentiveEvent
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Help to manage init and tagging of apptentive SDK
 */
@Singleton
class ApptentiveManager @Inject
constructor(private val twcPrefs: Prefs<TwcPrefs.Keys>, private val airlockManager: AirlockManager, private var context: Context) {
    // Held only in memory, so it starts as false for each new instance; it feeds the "Is Location
    // In Local Severe" value.
    private var isSevere: Boolean = false
    // Set after the first Apptentive.register call so that later register calls skip SDK setup.
    private var registered: Boolean = false

    // The flag is stored even when the gate is closed, so a later tagScreen still reports it; the
    // data is pushed at once only when allowed.
    fun setSevere(severe: Boolean) {
        isSevere = severe
        if (allowToExecute()) {
            updateCustomData()
        }
    }

    // Persisted on every change; lazily restored from prefs while still empty
    var country: String = ""
        set(value) {
            field = value
            twcPrefs.putString(TwcPrefs.Keys.APPTENTIVE_COUNTRY, value)
            LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "apptentive receives and persists country %s", value)
        }
        get() {
            // An empty string means "not loaded yet", so a country stored as "" is read from prefs
            // again on every get.
            if ("" == field) {
                field = twcPrefs.getString(TwcPrefs.Keys.APPTENTIVE_COUNTRY, "")
            }
            return field
        }

    // This writes the flag to prefs; this class never reads it back.
    fun setGDPRExempt(data: Boolean) {
        twcPrefs.putBoolean(TwcPrefs.Keys.APPTENTIVE_GDPR_EXEMPT, data)
    }

    // Both conditions must hold, and the country check is case-sensitive, so "us" is rejected;
    // reading country here may load it from prefs.
    private fun allowToExecute(): Boolean {
        val apptentiveFeature: Feature = airlockManager.getFeature("analytics.Apptentive")
        val airlock = apptentiveFeature.isOn
        if (airlock && country == "US") {
            LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "apptentive allow to execute")
            return true
        }
        LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "apptentive not allow because airlock: %s and country: %s.", airlock, country)
        return false
    }


    /*
     * Public functions
     * */
    fun register(application: FlagshipApplication): ApptentiveManager {
        // Returns this whether or not the SDK was registered, so calls can be chained.
        if (allowToExecute()) {
            registerSDK(application)
        }
        return this
    }

    private fun registerSDK(application: FlagshipApplication) {
        if (!registered) {
            val key = context.resources.getString(R.string.apptentive_key)
            val signature = context.resources.getString(R.string.apptentive_signature)
            Apptentive.register(application as Application, ApptentiveConfiguration(key, signature))
            registered = true
            LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "apptentive registered with %s", key)
        }
    }

    // Otto calls this for each posted ApptentiveEvent once this object is registered on a bus; the
    // gate is checked later, in tagScreen.
    @Subscribe
    fun onHandleEvent(apptentiveEvent: ApptentiveEvent) {
        tagScreen(apptentiveEvent)
    }


    /*
     * Help-Functions
     * */
    private val daysSinceAppInstall: Int
        get() {
            // 0L stands for no stored first-launch date and gives 0 days.
            val appLaunchTimeInMs = twcPrefs.getLong(TwcPrefs.Keys.APP_FIRST_LAUNCH_DATE_IN_MILLISECONDS, 0L)
            // Whole days are counted with truncation; for example, a first launch 36 hours ago
            // gives 129,600,000 / 86,400,000 = 1.
            return if (appLaunchTimeInMs == 0L) 0 else ((System.currentTimeMillis() - appLaunchTimeInMs) / TimeUnit.DAYS.toMillis(1)).toInt()
        }

    private fun tagScreen(apptentiveEvent: ApptentiveEvent) {
        val activityContext = context
        val allowToExecute = allowToExecute()
        if (allowToExecute) {
            // Custom data is refreshed before engage, so the event carries current values.
            updateCustomData()
            Apptentive.engage(activityContext, apptentiveEvent.eventName)
            LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "Apptentive tag %s", apptentiveEvent.eventName)
        } else if (!allowToExecute) {
            LogUtil.d("Apptentive", LoggingMetaTags.TWC_LOCALYTICS, "Apptentive not allow to tag %s", apptentiveEvent.eventName)
        }
    }

    // Reads from the prefs passed in rather than the field, and turns a boolean pref into "Yes" or
    // "No".
    fun getYesNo(twcPrefs: Prefs<TwcPrefs.Keys>, key: TwcPrefs.Keys, defaultValue: Boolean): String {
        return if (twcPrefs.getBoolean(key, defaultValue)) "Yes" else "No"
    }

    private fun updateCustomData() {
        Apptentive.addCustomPersonData("Days Since First Install", daysSinceAppInstall)
        // Always sends the same resource string, whatever the event was.
        Apptentive.addCustomPersonData("Screen Category", context.getString(R.string.navbar_current_conditions_menu_text))
        Apptentive.addCustomPersonData("Is Location In Local Severe", if (isSevere) "Yes" else "No")
        // Each alert pref defaults to false, so a missing key is reported as "No".
        Apptentive.addCustomPersonData("Has Breaking News Alert Enabled", getYesNo(twcPrefs, TwcPrefs.Keys.BREAKING_NEWS_ALERTS, false))
        Apptentive.addCustomPersonData("Has Real-time Rain Alert Enabled", getYesNo(twcPrefs, TwcPrefs.Keys.REAL_TIME_RAIN_ALERTS, false))
        Apptentive.addCustomPersonData("Has Severe Alert Enabled", getYesNo(twcPrefs, TwcPrefs.Keys.SEVERE_ALERTS, false))
        Apptentive.addCustomPersonData("Has Lightning Strikes Alert Enabled", getYesNo(twcPrefs, TwcPrefs.Keys.LIGHTNING_ALERTS, false))
        Apptentive.addCustomPersonData("Has Paid Subscription", getYesNo(twcPrefs, TwcPrefs.Keys.AD_FREE_PURCHASED, false))
    }

    companion object
}
