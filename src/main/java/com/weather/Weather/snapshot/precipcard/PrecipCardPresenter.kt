/*
 * Holds the current PrecipModel for a precipitation card and answers the view's requests for the
 * title, background, forecast text, image and hourly rows by passing them to that model. The model
 * starts as the injected initial value and changes only in onDataLoaded. That method then asks the
 * attached view, if there is one, to render again. A view attached through setView therefore sees
 * new data only after the next onDataLoaded call; passing null detaches it.
 */
package com.weather.Weather.snapshot.precipcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager

import io.reactivex.Notification
import io.reactivex.Observable

import javax.inject.Inject

class PrecipCardPresenter @Inject constructor(val deepLinkId: String,
                                              val config: PrecipCardConfig,
                                              modelInitialValue: PrecipModel,
                                              val modelSource: Observable<Notification<PrecipModel>>) :
    PrecipCardMVPContract.Presenter<PrecipModel> {
    private var view: PrecipCardMVPContract.View? = null
    /**
     * The model is read by every getter below, so their results change only after onDataLoaded.
     */
    var model = modelInitialValue
        private set
    fun setView(view: PrecipCardMVPContract.View?) {
        this.view = view
    }
    override fun getShareView(context: Context, shareView: ViewGroup) = PrecipShareView(context, shareView, config)
    override fun getCardTitle(context: Context) = model.getCardTitle(context)
    fun getBackground(context: Context): Drawable = model.getBackground(context)
    fun getPrecipitationText() = model.getPrecipitationText()
    fun getPrecipImage(context: Context) = model.getPrecipImage(context)
    /**
     * Asks for five hourly entries. The model can return fewer, and it puts a nowcast entry in
     * front when nowcast data exists, so there are up to six.
     */
    fun getPrecipHourItems(context: Context) = model.getPrecipHourItems(context, 5)
    /**
     * Returns the full width of the default display in pixels, read from its DisplayMetrics.
     */
    fun calcUmbrellaImageSize(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    override fun onDataLoaded(data: PrecipModel?) {
        // A null result becomes a model with no weather data, whose getters fall back to "" or
        // "--", so the view still renders.
        model = data ?: PrecipModel(null)
        view?.renderResults()
    }
}
