/*
 * Turns the Airlock feature "HomeScreen.Cards" into the ordered list of card views the home feed
 * shows, and passes ad commands on to the attached feed view. attachView subscribes to the
 * interactor's Airlock stream. Each emission is mapped by getCardConfiguration into a list of
 * views, which is rendered only when it differs from the list kept in cardsConfiguration. The ad
 * methods forward to the view when one is attached and do nothing otherwise. detachView follows
 * attachView to dispose the subscription and drop the view.
 */
package com.weather.Weather.daybreak.cards.container

import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.daybreak.CardFeedContract
import com.weather.Weather.daybreak.cards.ads.AdCard
import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.breakingnews.BreakingNewsView
import com.weather.Weather.daybreak.cards.copyright.CopyRightView
import com.weather.Weather.daybreak.cards.current.CurrentConditionsCardView
import com.weather.Weather.daybreak.cards.dailyforecast.DailyForecastCardView
import com.weather.Weather.daybreak.cards.healthactivities.HealthActivitiesView
import com.weather.Weather.daybreak.cards.hourlyforecast.HourlyForecastCardView
import com.weather.Weather.daybreak.cards.hurricane.HurricaneCardView
import com.weather.Weather.daybreak.cards.news.NewsView
import com.weather.Weather.daybreak.cards.planningmoments.PlanningMomentsView
import com.weather.Weather.daybreak.cards.privacy.PrivacyCardView
import com.weather.Weather.daybreak.cards.radar.AnimatedRadarCard
import com.weather.Weather.daybreak.cards.radar.RadarView
import com.weather.Weather.daybreak.cards.seasonal.SeasonalHubCard
import com.weather.Weather.daybreak.cards.sponsoredcontent.SponsoredContentView
import com.weather.Weather.daybreak.cards.todaydetails.TodayDetailsView
import com.weather.Weather.daybreak.cards.videos.VideosView
import com.weather.Weather.daybreak.cards.watsonmoments.allergy.AllergyView
import com.weather.Weather.daybreak.cards.watsonmoments.flu.FluView
import com.weather.Weather.daybreak.cards.web.WebViewCard
import com.weather.Weather.daybreak.cards.widgetactivation.WidgetActivationCardView
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.airlock.sdk.AirlockManager

