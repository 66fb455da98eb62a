/*
 * Builds the feed's card list from the child features of one Airlock feature, turning each enabled
 * child's configuration into a card type and an auto-hide setting. It then hands the view one card
 * info entry per card, each carrying a factory for that card's presenter. attachView subscribes to
 * the Airlock manager stream and rebuilds the list on every emission, rendering only when the
 * result differs from the stored list. showIntegratedAdCard inserts or removes a fixed integrated
 * ad entry in that same stored list and re-renders. detachView disposes the subscription and drops
 * the view, so later list changes render nothing.
 */
package com.weather.Weather.daybreak.feed

import android.content.Context

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.airlock.getConfigurationStringNullableValue
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.DaybreakGradientProvider
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.daybreak.feed.cards.CardType
import com.weather.Weather.daybreak.feed.cards.CardType.*
import com.weather.Weather.daybreak.feed.cards.NullCardPresenter
import com.weather.Weather.daybreak.feed.cards.ad.AdCardInteractor
import com.weather.Weather.daybreak.feed.cards.ad.AdCardPresenter
import com.weather.Weather.daybreak.feed.cards.ad.AdCardResourceProvider
import com.weather.Weather.daybreak.feed.cards.airquality.AirQualityCardPresenter
import com.weather.Weather.daybreak.feed.cards.breakingnews.BreakingNewsCardPresenter
import com.weather.Weather.daybreak.feed.cards.current.CurrentConditionsCardPresenter
import com.weather.Weather.daybreak.feed.cards.dailyforecast.DailyForecastCardPresenter
import com.weather.Weather.daybreak.feed.cards.healthactivities.HealthActivitiesCardPresenter
import com.weather.Weather.daybreak.feed.cards.hourlyforecast.HourlyForecastCardPresenter
import com.weather.Weather.daybreak.feed.cards.hurricane.HurricaneCardPresenter
import com.weather.Weather.daybreak.feed.cards.news.NewsCardPresenter
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsCardPresenter
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsInteractor
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsStringProvider
import com.weather.Weather.daybreak.feed.cards.privacy.PrivacyCardPresenter
import com.weather.Weather.daybreak.feed.cards.radar.RadarCardPresenter
import com.weather.Weather.daybreak.feed.cards.seasonal.SeasonalHubCardPresenter
import com.weather.Weather.daybreak.feed.cards.taboola.TaboolaCardPresenter
import com.weather.Weather.daybreak.feed.cards.todaydetails.TodayDetailsCardPresenter
import com.weather.Weather.daybreak.feed.cards.videos.VideosCardPresenter
import com.weather.Weather.daybreak.feed.cards.watsonmoments.allergy.WatsonMomentsAllergyCardPresenter
import com.weather.Weather.daybreak.feed.cards.watsonmoments.flu.WatsonMomentsFluCardPresenter
import com.weather.Weather.daybreak.feed.cards.web.WebViewCardPresenter
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardInteractor
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardPresenter
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardStringProvider
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.AndroidResourceLookupUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_CARD_FEED
import com.weather.util.rx.DisposableDelegate
import com.weather.util.rx.SchedulerProvider

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

/**
 * Presenter for list of cards.
 */
