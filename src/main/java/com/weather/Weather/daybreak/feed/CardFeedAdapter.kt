/*
 * Feeds a RecyclerView with weather feed cards: it keeps the current list of CardInfo, maps each
 * card to a view type, and builds the matching view holder with the injected services that holder
 * needs. updateCards diffs a new card list against the current one with DiffUtil, swaps the new
 * list in, and forwards the resulting insert, remove, change and move notices through a logging
 * callback. Ad cards do not share one view type; each distinct ad feature name is given its own
 * number from a reserved range, so RecyclerView only reuses an ad holder for cards with the same
 * feature name. Attach, detach and recycle events are passed on to the holders, and the last
 * integrated-ad holder built is kept so outside code can reach it.
 */
package com.weather.Weather.daybreak.feed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardType
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.daybreak.feed.cards.CardWithBackgroundAdViewHolder
import com.weather.Weather.daybreak.feed.cards.ad.AdCardViewHolder
import com.weather.Weather.daybreak.feed.cards.airquality.AirQualityCardViewHolder
import com.weather.Weather.daybreak.feed.cards.breakingnews.BreakingNewsCardViewHolder
import com.weather.Weather.daybreak.feed.cards.current.CurrentConditionsCardViewHolder
import com.weather.Weather.daybreak.feed.cards.dailyforecast.DailyForecastCardViewHolder
import com.weather.Weather.daybreak.feed.cards.healthactivities.HealthActivitiesCardViewHolder
import com.weather.Weather.daybreak.feed.cards.hourlyforecast.HourlyForecastCardViewHolder
import com.weather.Weather.daybreak.feed.cards.hurricane.HurricaneCardViewHolder
import com.weather.Weather.daybreak.feed.cards.news.NewsCardViewHolder
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsCardViewHolder
import com.weather.Weather.daybreak.feed.cards.privacy.PrivacyCardViewHolder
import com.weather.Weather.daybreak.feed.cards.radar.AnimatedRadarCardViewHolder
import com.weather.Weather.daybreak.feed.cards.radar.RadarCardViewHolder
import com.weather.Weather.daybreak.feed.cards.seasonal.SeasonalHubCardViewHolder
import com.weather.Weather.daybreak.feed.cards.taboola.TaboolaCardViewHolder
import com.weather.Weather.daybreak.feed.cards.todaydetails.TodayDetailsCardViewHolder
import com.weather.Weather.daybreak.feed.cards.videos.VideosCardViewHolder
import com.weather.Weather.daybreak.feed.cards.watsonmoments.allergy.WatsonMomentsAllergyCardViewHolder
import com.weather.Weather.daybreak.feed.cards.watsonmoments.flu.WatsonMomentsFluCardViewHolder
import com.weather.Weather.daybreak.feed.cards.web.WebViewCardViewHolder
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardViewHolder
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.daybreak.video.BreakingNewsAutoplayThumbnail
import com.weather.Weather.daybreak.video.VideoAutoplayThumbnail
import com.weather.Weather.news.module.NewsThumbnailFiller
import com.weather.Weather.news.module.NewsThumbnailHolderFactory
import com.weather.Weather.performance.monitor.MonitorApi
import com.weather.Weather.util.StringLookupUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.rx.SchedulerProvider

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

const val CARD_FEED_CONTEXT = "CardFeedContext"
const val CARD_FEED_LIFECYCLE = "CardFeedLifecycle"

/**
 * Adapter class to help render card feed.
 */
@SuppressLint("InflateParams")
class CardFeedAdapter
/**
 * Each constructor dependency is held only to be handed to the card holders that need it; for
 * example the OkHttpClient and scheduler go only to the animated radar holder, and the news
 * thumbnail helpers only to the news holder.
 */
