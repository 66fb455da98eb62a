/*
 * Shows the detailed air quality breakdown for a card. The view inflates one of two layouts,
 * chosen by whether it was opened from the bottom navigation. It connects to its presenter while
 * attached to a window. The presenter pushes AirQualityDetailsViewState values into render, which
 * fills the summary texts, one primary pollutant row and up to five further pollutant rows. Each
 * row is wrapped in a small PollutantView holder that finds its child views once and then only
 * sets their content.
 */
package com.weather.Weather.daybreak.cards.airquality.details

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weather.Weather.R
import com.weather.Weather.ui.DialView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * View for the details container of an air quality card
 */
@SuppressLint("ViewConstructor")
class AirQualityDetailsView(
    context: Context, val presenter: AirQualityDetailsPresenter, fromBottomNav: Boolean
) : ConstraintLayout(context), AirQualityDetailsContract.View {

    /**
     * Lazy, so the lookup waits until first use in renderResults, after init has inflated the
     * layout. Both possible layouts must contain these ids, or findViewById finds nothing and the
     * holder cannot be built.
     */
    private val primaryPollutantView: PollutantView by lazy {
        findViewById<LinearLayout>(R.id.air_quality_pollutant_view).run {
            AirQualityDetailsView.PollutantView(
                this,
                this@AirQualityDetailsView.findViewById(R.id.air_quality_primary_pollutant_dial),
                this@AirQualityDetailsView.findViewById(R.id.air_quality_primary_pollutant_title),
                this@AirQualityDetailsView.findViewById(R.id.air_quality_primary_pollutant_value),
                this@AirQualityDetailsView.findViewById(R.id.air_quality_primary_pollutant_desc))
        }
    }

    /**
     * Wrapper around all the views that make up one of the pollutant ratings row
     */
    private class PollutantView(
        private val rootView: View,
        private val dial: DialView,
        private val title: TextView,
        private val value: TextView,
        private val desc: TextView
    ) {
        /**
         * GONE also removes the row's space from the layout, so the remaining rows close up.
         */
        fun renderHidden() {
            rootView.visibility = View.GONE
        }

        /**
         * Visibility is restored first because an earlier render may have hidden this row. The
         * colour goes to the dial twice: once as part of the progress animation and once through
         * setColor for the dial's own styling.
         */
        fun renderPollutant(viewState: AirQualityDetailsViewState.Results.PollutantViewState) {
            rootView.visibility = View.VISIBLE
            dial.animateProgress(viewState.dialRatio, null, viewState.dialColor)
            dial.setText(viewState.dialText)
            dial.setColor(viewState.dialColor)
            title.text = viewState.title
            value.text = viewState.value
            desc.text = viewState.desc
        }
    }

    /**
     * Exactly five holders, in a fixed order. Position i in this list shows element i of
     * Results.pollutants.
     */
    private val additionalPollutantsView: List<PollutantView> by lazy {
        listOf(
            findViewById<LinearLayout>(R.id.air_quality_pollutant_view_1).run {
                AirQualityDetailsView.PollutantView(
                    this,
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_dial_1),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_title_1),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_value_1),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_desc_1)
                )
            },
            findViewById<LinearLayout>(R.id.air_quality_pollutant_view_2).run {
                AirQualityDetailsView.PollutantView(
                    this,
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_dial_2),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_title_2),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_value_2),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_desc_2)
                )
            },
            findViewById<LinearLayout>(R.id.air_quality_pollutant_view_3).run {
                AirQualityDetailsView.PollutantView(
                    this,
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_dial_3),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_title_3),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_value_3),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_desc_3)
                )
            },
            findViewById<LinearLayout>(R.id.air_quality_pollutant_view_4).run {
                AirQualityDetailsView.PollutantView(
                    this,
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_dial_4),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_title_4),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_value_4),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_desc_4)
                )
            },
            findViewById<LinearLayout>(R.id.air_quality_pollutant_view_5).run {
                AirQualityDetailsView.PollutantView(
                    this,
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_dial_5),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_title_5),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_value_5),
                    this@AirQualityDetailsView.findViewById(R.id.air_quality_pollutant_desc_5)
                )
            }
        )
    }

    /**
     * Property initializers run before this block, but the lazy row holders have not looked
     * anything up yet. That is why inflating here is early enough.
     */
    init {
        if (fromBottomNav) {
            // The two layout resources differ only in which one is picked here. Every id used
            // below has to exist in both.
            inflate(context, R.layout.layout_air_quality_details_navigation, this)
        } else {
            inflate(context, R.layout.layout_air_quality_details, this)
        }
    }

    /**
     * The presenter is attached only once the view is on screen, so render is not expected before
     * this point.
     */
    override fun onAttachedToWindow() {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "Attached to window")
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "Detached from window")
        // Detaching the presenter before super lets it stop sending states to a view that is
        // leaving the window.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun render(viewState: AirQualityDetailsViewState) {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "Rendering state: $viewState")

        // The when covers every subclass of the sealed state class, so adding a new state makes
        // this fail to compile until it is handled here.
        when (viewState) {
            is AirQualityDetailsViewState.Loading -> renderLoadingState()
            is AirQualityDetailsViewState.Error -> renderErrorState()
            is AirQualityDetailsViewState.Results -> renderResults(viewState)
        }
    }

    /**
     * Changes no views, so whatever the last Results render showed stays on screen.
     */
    private fun renderErrorState() {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "renderErrorState")
    }

    /**
     * Like the error case, this leaves the current views untouched, so the screen keeps its last
     * rendered content.
     */
    private fun renderLoadingState() {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "renderLoadingState")
    }

    private fun renderResults(results: AirQualityDetailsViewState.Results) {
        LogUtil.d("AirQualityDetailsView", LoggingMetaTags.TWC_AIR_QUALITY, "renderResults: $results")

        // These text views are looked up again on every render rather than cached like the
        // pollutant rows.
        findViewById<TextView>(R.id.air_quality_scale_title).apply {
            text = results.scaleText
        }

        findViewById<TextView>(R.id.air_quality_general_text).apply {
            text = results.generalText
        }

        findViewById<TextView>(R.id.air_quality_sensitive_text).apply {
            text = results.sensitiveText
        }

        findViewById<TextView>(R.id.air_quality_disclaimer_text).apply {
            text = results.disclaimerText
        }

        findViewById<TextView>(R.id.air_quality_source_text).apply {
            text = results.sourceText
        }

        // The primary row is always rendered and is never hidden by this method.
        primaryPollutantView.renderPollutant(results.primaryPollutant)

        // Example: with 3 pollutants, rows 0 to 2 are filled and rows 3 and 4 are hidden. With 7
        // pollutants, only the first 5 are shown and the rest are ignored. With an empty list, all
        // five rows are hidden.
        additionalPollutantsView.forEachIndexed { i, pollutantView ->
            // If the pollutant is not in the list, we should hide it
            if (results.pollutants.size > i) {
                pollutantView.renderPollutant(results.pollutants[i])
            } else {
                pollutantView.renderHidden()
            }
        }
    }

    /**
     * Declared with no members.
     */
    companion object
}
