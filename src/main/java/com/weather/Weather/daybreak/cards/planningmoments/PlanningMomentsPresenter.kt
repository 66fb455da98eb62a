/*
 * Drives the planning moments card. On attach it renders a loading state, then loads the ad config
 * and Airlock data on the io scheduler and renders results or an error on the main scheduler.
 * Separately, it applies the current gradient as the ad container background. Data flows from the
 * interactor through handleData and modelToViewState, which builds PlanningMomentsData from the
 * Airlock feature configuration via PlanningMomentsStringProvider. The view field is the shared
 * state: attach must precede any fetch, and detach clears it and disposes all three subscriptions.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.DaybreakGradientProvider
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import de.infonline.lib.IOLViewEvent

import javax.inject.Inject

class PlanningMomentsPresenter @Inject constructor(
        private val interactor: PlanningMomentsInteractor,
        private val gradientProvider: DaybreakGradientProvider,
        private val localyticsHandler: LocalyticsHandler,
        private val partnerUtil: PartnerUtil,
        private val schedulerProvider: SchedulerProvider)
    : PlanningMomentsMvpContract.Presenter {

    /**
     * Set only by attach and cleared by detach; callbacks check it for null, so results arriving
     * after detach are dropped.
     */
    var view: PlanningMomentsMvpContract.View? = null
        private set
    /**
     * Each subscription has its own property so that detach can dispose the ad preload, data and
     * gradient work separately.
     */
    private var adPrefetchDisposable by DisposableDelegate()
    private var dataFetchDisposable by DisposableDelegate()
    private var gradientFetchDisposable by DisposableDelegate()

    private fun fetchData() {
        // Copied to a local so the null check smart-casts for the rest of the method.
        val view = view
        // Only attach calls this, and it sets the view first, so a null here means the call order
        // was broken.
        if (view == null) {
            throw IllegalStateException("Attempt to fetch data with view detached")
        } else {
            LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Fetching data, rendering loading state")
            view.render(PlanningMomentsViewState.Loading)
            // The work runs on the io scheduler, and results come back on main because handleData
            // and handleError touch the view; the emitted pair is destructured into the ad config
            // and the Airlock manager.
            dataFetchDisposable = interactor.getData()
                    .observeOn(schedulerProvider.main())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe({ (adConfig, airlockManager) -> handleData(adConfig, airlockManager) },
                            { throwable -> handleError(throwable) })
            gradientFetchDisposable = gradientProvider.getCurrentGradientItem()
                    .observeOn(schedulerProvider.main())
                    .subscribe({ gradientDrawableItem ->
                        val gradientResId = gradientDrawableItem.gradientResId
                        // A severe gradient ignores its own resource and uses the fixed severe
                        // feed background.
                        if (gradientDrawableItem.isSevere) {
                            this.view?.setAdViewContainerBackground(R.drawable.severe_feed_background)
                        } else {
                            this.view?.setAdViewContainerBackground(gradientResId)
                        }
                    })
        }
    }

    private fun handleData(adConfig: ViewAdConfig, airlockManager: AirlockManager) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Got data")
        // Skips rendering if the view detached while the request was in flight.
        view?.let {
            LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Converting and rendering")
            it.render(modelToViewState(adConfig, airlockManager))
        }
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.e(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, throwable, "Got error")
        view?.let {
            LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Rendering error state")
            it.render(PlanningMomentsViewState.Error(throwable))
        }
    }

    /**
     * A fresh string provider is built for each result, so every field reflects the Airlock
     * configuration at render time.
     */
    private fun modelToViewState(adConfig: ViewAdConfig, airlockManager: AirlockManager): PlanningMomentsViewState {
        PlanningMomentsStringProvider(airlockManager).apply {
            return PlanningMomentsViewState.Results(adConfig, PlanningMomentsData(
                    imageUrl = provideImageUrl(),
                    insightTitle = provideTitle(),
                    insightDescription = provideDescription(),
                    buttonText = provideButtonText(),
                    insightDestination = provideDestination(),
                    analyticsName = provideAnalyticsString(),
                    scrollToPosition = provideScrollToPosition()
            ))
        }
    }

    /**
     * Delivers to the view passed in, not the attached one, so it can run before attach.
     */
    override fun adPreload(view: PlanningMomentsMvpContract.View) {
        adPrefetchDisposable = interactor.getAd()
                .observeOn(schedulerProvider.main())
                .subscribe { adConfig -> view.adPreload(adConfig) }
    }

    override fun attach(view: PlanningMomentsMvpContract.View) {
        this.view = view
        fetchData()
    }

    /**
     * After this, a new attach starts a fresh fetch with a loading state.
     */
    override fun detach() {
        view = null
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
        gradientFetchDisposable.dispose()
    }

    override fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG)
    }

    override fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.PLANNING_MOMENTS)
    }

    companion object {
        // Tag used for logging and partner event reporting
        private const val TAG = "PlanningMomentsPresenter"
    }

}
