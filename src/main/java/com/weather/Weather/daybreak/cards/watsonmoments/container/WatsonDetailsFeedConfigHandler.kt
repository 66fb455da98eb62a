/*
 * Builds the ordered list of detail cards from Airlock configuration and pushes it to a view
 * whenever it changes. Each Airlock emission is mapped on the main scheduler to the enabled
 * children of the cold-and-flu feature, looked up by name in a table of lazily created views. Ad
 * and tip cards are dropped when ad-free is on, and nothing happens until observeConfigUpdates is
 * called.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.container

import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsFeedState
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.Weather.watsonmoments.WatsonDetailsMvpContract
import com.weather.Weather.watsonmoments.cdcgraph.CDCGraphView
import com.weather.Weather.watsonmoments.editorial.WatsonDetailsEditorialModuleView
import com.weather.Weather.watsonmoments.map.WatsonDetailsRadarView
import com.weather.Weather.watsonmoments.preventiontips.PreventionTipsView
import com.weather.Weather.watsonmoments.strain.StrainView
import com.weather.Weather.watsonmoments.watsonad.WatsonDetailsAdView
import com.weather.airlock.sdk.AirlockManager

import dagger.Lazy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class WatsonDetailsFeedConfigHandler @Inject constructor(
    private val interactor: AirlockManagerInteractor,
    private val schedulers: SchedulerProvider,
    radarView: Lazy<WatsonDetailsRadarView>,
    adView: Lazy<WatsonDetailsAdView>,
    preventionTipsView: Lazy<PreventionTipsView>,
    cDCGraphView: Lazy<CDCGraphView>,
    editorialModuleView: Lazy<WatsonDetailsEditorialModuleView>,
    fluStrainView: Lazy<StrainView>
) : WatsonDetailsMvpContract.Presenter {

    var disposable: Disposable by DisposableDelegate()

    /**
     * Dagger's Lazy creates each view on first get and returns that same instance afterward, so
     * list comparisons and removals match cards by instance.
     */
    private val cards: Map<String, Lazy<out WatsonDetailsIndexableView>> = mapOf(
        "WatsonInsights.CDC Flu Report Module" to cDCGraphView,
        "WatsonInsights.Extended Forecast Module" to radarView,
        "WatsonInsights.Ads Module" to adView,
        "WatsonInsights.Prevention Tips Module" to preventionTipsView,
        "WatsonInsights.Editorial Module" to editorialModuleView,
        "WatsonInsights.Flu Strain Information Module" to fluStrainView
    )

    private val cardsConfiguration: MutableList<WatsonDetailsIndexableView> = mutableListOf()

    /**
     * Order follows the feature's children, and disabled children or names missing from the table
     * are skipped; children [Editorial on, Ads off, Unknown on] give just the editorial view.
     */
    private fun getCardConfiguration(airlock: AirlockManager) =
        airlock.getFeature("WatsonInsights.Cold and Flu")
            .children
            .asSequence()
            .filterNotNull()
            .filter { it.isOn }
            .map { cards[it.name]?.get() }
            .filterNotNull()
            .toMutableList()

    override fun observeConfigUpdates(view: WatsonDetailsMvpContract.View) {
        disposable = interactor
            .airlockData
            .observeOn(schedulers.main())
            .map { getCardConfiguration(it) }
            .subscribe { configuration ->
                if (configuration != cardsConfiguration) {
                    cardsConfiguration.clear()
                    // The ad-free flag is read from the singleton on each update, not from the
                    // emitted Airlock data.
                    val adFree = AirlockManager.getInstance().getFeature("ads.Ad Free")
                    if (adFree.isOn) {
                        val adCard = cards["WatsonInsights.Ads Module"]?.get()
                        // Removing a null or absent card leaves the list unchanged.
                        configuration.remove(adCard)
                        val tipCard = cards["WatsonInsights.Prevention Tips Module"]?.get()
                        configuration.remove(tipCard)
                    }
                    cardsConfiguration.addAll(configuration)
                    // Passes a copy, so clearing and refilling cardsConfiguration later does not
                    // alter state already rendered.
                    view.render(WatsonDetailsFeedState(cardsConfiguration.toList()))
                }
            }
    }
}