@Inject constructor(private val adConfigRepo: AdConfigRepo,
                    private val airlockManagerInteractor: AirlockManagerInteractor,
                    private val breakingNewsAutoplayThumbnail: BreakingNewsAutoplayThumbnail,
                    @Named(CARD_FEED_LIFECYCLE) private val cardFeedLifecycle: Lifecycle,
                    @Named(CARD_FEED_CONTEXT) private val cardFeedContext: Context,
                    private val lookupUtil: StringLookupUtil,
                    private val monitorApi: MonitorApi,
                    private val newsThumbnailFiller: NewsThumbnailFiller,
                    private val newsThumbnailHolderFactory: NewsThumbnailHolderFactory,
                    @Named("PangeaHttpClient") private val pangeaOkHttpClient: OkHttpClient,
                    private val schedulerProvider: SchedulerProvider,
                    private val videoAutoplayThumbnail: VideoAutoplayThumbnail
) : RecyclerView.Adapter<CardViewHolder<*, CardContract.View<*>>>() {

    // PREFIX is the log tag for every LogUtil call here, including the nested diff callback. The
    // two bounds reserve view types 1000 through 1999 for ad cards, which gives room for 1000
    // distinct ad feature names.
    companion object {
        private const val PREFIX = "CardFeedAdapter"
        private const val MIN_AD_CARD_VIEW_TYPE = 1000
        private const val MAX_AD_CARD_VIEW_TYPE = 1999
    }

    // The adapter's own copy of the cards on screen; positions given by RecyclerView index into
    // it, and only updateCards replaces its contents.
    private val cardList: MutableList<CardInfo> = mutableListOf()
    // Set on each IntegratedAd creation to the most recently created holder.
    private var integratedAdCardViewHolder: CardWithBackgroundAdViewHolder<Any, Any>? = null
    // Maps an ad card's feature name to the view type given to it. Nothing shown here removes
    // entries, so a feature name keeps the same view type across every later updateCards call.
    private val adViewTypes: MutableMap<String, Int> = mutableMapOf()
    // Next ad view type to hand out; getItemViewType raises it by one each time it meets a feature
    // name not yet in adViewTypes.
    private var adCardViewType: Int = MIN_AD_CARD_VIEW_TYPE

    // Note the constructor order: new list first, then old list; updateCards passes them in that
    // order. Identity and content checks here decide whether DiffUtil reports a card as moved,
    // changed, inserted or removed.
    class CardInfoDiffUtil(private val newCards: List<CardInfo>, private val oldCards: List<CardInfo>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldCards.size
        }

        override fun getNewListSize(): Int {
            return newCards.size
        }

        /**
         * Two cards count as the same item whenever their CardType matches, so replacing one card
         * with another of the same type is treated as an update in place rather than a remove plus
         * insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldCards[oldItemPosition].cardType == newCards[newItemPosition].cardType
        }

        /**
         * Only featureName is compared, so a card of the same type whose featureName differs is
         * reported as changed and rebound, while differences in any other CardInfo field produce
         * no notification.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldCards[oldItemPosition].featureName == newCards[newItemPosition].featureName)
        }
    }

    // Forwards each update DiffUtil finds to the matching notify call on the given adapter,
    // logging position and count first so feed changes can be traced.
    class LoggingAdapterListUpdateCallback(private val mAdapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onInserted: position=%s, count=%s", position, count)
            mAdapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onRemoved: position=%s, count=%s", position, count)
            mAdapter.notifyItemRangeRemoved(position, count)
        }

        /**
         * The payload comes from DiffUtil's getChangePayload; CardInfoDiffUtil does not override
         * it, so with the library default this is null and holders get a full rebind.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onChanged: position=%s, count=%s, payload=%s", position, count, payload)
            mAdapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onMoved: fromPosition=%s toPosition=%s", fromPosition, toPosition)
            mAdapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    // Inflates with the injected feed context rather than the parent's context, and passes false
    // so the view is not attached to the parent, which RecyclerView does itself. Every call
    // overwrites integratedAdCardViewHolder with the new holder.
    private fun inflateIntegratedAdCardViewHolder(parent: ViewGroup) : CardWithBackgroundAdViewHolder<Any, Any> {
        val integratedAdCardView = LayoutInflater.from(cardFeedContext).inflate(R.layout.card_integrated_ad, parent, false)
        val holder = CardWithBackgroundAdViewHolder<Any, Any>(integratedAdCardView, cardFeedLifecycle = cardFeedLifecycle)
        integratedAdCardViewHolder = holder
        return holder
    }

    // Returns the most recently created holder. Only when none exists yet does it inflate one.
    fun getIntegratedAdCardViewHolder(parent: ViewGroup) : CardWithBackgroundAdViewHolder<Any, Any>
            = integratedAdCardViewHolder ?: inflateIntegratedAdCardViewHolder(parent)

    // Counts the adapter's copy, so it reflects a new list as soon as updateCards has swapped it
    // in, before the notices are dispatched.
    override fun getItemCount() : Int {
        return cardList.size
    }

    // Non-ad cards use their CardType ordinal as the view type. Ad cards are given one from the
    // reserved range keyed by featureName, handed out in first-seen order. Example: ads "a", "b",
    // then "a" again yield 1000, 1001 and 1000, and adCardViewType ends at 1002. The Ad ordinal
    // itself is therefore never returned.
    override fun getItemViewType(position: Int): Int {
        val cardInfo = cardList[position]
        var viewType = cardInfo.cardType.ordinal
        if (viewType == CardType.Ad.ordinal) {
            val adFeatureName = cardInfo.featureName
            val existingAdViewType = adViewTypes[adFeatureName]
            // This branch has a side effect: asking for a view type is what registers a new ad
            // feature name and uses up one number from the range.
            if (existingAdViewType == null) {
                viewType = adCardViewType
                adViewTypes[adFeatureName] = viewType
                adCardViewType += 1
            } else {
                viewType = existingAdViewType
            }
        }
        LogUtil.v(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "getItemViewType: position=%s, result=%s", position, viewType)
        // The check covers every view type, so once 1000 distinct ad feature names have been seen
        // the next new one gets 2000 and this throws IllegalStateException. A non-ad ordinal above
        // 1999 would throw here too.
        check(viewType <= MAX_AD_CARD_VIEW_TYPE) { "viewType $viewType is not valid" }
        return viewType
    }

    // Binding is left to the holder, which receives both the position and the CardInfo at that
    // position in the current list.
    override fun onBindViewHolder(holder: CardViewHolder<*, CardContract.View<*>>, index: Int) {
        val cardInfo = cardList[index]
        LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onBindViewHolder: index=%s, cardInfo=%s", index, cardInfo)
        @Suppress("UNCHECKED_CAST")
        holder.onBindPresenter(index, cardInfo)
    }

    // Branches are tested top to bottom, with the ad range first, so a CardType ordinal that fell
    // between 1000 and 1999 would be built as an ad card. Any view type matching no branch, the
    // raw Ad ordinal included, gets the empty card layout. The LayoutInflater here uses the
    // parent's context, unlike the integrated-ad path.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder<*, CardContract.View<*>> {
        LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onCreateViewHolder: viewType=%s", viewType)
        val inflater = LayoutInflater.from(viewGroup.context)
        return when {
            viewType in MIN_AD_CARD_VIEW_TYPE..MAX_AD_CARD_VIEW_TYPE -> ad(inflater, viewGroup, R.layout.card_ad)
            viewType == CardType.AirQuality.ordinal -> { airQuality(inflater, viewGroup, R.layout.card_air_quality) }
            viewType == CardType.AnimatedRadar.ordinal -> animatedRadar(inflater, viewGroup, R.layout.card_animated_radar)
            viewType == CardType.BreakingNews.ordinal -> { breakingNews(inflater, viewGroup, R.layout.card_breaking_news) }
            viewType == CardType.Copyright.ordinal -> copyright(inflater, viewGroup, R.layout.card_copyright)
            viewType == CardType.CurrentConditions.ordinal -> currentConditions(inflater, viewGroup, R.layout.card_current_conditions)
            viewType == CardType.DailyForecast.ordinal -> dailyForecast(inflater, viewGroup, R.layout.card_daily_forecast)
            viewType == CardType.Empty.ordinal -> empty(inflater, viewGroup, R.layout.card_empty)
            // HealthActivities and SeasonalHub share the card_of_dials layout but get different
            // holder classes.
            viewType == CardType.HealthActivities.ordinal -> healthActivities(inflater, viewGroup, R.layout.card_of_dials)
            viewType == CardType.HourlyForecast.ordinal -> hourlyForecast(inflater, viewGroup, R.layout.card_hourly_forecast)
            viewType == CardType.Hurricane.ordinal -> hurricane(inflater, viewGroup, R.layout.card_hurricane)
            // Every IntegratedAd view type gets a newly inflated holder.
            viewType == CardType.IntegratedAd.ordinal -> integratedAd(viewGroup)
            viewType == CardType.News.ordinal -> news(inflater, viewGroup, R.layout.card_news)
            // The three planning-moments types share one layout and one holder class; only their
            // view type numbers differ, so RecyclerView keeps their recycled holders apart.
            viewType == CardType.PlanningMomentsCultural.ordinal -> {planningMomentsCultural(inflater, viewGroup, R.layout.card_planning_moments) }
            viewType == CardType.PlanningMomentsWeekAhead.ordinal -> { planningMomentsWeekAhead(inflater, viewGroup, R.layout.card_planning_moments) }
            viewType == CardType.PlanningMomentsWeekend.ordinal -> { planningMomentsWeekend(inflater, viewGroup, R.layout.card_planning_moments) }
            viewType == CardType.Privacy.ordinal -> { privacy(inflater, viewGroup, R.layout.card_privacy) }
            viewType == CardType.Radar.ordinal -> radar(inflater, viewGroup, R.layout.card_radar)
            viewType == CardType.SeasonalHub.ordinal -> seasonalHub(inflater, viewGroup, R.layout.card_of_dials)
            viewType == CardType.Taboola.ordinal -> taboola(inflater, viewGroup, R.layout.card_taboola)
            viewType == CardType.TodaysDetails.ordinal -> todayDetails(inflater, viewGroup, R.layout.card_today_details)
            viewType == CardType.Videos.ordinal -> { video(inflater, viewGroup, R.layout.card_videos) }
            viewType == CardType.WatsonMomentsAllergy.ordinal -> { watsonMomentsAllergy(inflater, viewGroup, R.layout.card_allergy_wmoments) }
            viewType == CardType.WatsonMomentsFlu.ordinal -> { watsonMomentsFlu(inflater, viewGroup, R.layout.card_flu_wmomemts) }
            viewType == CardType.Webview.ordinal -> { web(inflater, viewGroup, R.layout.card_webview) }
            viewType == CardType.WidgetActivation.ordinal -> widgetActivation(inflater, viewGroup, R.layout.card_widget_activation)
            else -> empty(inflater, viewGroup, R.layout.card_empty)
        }
    }

    // Every builder below follows the same steps: inflate the layout without attaching it to the
    // parent, wrap it in the card's holder with the feed lifecycle, and cast to the generic holder
    // type RecyclerView expects. The cast is unchecked, so it cannot fail at this point even if
    // the view type parameter does not match.
    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> ad(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = AdCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> airQuality(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = AirQualityCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> animatedRadar(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        // The animated radar holder is the only one given the ad config, Airlock interactor,
        // scheduler and the named HTTP client.
        val cardViewHolder = AnimatedRadarCardViewHolder(cardView, adConfigRepo, airlockManagerInteractor, schedulerProvider, pangeaOkHttpClient, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> breakingNews(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        // Breaking news and videos each get their own autoplay thumbnail helper injected into this
        // adapter.
        val cardViewHolder = BreakingNewsCardViewHolder(cardView, breakingNewsAutoplayThumbnail, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> copyright(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = CardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> currentConditions(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        // Current conditions is the only holder handed the string lookup utility and the
        // performance monitor.
        val cardViewHolder = CurrentConditionsCardViewHolder(cardView, lookupUtil, monitorApi, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> dailyForecast(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = DailyForecastCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> empty(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = CardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> healthActivities(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = HealthActivitiesCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> hourlyForecast(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = HourlyForecastCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> hurricane(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = HurricaneCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> integratedAd(viewGroup: ViewGroup): CardViewHolder<*, V> {
        return inflateIntegratedAdCardViewHolder(viewGroup) as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> news(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        // The news holder gets the thumbnail holder factory and filler to build and fill its
        // thumbnails.
        val cardViewHolder = NewsCardViewHolder(cardView, newsThumbnailHolderFactory, newsThumbnailFiller, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> planningMomentsCultural(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = PlanningMomentsCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> planningMomentsWeekAhead(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = PlanningMomentsCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> planningMomentsWeekend(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = PlanningMomentsCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder  as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> privacy(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = PrivacyCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> radar(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = RadarCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> seasonalHub(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = SeasonalHubCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> taboola(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = TaboolaCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> todayDetails(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = TodayDetailsCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> video(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = VideosCardViewHolder(cardView, videoAutoplayThumbnail, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> watsonMomentsAllergy(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = WatsonMomentsAllergyCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> watsonMomentsFlu(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = WatsonMomentsFluCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> web(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = WebViewCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V: CardContract.View<*>> widgetActivation(inflater: LayoutInflater, viewGroup: ViewGroup, layoutId: Int): CardViewHolder<*, V> {
        val cardView = inflater.inflate(layoutId, viewGroup, false)
        val cardViewHolder = WidgetActivationCardViewHolder(cardView, cardFeedLifecycle)
        return cardViewHolder as CardViewHolder<*, V>
    }

    // The holder receives the feed lifecycle on attach, so per-card work can follow both window
    // attachment and the feed's lifecycle state.
    override fun onViewAttachedToWindow(holder: CardViewHolder<*, CardContract.View<*>>) {
        LogUtil.v(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onViewAttachedToWindow: holder=%s", holder.getCardInfo())
        holder.onViewHolderAttachedToWindow(cardFeedLifecycle)
    }

    // Counterpart to the attach call; RecyclerView can detach a holder without recycling it, so
    // this may run without a following onViewRecycled.
    override fun onViewDetachedFromWindow(holder: CardViewHolder<*, CardContract.View<*>>) {
        LogUtil.v(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onViewDetachedFromWindow: holder=%s", holder.getCardInfo())
        holder.onViewHolderDetachedFromWindow()
    }

    // The holder releases its own state before the base adapter's recycle handling runs.
    override fun onViewRecycled(holder: CardViewHolder<*, CardContract.View<*>>) {
        LogUtil.d(PREFIX, LoggingMetaTags.TWC_CARD_FEED, "onViewRecycled: holder=%s", holder.getCardInfo())
        holder.onViewRecycled()
        super.onViewRecycled(holder)
    }

    // Order matters: calculateDiff must run before cardList is cleared, because the diff callback
    // holds cardList itself as its old list, not a copy. The new cards are copied in before
    // dispatching, so any adapter call triggered by the notices already sees the new list.
    // calculateDiff runs on the calling thread, and with its default settings it also detects
    // moves, so onMoved can be reported.
    fun updateCards(newCards: List<CardInfo>) {
        val cardInfoDiffUtil = CardInfoDiffUtil(newCards, cardList)
        val diffResult = DiffUtil.calculateDiff(cardInfoDiffUtil)
        cardList.clear()
        cardList.addAll(newCards)
        diffResult.dispatchUpdatesTo(LoggingAdapterListUpdateCallback(this))
    }
}
