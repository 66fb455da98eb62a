package com.weather.Weather.beacons

import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends the onboarding-screen beacon when the user leaves an onboarding screen: the screen's name
 * and number, the whole seconds spent on it, the option chosen there (null when the screen offers
 * none) and whether log in, sign up or skip was tapped are set in [BeaconState] and the
 * "Beacons.Onboarding Screen" event is sent with them.
 */
open class OnboardingScreenBeaconSender @Inject constructor(
    private val beaconService: BeaconService,
    private val beaconState: BeaconState,
    @Named("Beacons.Onboarding Screen") private val onboardingScreenEvent: Lazy<Event>,
) {

    open fun sendOnboardingScreenBeacons(
        screenName: String,
        timeOnScreenSeconds: Int,
        screenNumber: Int,
        option: String?,
        clickedLogin: Boolean,
        clickedSignUp: Boolean,
        clickedSkip: Boolean,
    ) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "sendOnboardingScreenBeacons: screen=%s (%s), seconds=%s", screenName, screenNumber, timeOnScreenSeconds)
        beaconState.set(BeaconAttributeKey.ONBOARDING_SCREEN_NAME, screenName)
        beaconState.set(BeaconAttributeKey.ONBOARDING_TIME_ON_SCREEN, timeOnScreenSeconds)
        beaconState.set(BeaconAttributeKey.ONBOARDING_SCREEN_NUMBER, screenNumber)
        beaconState.set(BeaconAttributeKey.ONBOARDING_OPTION, option)
        beaconState.set(BeaconAttributeKey.ONBOARDING_CLICKED_LOG_IN, clickedLogin)
        beaconState.set(BeaconAttributeKey.ONBOARDING_CLICKED_SIGN_UP, clickedSignUp)
        beaconState.set(BeaconAttributeKey.ONBOARDING_CLICKED_SKIP, clickedSkip)
        beaconService.sendBeacons(onboardingScreenEvent.get())
    }

    private companion object {
        const val TAG = "OnboardingScreenBeaconSender"
    }
}