import dagger.Lazy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class CardFeedConfigHandler @Inject constructor(
        private val interactor: AirlockManagerInteractor,
        private val schedulers: SchedulerProvider,
        todayDetailsView: Lazy<TodayDetailsView>,
        seasonalHubCard: Lazy<SeasonalHubCard>,
        radarView: Lazy<RadarView>,
        watsonFluView: Lazy<FluView>,
        watsonAllergyView: Lazy<AllergyView>,
        dailyForecastView: Lazy<DailyForecastCardView>,
        healthActivitiesView: Lazy<HealthActivitiesView>,
        videosView: Lazy<VideosView>,
        hurricaneView: Lazy<HurricaneCardView>,
        newsView: Lazy<NewsView>,
        breakingNewsView: Lazy<BreakingNewsView>,
        airQualityCardView: Lazy<AirQualityCardView>,
        sponsoredContentView: Lazy<SponsoredContentView>,
        widgetActivationCardView: Lazy<WidgetActivationCardView>,
        private val copyright: Lazy<CopyRightView>,
        private val currentConditionsCardView: Lazy<CurrentConditionsCardView>,
        hourlyForecastView: Lazy<HourlyForecastCardView>,
        privacyView: Lazy<PrivacyCardView>,
        planningMomentsView: Lazy<PlanningMomentsView>,
        animatedRadar: Lazy<AnimatedRadarCard>,
        webView: Lazy<WebViewCard>,
        adCard: Lazy<AdCard>
    ) : CardFeedContract.Presenter {

    /**
     * Maps Airlock child feature names to card views. The lookup is exact and case-sensitive, and
     * a child whose name has no key here is left out of the feed.
     */
    private val cards: Map<String, Lazy<out IndexableView>> = mapOf(
            "HomeScreen.BreakingNews" to breakingNewsView,
            "HomeScreen.Today" to todayDetailsView,
            "HomeScreen.Seasonal Hub" to seasonalHubCard,
            "HomeScreen.AirQuality" to airQualityCardView,
            "HomeScreen.Video" to videosView,
            "HomeScreen.Radar" to radarView,
            "HomeScreen.Watson Moments" to watsonFluView,
            "HomeScreen.Watson Moments Allergy" to watsonAllergyView,
            "HomeScreen.Daily Forecast" to dailyForecastView,
            "HomeScreen.News" to newsView,
            "HomeScreen.Health Activity" to healthActivitiesView,
            "HomeScreen.Hurricane" to hurricaneView,
            "HomeScreen.Hourly Forecast" to hourlyForecastView,
            "HomeScreen.Privacy" to privacyView,
            "HomeScreen.Sponsored Content" to sponsoredContentView,
            "HomeScreen.Widget Activation" to widgetActivationCardView,
            "HomeScreen.Planning Moments" to planningMomentsView,
            "HomeScreen.AnimatedRadar" to animatedRadar,
            "Homescreen.Webview" to webView,
            "HomeScreen.Ad Card 1" to adCard)


    private val cardsConfiguration: MutableList<IndexableView> = mutableListOf()
    /**
     * Null while detached, and every forwarding method uses a safe call, so calls before
     * attachView or after detachView are ignored.
     */
    private var view: CardFeedContract.View? = null
    /**
     * Holds the Airlock subscription made in attachView, which detachView disposes.
     */
    var disposable: Disposable by DisposableDelegate()

    override fun attachView(view: CardFeedContract.View) {
        this.view = view
        // observeOn comes before map, so getCardConfiguration runs on the main scheduler, and so
        // does the first creation of any Lazy view. The subscriber renders to the view passed in
        // here, not to the field.
        disposable = interactor.airlockData
                .observeOn(schedulers.main())
                .map { getCardConfiguration(it) }
                .subscribe {
                    //only rerender when needed
                    if (it != cardsConfiguration) {
                        // Reached only when the lists differ by element or order. The view gets a
                        // copy, so refilling this list on a later emission does not change what
                        // the view already holds.
                        cardsConfiguration.clear()
                        cardsConfiguration.addAll(it)
                        view.render(cardsConfiguration.toList())
                    }
                }
    }

    override fun getIntegratedAdCard(): IntegratedAdCard? {
        return view?.getIntegratedAdCard()
    }


    override fun setIntegratedAdContainerListener(adContainerListener: AdContainerListener) {
        view?.setIntegratedAdContainerListener(adContainerListener)
    }

    /**
     * Chooses the show or hide call from the flag. Nothing happens when no view is attached.
     */
    override fun changeVisibilityOfNextCardAd(visibility: Boolean) {
        if (visibility) {
            view?.apply {
                setNextCardAdVisible()
            }
        } else {
            view?.apply {
                setNextCardAdInvisible()
            }
        }
    }

    override fun setIntegratedAdCardVisibility(visibility: Boolean) {
        if (visibility) {
            view?.apply {
                setIntegratedAdCardVisible()
            }
        } else {
            view?.apply {
                setIntegratedAdCardInvisible()
            }
        }
    }

    override fun addAdCard() {
        view?.addAdCard()
    }

    override fun removeAdCard() {
        view?.removeAdCard()
    }

    override fun callOnScreenSettle() {
        view?.callOnScreenSettle()
    }

    override fun hideAllAds() {
        view?.hideAdsInAllCards()
    }

    /**
     * Disposing is what stops further renders, because the subscriber keeps its own reference to
     * the view rather than reading this field.
     */
    override fun detachView() {
        disposable.dispose()
        view = null
    }

    private fun getCardConfiguration(airlock: AirlockManager): List<IndexableView> {
        return airlock.getFeature("HomeScreen.Cards")
                .children
                .asSequence()
                .filterNotNull()
                .filter { it.isOn }
                .mapNotNull { cards[it.name]?.get() }
                .toMutableList<IndexableView>()
                .apply {
                    //put current conditions at top
                    add(0, currentConditionsCardView.get())
                    //copyright should be last
                    add(copyright.get())
                }
    }
}
