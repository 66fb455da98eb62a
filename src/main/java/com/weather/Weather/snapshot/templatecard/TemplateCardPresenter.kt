/*
 * Holds the current TemplateCardModel and answers the card's style, title, location and share-view
 * requests by delegating to that model. onDataLoaded replaces the model and asks the attached
 * view, if any, to re-render, so setView must be called before renders can reach a view.
 */
package com.weather.Weather.snapshot.templatecard

import android.content.Context
import android.view.ViewGroup
import io.reactivex.Notification
import io.reactivex.Observable
import javax.inject.Inject

class TemplateCardPresenter @Inject constructor(
    val deepLinkId: String,
    val config: TemplateCardConfig,
    modelInitialValue: TemplateCardModel,
    val modelSource: Observable<Notification<TemplateCardModel>>
): TemplateCardMVPContract.Presenter<TemplateCardModel> {

    private var view: TemplateCardMVPContract.View? = null
    private var model: TemplateCardModel = modelInitialValue

    override fun onDataLoaded(data: TemplateCardModel?){
        // A null load does not keep the previous model; it is replaced by a model built from null
        // weather data.
        model = data ?: TemplateCardModel(null)
        view?.renderResults()
    }

    fun getModel(): TemplateCardModel {
        return model
    }

    fun setView(view: TemplateCardMVPContract.View?){
        this.view = view
    }

    override fun getStyle(StyleAirlock: String): Int{
        return model.getStyle(StyleAirlock)
    }

    override fun getCardTitle(context: Context) = model.getCardTitle(context, config.title)

    override fun getLocationString(context: Context) = model.locationString(context)

    override fun getShareView(context: Context, shareView: ViewGroup) = TemplateCardShareView(context, shareView, this)
}
