/*
 * Keeps the card's current TomorrowModel together with the deep link id, config and model source
 * that TomorrowCard passes to its base class. onDataLoaded swaps in new data and then tells the
 * attached view to redraw. Each getter at the bottom delegates to whichever model is current at
 * call time.
 */
package com.weather.Weather.snapshot.tomorrowcard

import android.content.Context
import android.view.ViewGroup

import io.reactivex.Notification
import io.reactivex.Observable

import javax.inject.Inject

class TomorrowCardPresenter @Inject constructor(
        val deepLinkId: String,
        val config: TomorrowCardConfig,
        modelInitialValue: TomorrowModel,
        val modelSource: Observable<Notification<TomorrowModel>>
) : TomorrowCardMVPContract.Presenter<TomorrowModel> {
    /**
     * This holds the injected initial value until the first onDataLoaded.
     */
    var model = modelInitialValue
        private set

    /**
     * This stays null until setView is called; data arriving before then only updates the model.
     */
    private var view: TomorrowCardMVPContract.View? = null

    fun setView(view: TomorrowCardMVPContract.View?) {
        this.view = view
    }

    override fun onDataLoaded(data: TomorrowModel?) {
        // Null data becomes an empty TomorrowModel, whose getters return placeholder text instead
        // of failing.
        model = data ?: TomorrowModel()
        view?.renderResults()
    }

    fun getShareView(context: Context, shareView: ViewGroup): TomorrowShareView {
        return TomorrowShareView(context, shareView, config)
    }

    fun getCardTitle(context: Context) = model.getCardTitle(context)
    val isAnimationVisible get() = model.isAnimationVisible
    val dividerVisibility get() = model.dividerVisibility
    fun getBackground(context: Context) = model.getBackground(context)
    fun getForecastText(context: Context) = model.getForecastText(context)
    fun getTemperatureText(context: Context) = model.getTemperatureText(context)
    val skyIon get() = model.skyIon
}
