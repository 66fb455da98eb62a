/*
 * Turns Airlock configuration updates into the ordered list of home screen cards and has the view
 * render it. Each airlockData emission moves to the main scheduler and is mapped through
 * getCardConfiguration into card views. The result is compared with cardsConfiguration, the last
 * list rendered, and the view renders only when the list differs. Cards are injected as dagger
 * Lazy wrappers, so a card is built only when an enabled feature first asks for it.
 */
package com.weather.Weather.daybreak.cards.container

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.breakingnews.BreakingNewsView
import com.weather.Weather.daybreak.cards.copyright.CopyRightView
import com.weather.Weather.daybreak.cards.dailyforecast.DailyForecastCardView
import com.weather.Weather.daybreak.cards.healthactivities.HealthActivitiesView
import com.weather.Weather.daybreak.cards.hurricane.HurricaneCardView
import com.weather.Weather.daybreak.cards.news.NewsView
import com.weather.Weather.daybreak.cards.radar.RadarView
import com.weather.Weather.daybreak.cards.seasonal.SeasonalHubCard
import com.weather.Weather.daybreak.cards.snapshot.SnapshotView
import com.weather.Weather.daybreak.cards.todaydetails.TodayDetailsView
import com.weather.Weather.daybreak.cards.videos.VideosView
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.airlock.sdk.AirlockManager

import dagger.Lazy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class MainCardsFeedPresenter @Inject constructor(
    private val interactor: AirlockManagerInteractor,
    private val schedulers: SchedulerProvider,
    todayDetailsView: Lazy<TodayDetailsView>,
    seasonalHubCard: Lazy<SeasonalHubCard>,
    snapshotView: Lazy<SnapshotView>,
    radarView: Lazy<RadarView>,
    dailyForecastView: Lazy<DailyForecastCardView>,
    healthActivitiesView: Lazy<HealthActivitiesView>,
    videosView: Lazy<VideosView>,
    hurricaneView: Lazy<HurricaneCardView>,
    newsView: Lazy<NewsView>,
    breakingNewsView: Lazy<BreakingNewsView>,
    airQualityCardView: Lazy<AirQualityCardView>,
    private val copyright: Lazy<CopyRightView>
): MainCardsFeedMvpContract.Presenter {

    var disposable: Disposable by DisposableDelegate()

    private val cards = mapOf(
            "HomeScreen.BreakingNews" to breakingNewsView,
            "HomeScreen.Today" to todayDetailsView,
            "HomeScreen.Seasonal Hub" to seasonalHubCard,
            "HomeScreen.Snapshot" to snapshotView,
            "HomeScreen.AirQuality" to airQualityCardView,
            "HomeScreen.Video" to videosView,
            "HomeScreen.Radar" to radarView,
            "HomeScreen.Daily Forecast" to dailyForecastView,
            "HomeScreen.News" to newsView,
            "HomeScreen.Health Activity" to healthActivitiesView,
            "HomeScreen.Hurricane" to hurricaneView
    )

    private val cardsConfiguration = mutableListOf<IndexableView>()


    private fun getCardConfiguration(airlock: AirlockManager): List<IndexableView> =
        airlock.getFeature("HomeScreen.Cards")
            .children
            .asSequence()
            .filterNotNull()
            .filter(Feature::isOn)
            .map { cards[it.name]!!.get() }
            .toMutableList()
            .also { it.add(copyright.get()) }

    override fun attach(view: MainCardsFeedMvpContract.View) {
        // observeOn sits before map, so the mapping and any Lazy card creation run on the main
        // scheduler.
        disposable = interactor.airlockData
            .observeOn(schedulers.main())
            .map(::getCardConfiguration)
            .subscribe { cards: List<IndexableView> ->
                if (cards != cardsConfiguration) {
                    cardsConfiguration.clear()
                    cardsConfiguration.addAll(cards)
                    // toList hands the view a copy, so later clear and addAll calls on
                    // cardsConfiguration leave an already rendered state unchanged.
                    view.render(MainCardsFeedState(cardsConfiguration.toList()))
                }
            }
    }
}
