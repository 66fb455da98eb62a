/*
 * Turns strain lists from StrainInteractor into view states for the flu strain card and handles
 * dial taps. attach stores the view, registers the interactor on the bus and subscribes, rendering
 * Loading first. detach clears the view, unregisters the interactor and disposes the subscription,
 * so calls to the two must be paired. For each list, the newest week's entry for the current
 * location's region becomes two dials showing strain A and B shares.
 */
package com.weather.Weather.watsonmoments.strain

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.watsonmoments.WatsonDetailsFluSummaryAttribute
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.watsonmoments.strain.data.Strain
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import kotlin.math.roundToInt

class StrainPresenter @Inject constructor(private val stringProvider : StrainStringProvider,
                                          val locationManager: LocationManager,
                                          private val interactor: StrainInteractor,
                                          private val localyticsHandler: LocalyticsHandler):StrainMvpContract.Presenter {

    private var view: StrainMvpContract.View? = null
    /**
     * Starts out disposed, so detach works even when nothing was subscribed.
     */
    private var dataDisposable: Disposable = Disposables.disposed()


    fun attach(view: StrainMvpContract.View) {
        this.view = view
        interactor.setup()
        fetchData()
    }

    private fun fetchData() {
        // The lambdas hold the view captured here, not the field, so only dispose in detach stops
        // them from rendering.
        view?.let { view ->
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Fetching data, rendering loading state")
            view.render(StrainViewState.Loading)
            dataDisposable = interactor.getData()
                    .subscribe({
                        view.render(getStrainViewState(it))
                    }, {
                        LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "error fetching data - $it")
                        // The error ends the subscription, so later lists are not rendered until
                        // attach runs again.
                        view.render(StrainViewState.Error(it))
                    })
        }
    }

    fun getStrainViewState(list: List<Strain>): StrainViewState.Results {
        val dialDataList = mutableListOf<DialData>()
        // Keeps strains whose region equals the current location's admin district name, then takes
        // the one with the highest week. For equal weeks, the earlier entry in the list wins. A
        // null location matches only strains with a null region.
        val currentRegionStrainList = list
                .asSequence()
                .filter { strain -> strain.region == locationManager.currentLocation?.adminDistrictName }
                .sortedByDescending { strain -> strain.week }
                .take(1)
                .toList()

        if (!currentRegionStrainList.isEmpty()) {
            val currentRegionStrain = currentRegionStrainList[0]
            // Gives strain A's share of positive tests. For example, percentA 12.0 with
            // percentPositive 20.0 gives 0.6, shown as "60%". A zero or negative value in either
            // gives 0, which avoids dividing by zero.
            val strainAValue = if (currentRegionStrain.percentA > 0.0 && currentRegionStrain.percentPositive>0.0)
                (currentRegionStrain.percentA / currentRegionStrain.percentPositive).toFloat() else 0.0f
            val strainBValue = if (currentRegionStrain.percentB > 0.0 && currentRegionStrain.percentPositive>0.0)
                (currentRegionStrain.percentB / currentRegionStrain.percentPositive).toFloat() else 0.0f
            // The text keeps the uncapped value, so 1.25 shows "125%" while progress is capped at
            // 1.
            dialDataList.add(DialData(stringProvider.provideStrainAText(), "${(strainAValue * 100).roundToInt()}%", strainAValue.coerceAtMost(1f)))
            dialDataList.add(DialData(stringProvider.provideStrainBText(), "${(strainBValue * 100).roundToInt()}%", strainBValue.coerceAtMost(1f)))
        } else {
            // With no matching region, both dials show "--" and empty progress.
            dialDataList.add(DialData(stringProvider.provideStrainAText(), "--", 0.0f))
            dialDataList.add(DialData(stringProvider.provideStrainBText(), "--", 0.0f))
        }
        val title = stringProvider.provideTitle()
        // Without a current location, an empty string is put into the sub-header.
        val subHeader = stringProvider.provideSubHeader(locationManager.currentLocation?.adminDistrictCode ?: "")
        val narrativeData = NarrativeData(
            stringProvider.provideStrainANarrative(),
            stringProvider.provideStrainASource(),
            stringProvider.provideStrainBNarrative(),
            stringProvider.provideStrainBSource())
        return StrainViewState.Results(title, subHeader, dialDataList, narrativeData)
    }

    /**
     * Dial one shows strain A's narrative and dial two shows strain B's.
     */
    fun dialOneClicked() {
        view?.renderNarratives(stringProvider.provideStrainANarrative(), stringProvider.provideStrainASource())
    }

    fun dialTwoClicked() {
        view?.renderNarratives(stringProvider.provideStrainBNarrative(), stringProvider.provideStrainBSource())
    }

    fun onScreenSettle(){
        localyticsHandler.watsonMomentsFluFeedSummaryRecorder.recordCardViewed(WatsonDetailsFluSummaryAttribute.STRAIN_CARD)
    }

    /**
     * Unregistering stops new weather events from starting requests, and disposing stops rendering
     * to the old view.
     */
    fun detach() {
        view = null
        interactor.tearDown()
        dataDisposable.dispose()
    }

    companion object {
        private const val LOG_TAG = "StrainPresenter"
    }
}
