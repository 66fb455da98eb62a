/*
 * Drives a feed card that offers real-time rain notifications. Attaching launches a coroutine that
 * collects the interactor's subscription flow and renders either Hide or a Success state. Toggling
 * the switch first renders a disabled Success, then runs the subscription request on another
 * dispatcher. Afterwards it renders only to the captured view, and only if that view is still
 * attached. The view and job fields are shared by attach, detach and updateNotification, so each
 * attach must be followed by detach before attaching again.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealTimeRainActivationCardPresenter(
    private val stringProvider: RealTimeRainStringProvider,
    override val partnerUtil: PartnerUtil,
    configProvider: AirlockManager,
    override val beaconService: BeaconService,
    override val beaconState: BeaconState,
    override val mParticleService: MParticleService,
    override val cardClickedEvent: Event,
    override val cardViewedEvent: Event,
    internal val realTimeRainNotificationForActiveLocationInteractor: RealTimeRainNotificationForActiveLocationInteractor,
    private val coroutineScope: CoroutineScopeProvider,
    private val alertsBeaconSender: AlertsBeaconSender
) : CardPresenter<RealTimeRainActivationCardContract.View>(configProvider),
    RealTimeRainActivationCardContract.Presenter {

    private var view: RealTimeRainActivationCardContract.View? = null
    /**
     * Detach cancels this job, which ends the flow collection started in attach.
     */
    private var job: Job by JobDelegate()

    /**
     * updateNotification passes isSwitchEnabled false while a request is in flight, and true once
     * a result or flow value arrives.
     */
    internal fun createSuccessData(isSwitchChecked: Boolean, isSwitchEnabled: Boolean): RealTimeRainResult.Success {
        return RealTimeRainResult.Success(
            stringProvider.provideDescription(),
            stringProvider.provideCtaText(),
            isSwitchChecked,
            isSwitchEnabled
        )
    }

    override fun attach(view: RealTimeRainActivationCardContract.View) {
        job = coroutineScope.main.launch {
            // The check runs inside the coroutine, so attaching twice without detach fails there
            // rather than at the call.
            check(this@RealTimeRainActivationCardPresenter.view == null) {
                "attach: already attached to ${this@RealTimeRainActivationCardPresenter.view}, can't attach to $view"
            }
            this@RealTimeRainActivationCardPresenter.view = view
            realTimeRainNotificationForActiveLocationInteractor.isSubscribedToNotification().collect { isSubscribed ->
                when {
                    // Subscribed users never see the card, so Success from this collector always
                    // carries isSubscribed false.
                    isSubscribed -> view.render(RealTimeRainResult.Hide)
                    realTimeRainNotificationForActiveLocationInteractor.isCardEnabled() -> {
                        LogUtil.d(
                            TAG,
                            LoggingMetaTags.TWC_REAL_TIME_RAIN_ACTIVATION,
                            "is real time rain enabled=%s",
                            isSubscribed
                        )
                        // In this branch isSubscribed is false, so the switch starts unchecked and
                        // enabled.
                        view.render(createSuccessData(isSubscribed, true))
                    }
                    else -> view.render(RealTimeRainResult.Hide)
                }
            }
        }
    }

    override fun detach() {
        // Only the attach coroutine is cancelled; coroutines launched by updateNotification keep
        // running.
        job.cancel()
        view = null
    }

    override fun updateNotification(isChecked: Boolean) {
        coroutineScope.main.launch {
            // If no view is attached, the toggle is ignored.
            val view = view ?: return@launch
            view.render(createSuccessData(isChecked, false))
            val subscription = withContext(UpsxRepository.defaultDispatcher) {
                realTimeRainNotificationForActiveLocationInteractor.subscribeToNotification(isChecked)
            }
            // Reference equality: if detach or a new attach happened during the request, renders
            // are skipped, but beacons below are still sent.
            val attached = this@RealTimeRainActivationCardPresenter.view === view

            // A navigate result renders Navigate and sends no beacon.
            if (subscription.isNavigate) {
                if (attached) view.render(RealTimeRainResult.Navigate)
            } else {
                // Only send the beacons when the subscription change took effect.
                if (subscription.isSubscribed == isChecked) {
                    alertsBeaconSender.sendSubscriptionChangedBeacons(
                        BeaconAttributeValue.REAL_TIME_RAIN_ACTIVATION_CARD_ALERT, subscription.isSubscribed, "card"
                    )
                }
                // Re-enables the switch with the actual state. For example, a request for true
                // that returns false shows the switch unchecked and sends no beacon.
                if (attached) view.render(createSuccessData(subscription.isSubscribed, true))
            }
        }
    }
}
