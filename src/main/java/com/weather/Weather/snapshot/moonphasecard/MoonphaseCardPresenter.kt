/*
 * Holds the moon phase card's current model and forwards display questions to it, reading card
 * text from the config. Data arrives through onDataLoaded, replaces the model, then tells any
 * attached view to redraw.
 */
package com.weather.Weather.snapshot.moonphasecard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import io.reactivex.Notification
import io.reactivex.Observable

class MoonphaseCardPresenter(deepLinkId: String, config: MoonPhaseCardConfig, modelInitialValue: MoonPhaseModel, modelSource: Observable<Notification<MoonPhaseModel>>) : MoonphaseCardMVPContract.Presenter<MoonPhaseModel> {
    val modelSource = modelSource
    val deepLinkId = deepLinkId
    val config = config

    var model : MoonPhaseModel = modelInitialValue
        private set
    private var view: MoonphaseCardMVPContract.View? = null

    /**
     * Passing null detaches the view, after which onDataLoaded only stores the model.
     */
    fun setView(view: MoonphaseCardMVPContract.View?) {
        this.view = view
    }

    /**
     * Null data becomes MoonPhaseModel(null), so model is never null; the view is notified only
     * after model is replaced, so its redraw reads the new values.
     */
    override fun onDataLoaded(data: MoonPhaseModel?) {
        val result = data ?: MoonPhaseModel(null)
        model = result
        view?.renderResults()
    }

    /**
     * The share view is built from the config alone, not from the current model.
     */
    override fun getShareView(context: Context, shareView: ViewGroup): MoonPhaseShareView {
        return MoonPhaseShareView(context, shareView, config)
    }

    override fun getCardTitle(context: Context): String {
        return model.getCardTitle(context)
    }

    fun getMoonrise(context: Context): String {
        return model.getMoonrise(context)
    }

    fun getMoonset(context: Context): String {
        return model.getMoonset(context)
    }

    fun getBackground(context: Context): Drawable {
        return model.getBackground(context)
    }

    fun getMoonPhase() : String {
        return model.moonPhase
    }

    fun getMoonPhaseIcon() : Int {
        return model.moonPhaseIcon
    }

}