class CardFeedPresenter @Inject constructor(
        private val adConfigRepo: AdConfigRepo,
        private val airlockManager: AirlockManager,
        private val airlockManagerInteractor: AirlockManagerInteractor,
        private val airQualityCardPresenter: AirQualityCardPresenter,
        private val breakingNewsCardPresenter: BreakingNewsCardPresenter,
        @Named("CardFeedContext") private val cardFeedContext: Context,
        private val currentConditionsCardPresenter: CurrentConditionsCardPresenter,
        private val dailyForecastCardPresenter: DailyForecastCardPresenter,
        private val gradientProvider: DaybreakGradientProvider,
        private val healthActivitiesCardPresenter: HealthActivitiesCardPresenter,
        private val hourlyForecastCardPresenter: HourlyForecastCardPresenter,
        private val hurricaneCardPresenter: HurricaneCardPresenter,
        private val localyticsHandler: LocalyticsHandler,
        private val locationManager: LocationManager,
        private val newsCardPresenter: NewsCardPresenter,
        private val partnerUtil: PartnerUtil,
        private val planningMomentsInteractor: PlanningMomentsInteractor,
        private val planningMomentsStringProvider: PlanningMomentsStringProvider,
        private val premiumHelper: PremiumHelper,
        private val radarCardPresenter: RadarCardPresenter,
        private val schedulerProvider: SchedulerProvider,
        private val seasonalHubCardPresenter: SeasonalHubCardPresenter,
        private val taboolaCardPresenter: TaboolaCardPresenter,
        private val todayDetailsCardPresenter: TodayDetailsCardPresenter,
        private val videosCardPresenter: VideosCardPresenter,
        private val watsonMomentsAllergyCardPresenter: WatsonMomentsAllergyCardPresenter,
        private val watsonMomentsFluCardPresenter: WatsonMomentsFluCardPresenter,
        private val widgetActivationCardInteractor: WidgetActivationCardInteractor,
        private val widgetActivationCardStringProvider: WidgetActivationCardStringProvider,
        private val webViewCardPresenter: WebViewCardPresenter
) : CardFeedContract.Presenter {
    // Set in attachView and cleared in detachView; every render goes through a safe call, so
    // nothing is drawn while no view is attached.
    private var view: CardFeedContract.View? = null
    // Holds the Airlock subscription made in attachView so that detachView can dispose it.
    private var airlockManagerDisposable: Disposable by DisposableDelegate()

    // The list last rendered. Airlock emissions refill it, and showIntegratedAdCard edits it in
    // place. A differing emission replaces the whole list, including any integrated ad entry
    // inserted earlier.
    private val cards: MutableList<CardConfig> = mutableListOf()

    // Returns null, after logging a warning, when the configuration has no card_type or
    // fromPermanentString does not recognize it. A missing auto_hide_card falls back to DISABLED,
    // so a configuration holding only a known card_type yields CardConfig(featureName, thatType,
    // DISABLED).
    private fun getCardConfig(featureName: String, configuration: JSONObject?) : CardConfig? {
        val cardTypeString = getConfigurationStringNullableValue(configuration, KEY_CARD_TYPE, null)
        val autoHideCard = getConfigurationStringNullableValue(configuration, KEY_AUTO_HIDE, null)
                ?: DISABLED

        var cardConfig: CardConfig? = null

        if (cardTypeString != null) {
            val cardType = CardType.STATIC.fromPermanentString(cardTypeString)
            if (cardType != null) {
                cardConfig = CardConfig(featureName, cardType, autoHideCard)
            } else {
                LogUtil.w(TAG, TWC_CARD_FEED, "getCardConfig: unknown $KEY_CARD_TYPE. featureName=%s, cardTypeString=%s", featureName, cardTypeString)
            }
        } else {
            LogUtil.w(TAG, TWC_CARD_FEED, "getCardConfig: no $KEY_CARD_TYPE. featureName=%s, cardTypeString=%s", featureName, cardTypeString)
        }

        return cardConfig
    }

    // Runs on every render, so each render gets fresh factory lambdas from getPresenterFactory.
    private fun getCardInfo(cardConfig: CardConfig): CardInfo {
        return CardInfo(cardConfig.featureName, cardConfig.cardType, cardConfig.autoHideOnFeatureName, getPresenterFactory(cardConfig))
    }

    /** Fetches a list of card configurations from the Cards feature in Airlock. */
    private fun getCardList(airlock: AirlockManager): List<CardConfig> {
        // Read once per list build, so every card in one build sees the same ad-free state.
        val hasPurchasedAdFree = premiumHelper.isAdsFreePurchased
        // LinkedHashSet keeps the ordering but ignores double entries. This ensures that only the
        // first enabled single instance card gets actually added to the list.
        val enabledCardTypes = LinkedHashSet<CardType>()

        // Children are processed in the order Airlock returns them, and that order becomes the
        // feed order.
        val childFeatures = airlock.getFeature(CARDS_FEATURE_NAME).children
        // Filter order matters: the single-instance check comes after the ad-free and ignored
        // checks, so a dropped card never claims its type's slot. Example: children A and B both
        // on with the same single type give only A. If A is off, it is removed first and B is
        // kept. The set is new on each call, so no state carries over between emissions.
        return childFeatures.asSequence()
            .filterNotNull()
            .filter(Feature::isOn)
            .mapNotNull { getCardConfig(it.name, it.configuration) }
            .filterNot { it.cardType.isExcludedFromAdFree && hasPurchasedAdFree }
            .filterNot { it.cardType.isIgnored }
            .filterNot { it.cardType.isSingle && !enabledCardTypes.add(it.cardType) }
            .onEach { LogUtil.d(TAG, TWC_CARD_FEED, "card config: %s", it) }
            .toList()
    }

    // Each branch returns a zero-argument lambda whose presenter type differs by card. The
    // trailing cast gives the whole when expression the declared function type. Branches that
    // construct a presenter build a new one each time the lambda runs; the other branches return
    // the injected instance or NullCardPresenter.
    private fun getPresenterFactory(cardConfig: CardConfig): () -> CardPresenter<CardContract.View<*>> = when(cardConfig.cardType) {
        AirQuality -> { -> airQualityCardPresenter }
        AnimatedRadar -> { -> NullCardPresenter }
        BreakingNews -> { -> breakingNewsCardPresenter }
        // The presenter is bound to this card's feature name through its interactor and resource
        // provider, so several ad cards each get their own configuration.
        Ad -> {
            -> AdCardPresenter(
                AdCardInteractor(adConfigRepo, cardConfig.featureName),
                AdCardResourceProvider(
                    AndroidResourceLookupUtil(cardFeedContext),
                    airlockManager,
                        cardConfig.featureName
                ),
                schedulerProvider,
                partnerUtil,
                localyticsHandler)
        }
        CurrentConditions -> { -> currentConditionsCardPresenter }
        DailyForecast -> { -> dailyForecastCardPresenter }
        Empty -> { -> NullCardPresenter }
        HourlyForecast -> { -> hourlyForecastCardPresenter }
        Hurricane -> { -> hurricaneCardPresenter }
        // Resolves to NullCardPresenter through the field declared at the end of the class. The
        // lambda reads it only when invoked, after construction has finished.
        IntegratedAd -> { -> integratedAdCardPresenter }
        // All three planning moment types share one presenter class, which receives the card type
        // to tell them apart.
        PlanningMomentsCultural,
        PlanningMomentsWeekend,
        PlanningMomentsWeekAhead -> {
            ->
            PlanningMomentsCardPresenter(cardConfig.cardType,
                    planningMomentsInteractor,
                    planningMomentsStringProvider,
                    gradientProvider,
                    localyticsHandler,
                    partnerUtil,
                    schedulerProvider)
        }
        News -> { -> newsCardPresenter }
        Radar -> { -> radarCardPresenter }
        Privacy -> { -> PrivacyCardPresenter(localyticsHandler, partnerUtil)}
        Taboola -> { -> taboolaCardPresenter }
        TodaysDetails -> { -> todayDetailsCardPresenter }
        Videos -> { -> videosCardPresenter }
        WatsonMomentsAllergy -> { -> watsonMomentsAllergyCardPresenter }
        WatsonMomentsFlu -> { -> watsonMomentsFluCardPresenter }
        Webview -> { -> webViewCardPresenter }
        // Built per invocation with the feature name, like the ad card.
        WidgetActivation -> { ->
            WidgetActivationCardPresenter(
                widgetActivationCardInteractor,
                schedulerProvider,
                locationManager,
                widgetActivationCardStringProvider,
                cardConfig.featureName,
                partnerUtil,
                localyticsHandler)
        }
        Copyright -> { -> NullCardPresenter }
        SeasonalHub -> { -> seasonalHubCardPresenter }
        HealthActivities -> {->healthActivitiesCardPresenter }
    } as () -> CardPresenter<CardContract.View<*>>

    // Converts every stored config to a CardInfo and renders the whole list. Does nothing while
    // detached.
    private fun passCardListToAdapter() {
        view?.render(cards.map { getCardInfo(it) })
    }

    // observeOn comes before map, so getCardList runs on the main scheduler, the same thread that
    // renders the list and edits it.
    override fun attachView(view: CardFeedContract.View) {
        this.view = view
        airlockManagerDisposable = airlockManagerInteractor.getAirlockManager()
                .observeOn(schedulerProvider.main())
                .map(this::getCardList)
                .subscribe { list: List<CardConfig> ->
                    if (list != cards) { // not delivering the identical list at multiple consecutive subscriber notifications
                        // Clearing and refilling keeps the same list instance that
                        // showIntegratedAdCard edits.
                        cards.clear()
                        cards.addAll(list)
                        passCardListToAdapter()
                        LogUtil.d(TAG, TWC_CARD_FEED, "airlockDisposable: rendering %s cards", cards.size)
                    } else {
                        LogUtil.d(TAG, TWC_CARD_FEED, "airlockDisposable: ignoring identical card list")
                    }
                }
    }

    // Disposing stops further rebuilds, and clearing the view makes any later render a no-op.
    override fun detachView() {
        airlockManagerDisposable.dispose()
        view = null
    }

    // Null while no view is attached.
    override fun getIntegratedAdCardViewHolder() = view?.integratedAdCardViewHolder

    override fun setIntegratedAdContainerListener(adContainerListener: AdContainerListener) {
        view?.setIntegratedAdContainerListener(adContainerListener)
    }

    // The empty check also keeps add(1, ...) in range, since inserting at index 1 of an empty list
    // would throw. Example: [A, B] becomes [A, integrated ad, B] when shown and [A, B] again when
    // hidden.
    override fun showIntegratedAdCard(shouldShow: Boolean) {
        /*
         * The Integrated Ad card is inserted at the second position, so the first card keeps
         * its place. Nothing is inserted or removed while the cards list is empty.
         */
        if (cards.isEmpty()) {
            return
        }
        if (shouldShow) {
            // Repeated calls with true insert the entry only once.
            if (!cards.contains(integratedAdCardConfig)) {
                cards.add(1, integratedAdCardConfig)
                passCardListToAdapter()
            }
        } else if (cards.contains(integratedAdCardConfig)) {
                // Removes by position, because index 1 is where the entry is inserted.
                cards.removeAt(1)
                passCardListToAdapter()
        }
    }

    companion object {
        /**
         * The auto-hide value used when a card's configuration names none. It is public, unlike
         * the other constants.
         */
        const val DISABLED = "card_does_not_auto_hide"
        private const val TAG = "CardFeedPresenter"
        private const val KEY_CARD_TYPE = "card_type"
        private const val KEY_AUTO_HIDE = "auto_hide_card"
        /**
         * The Airlock feature whose children define the cards.
         */
        private const val CARDS_FEATURE_NAME = "MainScreen.Cards"
    }

    private val integratedAdCardPresenter = NullCardPresenter
    // A single fixed config; contains in showIntegratedAdCard finds it through CardConfig
    // equality.
    private val integratedAdCardConfig = CardConfig("integrated ad", IntegratedAd, DISABLED)
}
