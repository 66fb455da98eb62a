/*
 * Drives the video card. attach stores the view, shows the configured title and subscribes to the
 * interactor's state stream, mapping each model state to a view state; Results also carry the
 * partner logo URL. detach disposes the subscription but keeps the view reference. The click and
 * settle handlers forward to launching the video screen, partner view logging and feed analytics.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.videos.model.VideoListState
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate

import de.infonline.lib.IOLViewEvent

import javax.inject.Inject

class VideosPresenter @Inject constructor(
    private val videosInteractor: VideosInteractor,
    private val stringProvider: VideosStringProvider,
    private val logoProvider: VideosMvpContract.PartnerLogoProvider,
    private val partnerUtil: PartnerUtil,
    private val localyticsHandler: LocalyticsHandler) : VideosMvpContract.Presenter {


    var view: VideosMvpContract.View? = null
        private set

    private var dataFetchDisposable by DisposableDelegate()

    private fun loadVideoData() {
        // With no view there is nothing to render, so no load is started.
        if (view != null) {
            dataFetchDisposable = videosInteractor.provideVideoData().subscribe({ state ->
                view?.let { it.render(modelToViewState(state)) }
            }, {error ->
                view?.let { it.render(VideosViewState.Error(error)) }
            })
        }
    }

    /**
     * The logo URL is looked up each time a Results state is mapped, not once per attach.
     */
    private fun modelToViewState(videoListState: VideoListState): VideosViewState = when(videoListState) {
        is VideoListState.Loading -> VideosViewState.Loading
        is VideoListState.Results -> VideosViewState.Results(
            videoListState.videosData,
            logoProvider.getPartnerLogoUrl())
        is VideoListState.Error -> VideosViewState.Error(videoListState.error)
    }

    fun attach(view: VideosMvpContract.View) {
        // The view must be set before loadVideoData, which does nothing while it is null.
        this.view = view
        view.setTitle(stringProvider.cardTitle())
        loadVideoData()
    }

    /**
     * Stops further render calls from this subscription; the view stays set, so later clicks still
     * reach it.
     */
    fun detach() = dataFetchDisposable.dispose()

    fun handleOkButtonClicked() {
        view?.launchVideoActivity()
    }

    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared,
            "twc_news_aa_1-1-1-2-2-1-2-1", "VideosPresenter")
    }

    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.VIDEO)
    }
}
