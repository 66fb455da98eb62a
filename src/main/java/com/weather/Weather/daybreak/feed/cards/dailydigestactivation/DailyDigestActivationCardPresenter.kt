/*
 * Presents a card that offers daily digest notifications for the active location. Attaching starts
 * a coroutine on the main scope that stores the view and re-renders on each subscription state
 * emission. Each emission either shows the card with an enabled switch or hides it, depending on
 * the interactor and the frequency cap. Toggling the switch runs a subscription request off the
 * main thread, then renders the outcome or a navigate state. The view field is set by attach and
 * cleared by detach, and updateNotification does nothing unless a view is attached.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.Weather.beacons.AlertsBeaconSender
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.upsx.UpsxRepository
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.coroutines.CoroutineScopeProvider
import com.weather.util.coroutines.JobDelegate
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class DailyDigestActivationCardPresenter(private val stringProvider: DailyDigestStringProvider,
                                         override val partnerUtil: PartnerUtil,
                                         configProvider: AirlockManager,
                                         override val beaconService: BeaconService,
                                         override val beaconState: BeaconState,
                                         override val mParticleService: MParticleService,
                                         override val cardClickedEvent: Event,
                                         override val cardViewedEvent: Event,
                                         internal val dailyDigestFrequencyCap: DailyDigestFrequencyCap,
                                         internal val dailyDigestNotificationForActiveLocationInteractor: DailyDigestNotificationForActiveLocationInteractor,
                                         private val coroutineScope: CoroutineScopeProvider,
                                         private val alertsBeaconSender: AlertsBeaconSender) : CardPresenter<DailyDigestActivationCardContract.View>(configProvider), DailyDigestActivationCardContract.Presenter {

    private var view: DailyDigestActivationCardContract.View? = null
    /**
     * Keeps the collecting coroutine started by attach so that detach can cancel it.
     */
    private var job: Job by JobDelegate()

    /**
     * Callers pass isSwitchEnabled false while a subscription request is in flight, and true once
     * the state is settled.
     */
    internal fun createSuccessData(isSwitchChecked: Boolean, isSwitchEnabled: Boolean) =
        DailyDigestResult.Success(
            title = stringProvider.provideTitle(),
            description = stringProvider.provideDescription(),
            ctaText = stringProvider.provideCtaText(),
            isSwitchChecked = isSwitchChecked,
            isSwitchEnabled = isSwitchEnabled)

    override fun attach(view: DailyDigestActivationCardContract.View) {
        job = coroutineScope.main.launch {
            // Runs inside the launched coroutine, so a second attach without detach fails there
            // rather than in the caller.
            check(this@DailyDigestActivationCardPresenter.view == null) {
                "attach: already attached to ${this@DailyDigestActivationCardPresenter.view}, can't attach to $view"
            }
            this@DailyDigestActivationCardPresenter.view = view
            // Card visibility is re-checked on every emission, so the card can switch to Hide
            // later, for example once the frequency cap is passed.
            dailyDigestNotificationForActiveLocationInteractor.isSubscribedToNotification().collect { isSubscribed ->
                if (dailyDigestNotificationForActiveLocationInteractor.isCardEnabled() && !dailyDigestFrequencyCap.isPastViewingMaxCount()) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_DAILY_DIGEST_ACTIVATION, "is daily digest enabled=%s", isSubscribed)
                    view.render(createSuccessData(isSubscribed, true))
                } else {
                    view.render(DailyDigestResult.Hide)
                }
            }
        }
    }


    override fun detach() {
        job.cancel()
        view = null
    }

    override fun updateNotification(isChecked: Boolean) {
        coroutineScope.main.launch {
            // The local copy stays non-null across the suspension below, even if detach clears the
            // field meanwhile.
            val viewCopy = view ?: return@launch
            // Shows the requested state with the switch disabled, so the user cannot toggle again
            // before the result arrives.
            viewCopy.render(createSuccessData(isChecked, false))
            val result = withContext(UpsxRepository.defaultDispatcher) {
                dailyDigestNotificationForActiveLocationInteractor.subscribeToNotification(isChecked)
            }
            if (!result.isNavigate) {
                // A beacon is sent only when the request took effect: asking for true and getting
                // true sends it, while getting false sends none and just shows false again.
                if (result.isSubscribed == isChecked) {
                    alertsBeaconSender.sendSubscriptionChangedBeacons(BeaconAttributeValue.DAILY_DIGEST_ACTIVATION_CARD_ALERT, result.isSubscribed, "card")
                }
                viewCopy.render(createSuccessData(result.isSubscribed, true))
            } else {
                // Navigate replaces the card state whenever the interactor's result asks for
                // navigation.
                viewCopy.render(DailyDigestResult.Navigate)
            }
        }
    }
}
