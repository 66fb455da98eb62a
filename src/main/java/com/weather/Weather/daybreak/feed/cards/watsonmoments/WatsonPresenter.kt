package com.weather.Weather.daybreak.feed.cards.watsonmoments

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.partner.PartnerUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.prefs.PrefsStorage
import com.weather.util.prefs.TwcPrefs
import com.weather.util.rx.SchedulerProvider

/** The base presenter for all the watson cards */
abstract class WatsonPresenter internal constructor(configProvider: AirlockManager,
                                                    val schedulerProvider: SchedulerProvider,
                                                    private val stringProvider: WatsonStringProvider,
                                                    override val localyticsHandler: LocalyticsHandler,
                                                    override val partnerUtil: PartnerUtil,
                                                    private val prefs: PrefsStorage<TwcPrefs.Keys>,
                                                    override val beaconService: BeaconService,
                                                    override val beaconState: BeaconState,
                                                    override val cardClickedEvent: Event,
                                                    override val cardViewedEvent: Event,
                                                    private val watsonOnboardingClickEvent: Event): 
        CardPresenter<WatsonMomentsCardContract.View>(configProvider) {
    /**
     * Each subclass supplies its own key, so every card type keeps a separate on-boarding count.
     */
    abstract val onBoardingKey: TwcPrefs.Keys
    /**
     * Read once at construction, so later config changes do not affect this instance.
     */
    private val numberOfTimesToOnBoardUser: Int = stringProvider.provideNumberOfTimesToShowOnBoarding()
    val secondTitle: String get() = stringProvider.provideWatsonFeedCardSecondaryTitle()
    val title: String get() = stringProvider.provideWatsonFeedCardTitle()
    /**
     * The first value fills the learn-about text and the second fills the insights text. Both are
     * re-read from the provider on every access.
     */
    val onBoardingToolTipTitle get() = Pair(stringProvider.provideOnboardingTitleOne(), stringProvider.provideOnboardingTitleTwo())
    val onboardingContent: List<String> get() = stringProvider.provideOnboardingContent()

    /** Called by the view when the user clicks anything relating to the watson feed card or tooltip */
    open fun onClick(attributeValue: String) {
        // The attribute is set before sending, so the beacon records which element was clicked.
        beaconState.set(BeaconAttributeKey.WATSON_MOMENTS_ONBOARDING_LINK_NAME, attributeValue)
        beaconService.sendBeacons(watsonOnboardingClickEvent)
    }

    /** True while the user has been on-boarded fewer times than configured. */
    fun isOnBoardingRequired(): Boolean {
        // An unset count reads as 0. With a configured limit of 3, on-boarding is required while
        // the stored count is 0, 1 or 2, and never when the limit is 0 or less.
        return prefs.getInt(onBoardingKey, 0) < numberOfTimesToOnBoardUser
    }

    /** A user is only allowed to see on boarding a certain amount of times. This keeps track of those times.  */
    fun incrementOnBoardedPref() {
        // isOnBoardingRequired only turns false after this has been called enough times.
        prefs.incrementIntPref(onBoardingKey, 0)
    }
}
