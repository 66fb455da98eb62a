/*
 * Drives a generic marketing feed card: at construction it gives the card's feature name to the
 * frequency cap. On attach it decides, on the main coroutine scope, whether the view gets a Hide
 * result or a Success built from the resource provider. Attach and detach must alternate, because
 * attach fails while a view is still held, and detach cancels the pending render job and drops the
 * view. Each half-visible event bumps the frequency cap, which later attaches consult.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.daybreak.feed.CardConfig
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.partner.PartnerUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.coroutines.CoroutineScopeProvider
import com.weather.util.coroutines.JobDelegate
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GenericMarketingCardPresenter(cardConfig: CardConfig,
                                    private val resourceProvider: GenericMarketingResourceProvider,
                                    override val partnerUtil: PartnerUtil,
                                    configProvider: AirlockManager,
                                    override val beaconService: BeaconService,
                                    override val beaconState: BeaconState,
                                    override val mParticleService: MParticleService,
                                    override val cardClickedEvent: Event,
                                    override val cardViewedEvent: Event,
                                    private val genericMarketingFrequencyCap: GenericMarketingCardFrequencyCap,
                                    private val coroutineScope: CoroutineScopeProvider):
        CardPresenter<GenericMarketingCardContract.View>(configProvider),
        GenericMarketingCardContract.Presenter {

    /**
     * Set only inside the attach coroutine and cleared by detach; non-null means a view is
     * currently attached.
     */
    private var view : GenericMarketingCardContract.View? = null
    private var job: Job by JobDelegate()

    init {
        setCardConfig(cardConfig)
        // The cap learns the feature name here, before attach queries it with that same name.
        genericMarketingFrequencyCap.initWithName(cardConfig.featureName)
    }

    /**
     * Each provider call looks the config up again by feature name, so a missing config makes the
     * first call throw IllegalStateException inside the attach coroutine.
     */
    private fun createSuccessData(): GenericMarketingResult.Success {
        val cardName = cardConfig.featureName
        return GenericMarketingResult.Success(
                title = resourceProvider.provideTitle(cardName),
                description = resourceProvider.provideDescription(cardName),
                ctaText = resourceProvider.provideCtaText(cardName),
                actionText = resourceProvider.provideActionText(cardName),
                startColor = resourceProvider.provideStartColor(cardName),
                endColor = resourceProvider.provideEndColor(cardName),
                featureURL = resourceProvider.provideFeatureURL(cardName),
                iconURL = resourceProvider.provideIconURL(cardName),
                destinationClass = resourceProvider.provideDestinationClass(cardName),
                extras = resourceProvider.provideDestinationExtras(cardName),
                data = resourceProvider.provideData(cardName)
        )
    }

    override fun attach(view: GenericMarketingCardContract.View) {
        job = coroutineScope.main.launch {
            // The check runs when the coroutine starts, not when attach is called, so two attaches
            // without a detach between them fail inside the launched job.
            if (this@GenericMarketingCardPresenter.view != null) {
                throw IllegalStateException("attach: already attached to ${this@GenericMarketingCardPresenter.view}, can't attach to $view")
            }
            this@GenericMarketingCardPresenter.view = view
            LogUtil.d(TAG, LoggingMetaTags.TWC_GENERIC_MARKETING, "attach generic marketing")
            if (genericMarketingFrequencyCap.isPastViewingMaxCount(cardConfig.featureName)) {
                view.render(GenericMarketingResult.Hide)
            } else {
                view.render(createSuccessData())
            }
        }
    }

    override fun detach() {
        // Cancelling keeps a launched render that has not started yet from setting the view again
        // after it is cleared.
        job.cancel()
        view = null
    }

    override fun handleOneHalfViewVisible() {
        // Counts one viewing; the max-count check happens only on the next attach, so a card
        // already shown stays visible.
        genericMarketingFrequencyCap.increment()
    }
}
