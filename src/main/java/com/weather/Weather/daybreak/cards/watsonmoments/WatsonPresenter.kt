/*
 * Supplies a card's onboarding texts and tracks how often its onboarding has been shown, while
 * reporting taps and views to analytics. Texts are read once from WatsonStringProvider when the
 * presenter is built. The shown-count lives in an int pref under a key each subclass chooses, and
 * isOnBoardingRequired compares it with a limit from the same provider.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsEvent
import com.weather.Weather.partner.PartnerUtil
import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs

import de.infonline.lib.IOLViewEvent

abstract class WatsonPresenter (
    private val stringProvider: WatsonStringProvider,
    private val localyticsHandler: LocalyticsHandler,
    private val partnerUtil: PartnerUtil,
    private val prefs: Prefs<TwcPrefs.Keys>
) {

    companion object {
        private const val TWC_NEWS_WATSON_MOMENTS_CARD_IOL_LABEL = "twc_news_aa_1-1-1-2-2-1-2-1"
        private const val TWC_NEWS_WATSON_MOMENTS_CARD_CALL_TO_ACTION = "WatsonPresenter"
    }

    /**
     * Each subclass picks its own key, so each keeps a separate shown-count.
     */
    abstract fun getOnBoardingKey() : TwcPrefs.Keys

    /**
     * These are read once at construction, so later configuration changes are not seen by an
     * existing presenter.
     */
    val title = stringProvider.provideWatsonFeedCardTitle()
    val secondTitle = stringProvider.provideWatsonFeedCardSecondaryTitle()
    val onBoardingToolTipTitle = stringProvider.provideOnboardingTitleOne() to stringProvider.provideOnboardingTitleTwo()
    val onboardingContent = stringProvider.provideOnboardingContent()
    private val numberOfTimesToOnBoardUser = stringProvider.provideNumberOfTimesToShowOnBoarding()

    fun incrementOnBoardedPref() {
        // Callers record a showing here so that isOnBoardingRequired eventually turns false.
        prefs.incrementIntPref(getOnBoardingKey(), 0)
    }

    fun isOnBoardingRequired() : Boolean {
        // A missing pref reads as 0; with the default limit of 3, counts 0, 1 and 2 return true
        // and 3 returns false.
        return prefs.getInt(getOnBoardingKey(), 0) < numberOfTimesToOnBoardUser
    }

    open fun onClick(attributeValue: String) {
        // Open so subclasses can add to the call-to-action tagging, with the tapped element as
        // LINK_NAME.
        localyticsHandler.tagEvent(WatsonMomentsEvent.CALL_TO_ACTION, hashMapOf(WatsonMomentsAttribute.LINK_NAME to attributeValue))
    }

    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, TWC_NEWS_WATSON_MOMENTS_CARD_IOL_LABEL, TWC_NEWS_WATSON_MOMENTS_CARD_CALL_TO_ACTION)
    }

    fun onScreenSettle() {
        // The view is recorded against the card id taken from the configuration.
        localyticsHandler.mainFeedSummaryRecorder.recordWatsonMomentsCardViewed(FeedSummaryAttribute.WATSON_MOMENTS, stringProvider.provideFeedCardId())
    }
}
