/*
 * Drives the allergy card view. attach stores the view, registers the interactor on the bus and
 * starts a fetch that first renders Loading, then Results or Error from the interactor's combined
 * stream. Each result becomes a view state by asking the trigger provider for trigger data built
 * from the weather and the string provider. detach clears the view before disposing subscriptions,
 * and both handlers drop emissions once the view is null. Ad preloading is a separate subscription
 * that delivers straight to the view passed in.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonPresenter
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject

class AllergyPresenter @Inject constructor(
    private val stringProvider: AllergyStringProvider,
    private val allergyTriggerProvider: AllergyTriggerProvider,
    private val interactor: AllergyInteractor,
    localyticsHandler: LocalyticsHandler,
    prefs: Prefs<TwcPrefs.Keys>,
    partnerUtil: PartnerUtil

) : WatsonPresenter(stringProvider, localyticsHandler, partnerUtil, prefs), AllergyMvpContract.Presenter {

    var view: AllergyMvpContract.View? = null
        private set
    /**
     * Null from the start of each fetch until a result arrives, then holds that result's ad
     * config.
     */
    var adConfig: ViewAdConfig? = null
    private val onBoardingKey: TwcPrefs.Keys = TwcPrefs.Keys.WM_ALLERGY_ONBOARD_SHOWN_NUM
    private var dataFetchDisposable by DisposableDelegate()
    private var adPrefetchDisposable by DisposableDelegate()
    /**
     * Read once at construction; the string provider passes 3000 as its default.
     */
    val animationDuration: Long = stringProvider.provideImageRefreshDuration()

    private fun fetchData() {
        // This is only reached from attach, which sets view first.
        val currentView = view ?: throw IllegalStateException("Attempt to fetch data with view detached")
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Fetching data, rendering loading state")
        adConfig = null
        currentView.render(AllergyViewState.Loading)

        // Keeps emitting on every later weather or ad update while subscribed, and each emission
        // re-renders Results.
        dataFetchDisposable = interactor.getData().subscribe(handleData(), handleError())
    }

    /**
     * An emission that lands after detach is ignored because view is null by then.
     */
    private fun handleData(): (AllergyData) -> Unit = { incomingModel ->
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Got data")
        view?.let {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Converting and rendering")
            adConfig = incomingModel.adConfig
            it.render(modelToViewState(incomingModel.weather, incomingModel.adConfig))
        }
    }

    private fun handleError(): (Throwable) -> Unit = { error ->
        LogUtil.e(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, error, "Got error")
        view?.let {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Rendering error state")
            it.render(AllergyViewState.Error(error))
        }
    }

    private fun modelToViewState(weatherForLocation: WeatherForLocation, adConfig: ViewAdConfig) : AllergyViewState.Results {
        val triggerData: AllergyTriggerData = allergyTriggerProvider.getTriggerData(weatherForLocation, stringProvider)
        return AllergyViewState.Results(weatherForLocation, adConfig, triggerData)
    }

    /**
     * Uses the view passed in rather than the attached one and does not need attach; detach
     * disposes this subscription too.
     */
    fun adPreload(view: AllergyMvpContract.View) {
        adPrefetchDisposable = interactor.getAdConfig().subscribe {
            view.adPreload(it)
        }
    }

    fun attach(view: AllergyMvpContract.View) {
        this.view = view
        interactor.setup()
        fetchData()
    }

    /**
     * Clearing view first means an emission that races the disposal renders nothing.
     */
    fun detach() {
        view = null
        interactor.tearDown()
        dataFetchDisposable.dispose()
        adPrefetchDisposable.dispose()
    }

    override fun getOnBoardingKey(): TwcPrefs.Keys = onBoardingKey

    companion object {
        private const val TAG = "AllergyPresenter"
    }
}
