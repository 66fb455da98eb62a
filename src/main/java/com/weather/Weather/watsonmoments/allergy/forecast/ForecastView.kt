/*
 * Displays the allergy forecast card as a ConstraintLayout that inflates its layout into itself.
 * attach and detach pass through to the presenter, and on attach the presenter at once calls
 * render with a Results state. render switches the inner WatsonBaseCardView between loading, error
 * and content, and fills in the title and subtitle only for Results. The logo GIF is loaded with
 * Glide each time the view is attached to a window.
 */
package com.weather.Weather.watsonmoments.allergy.forecast

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.weather.Weather.R
import com.weather.Weather.watsonmoments.WatsonBaseCardView
import com.weather.Weather.daybreak.cards.watsonmoments.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView

import javax.inject.Inject

@SuppressLint("ViewConstructor")
class ForecastView @Inject constructor(
    context: Context,
    val presenter: ForecastPresenter
) : ConstraintLayout(context), WatsonDetailsIndexableView, ForecastMvpContract.View {

    override val type = ItemType.AllergyForecastCard
    /**
     * Because this view is passed as root, inflate attaches the layout and returns this same view,
     * so later lookups search its children; lazy defers inflation until init first reads it.
     */
    override val view: View by lazy { View.inflate(context, R.layout.wm_allergy_forecast_view, this) }
    val moduleName = "AllergyForecastView"

    init {
        with(view.findViewById<TextView>(R.id.watson_header_title)) { visibility = View.VISIBLE  }
        with(view.findViewById<ImageView>(R.id.watson_custom_image)) { visibility = View.VISIBLE }
    }

    override fun onAttachedToWindow() {
        Glide.with(this)
            .asGif()
            .load(R.raw.watson_ibm_logo)
            .into(view.findViewById<ImageView>(R.id.watson_custom_image))
        super.onAttachedToWindow()
    }

    override fun render(viewState: ForecastViewState) {
        when (viewState) {
            is ForecastViewState.Loading -> view.findViewById<WatsonBaseCardView>(R.id.main_card_view).showLoading()
            is ForecastViewState.Error -> view.findViewById<WatsonBaseCardView>(R.id.main_card_view).showError()
            is ForecastViewState.Results -> {
                view.findViewById<WatsonBaseCardView>(R.id.main_card_view).showContent()
                updateUi(viewState)
            }
        }
    }

    private fun updateUi(viewState: ForecastViewState.Results) {
        view.findViewById<TextView>(R.id.watson_header_title).text = viewState.title
        // Searches from this view rather than from view, which is the same object once inflated.
        findViewById<TextView>(R.id.sub_title).text = viewState.subTitle
    }

    override fun attach(lifecycle: Lifecycle) {
        presenter.attach(this)
    }

    override fun detach(lifecycle: Lifecycle) {
        presenter.detach()
    }
}
