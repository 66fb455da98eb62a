/*
 * Drives the editorial card. attach stores the view, sets its title from the string provider and
 * subscribes to the interactor's breaking-news stream. Each emitted model state is mapped to a
 * view state and rendered, and a stream error renders an Error state. detach disposes the
 * subscription, and onScreenSettle records an analytics view of the card.
 */
package com.weather.Weather.watsonmoments.editorial

import com.weather.Weather.analytics.LocalyticsEvent
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.watsonmoments.WatsonDetailsSummaryAttribute
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.Weather.watsonmoments.editorial.model.WatsonNewsState

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class WatsonDetailsEditorModuleViewPresenter @Inject constructor(
    private val interactor: WatsonDetailsEditorialInteractor,
    private val stringProvider: WatsonDetailsEditorialStringProvider,
    private val localyticsHandler: LocalyticsHandler
) : WatsonDetailsEditorialMvpContract.Presenter {

    var view: WatsonDetailsEditorialMvpContract.View? = null
        private set
    private var loadingDisposable: Disposable by DisposableDelegate()

    private fun load() {
        // Nothing is rendered while view is null. A failing stream renders Error with the
        // throwable.
        loadingDisposable = interactor.getBreakingNewsData()
            .subscribe({ result ->
                view?.render(result.modelToViewState())
            }, {
                view?.render(WatsonDetailsEditorialViewState.Error(it))
            })
    }

    /**
     * Maps each model state to the matching view state, one to one. Loading carries no data, Error
     * keeps the error and Results keeps the data.
     */
    private fun WatsonNewsState.modelToViewState() = when (this) {
            is WatsonNewsState.Loading -> WatsonDetailsEditorialViewState.Loading
            is WatsonNewsState.Error -> WatsonDetailsEditorialViewState.Error(error)
            is WatsonNewsState.Results -> WatsonDetailsEditorialViewState.Results(data)
        }

    override fun attach(view: WatsonDetailsEditorialMvpContract.View) {
        this.view = view
        view.setTitle(stringProvider.cardTitle())
        load()
    }

    override fun detach() {
        // The view reference is not cleared here. Only the subscription is disposed.
        loadingDisposable.dispose()
    }

    /**
     * Records an ARTICLE_CARD view under the flu detail event on every call, with no check for
     * repeats.
     */
    override fun onScreenSettle() {
        localyticsHandler.getWatsonMomentsDetailsSummaryRecorder(LocalyticsEvent.WATSON_MOMENTS_DETAIL_FLU)
                .recordCardViewed(WatsonDetailsSummaryAttribute.ARTICLE_CARD)
    }
}
