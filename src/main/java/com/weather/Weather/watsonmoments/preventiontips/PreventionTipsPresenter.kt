/*
 * Drives the prevention tips view: attaching a view at once renders a loading state, then an error
 * or results built from the resource provider's configuration values. It also sends footer clicks,
 * page views and screen settling to the analytics handler and exposes the sponsor logo link as a
 * Uri. The view is held only between attach and detach.
 */
package com.weather.Weather.watsonmoments.preventiontips

import android.net.Uri

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.watsonmoments.WatsonDetailsFluSummaryAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsAttribute
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsFluEvent
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject

class PreventionTipsPresenter @Inject constructor(private val stringProvider: PreventionTipsResourceProvider,
                                                  private val localyticsHandler: LocalyticsHandler) : PreventionTipsMvpContract.Presenter {
    companion object {
        private const val TAG = "WatsonDetailsAdPresenter"
    }

    private var view: PreventionTipsMvpContract.View? = null

    fun attach(view: PreventionTipsMvpContract.View) {
        this.view = view
        fetchData()
    }

    private fun fetchData() {
        // Only reached from attach, so the view is set here; the local copy keeps every render on
        // the same instance.
        val view = this.view ?: throw IllegalStateException("Attempt to fetch data with view detached")
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Fetching data, rendering loading state")
        view.render(PreventionTipsViewState.Loading)
        val data = preventionData()
        // A blank title or an empty carousel counts as an error, while the sub header is not
        // checked; both branches pass newly built data to the view.
        if (data.title.isEmpty() || data.list.isEmpty()) {
            view.render(PreventionTipsViewState.Error(preventionData()))
        } else {
            view.render(PreventionTipsViewState.Results(preventionData()))
        }

    }

    private fun preventionData(): WatsonPreventionData {
        return WatsonPreventionData(stringProvider.getTitle(), stringProvider.getSubHeader(), stringProvider.getCarousalData())
    }

    fun detach() {
        this.view = null
    }

    /**
     * Tags a CLICK_ACTION event with the given footer text as the LINK_NAME attribute.
     */
    fun onClick(attributeValue: String) {
        val attrs = HashMap<WatsonMomentsAttribute, String>()
        attrs[WatsonMomentsAttribute.LINK_NAME] = attributeValue
        localyticsHandler.tagEvent(WatsonMomentsFluEvent.CLICK_ACTION, attrs)
    }

    fun getLogoImageUri(): Uri {
        return Uri.parse(stringProvider.getSponsorLogoLink())
    }

    //Summary recording methods

    fun recordPageViewed(position: Int){
        localyticsHandler.watsonMomentsFluFeedSummaryRecorder.recordPreventionTipsPageViewed(position)
    }

    /**
     * Marks the prevention tips card as viewed together with its first page.
     */
    fun onScreenSettle() {
        with(localyticsHandler.watsonMomentsFluFeedSummaryRecorder) {
            recordCardViewed(WatsonDetailsFluSummaryAttribute.PREVENTION_TIPS_CARD)
            recordFirstPageViewed()
        }
    }
}
