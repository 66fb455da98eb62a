/*
 * Custom screen showing air-quality details, driven by an attached presenter that pushes view
 * states into it. The constructor inflates one of two layouts into itself, and lifecycle callbacks
 * tie the presenter to the window: attach on attach, detach on detach. Only a Results state
 * changes the screen; it fills the shared text fields, one primary pollutant block and up to five
 * further blocks. Each block is wrapped in a small holder that either fills its dial and texts or
 * hides the block.
 */
package com.weather.Weather.daybreak.airquality

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weather.Weather.R
import com.weather.Weather.ui.DialView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_AIR_QUALITY

/**
 * The view is built only in code with a presenter and flags, so it lacks the constructor XML
 * inflation needs; the lint warning about that is silenced.
 */
@SuppressLint("ViewConstructor")
class AirQualityDetailsView(
    context: Context,
    val presenter: AirQualityDetailsPresenter,
    private val fromBottomNav: Boolean,
    private val launchSource: String?
) : ConstraintLayout(context), AirQualityDetailsContract.View {

    companion object {
        private const val TAG = "AirQualityDetailsView"
    }

    // Views used for primary pollutant.
    private val primaryPollutantView: PollutantView by lazy {
        // Lazy lookup defers findViewById until first render, after init has inflated the layout;
        // resolving these in a plain initializer would find nothing, because property initializers
        // run before the later init block.
        val rootView = findViewById<LinearLayout>(R.id.air_quality_pollutant_view)
        val dialView = findViewById<DialView>(R.id.air_quality_primary_pollutant_dial)
        val titleText = findViewById<TextView>(R.id.air_quality_primary_pollutant_title)
        val pollutantValue = findViewById<TextView>(R.id.air_quality_primary_pollutant_value)
        val pollutantDesc = findViewById<TextView>(R.id.air_quality_primary_pollutant_desc)
        PollutantView(rootView, dialView, titleText, pollutantValue, pollutantDesc)
    }

    // Views used for any additional pollutants.
    private val additionalPollutantsView: List<PollutantView> by lazy {
        // Exactly five fixed slots exist, so any pollutants past the fifth in a Results state are
        // never shown.
        listOf(
            PollutantView(
                findViewById<LinearLayout>(R.id.air_quality_pollutant_view_1),
                findViewById<DialView>(R.id.air_quality_pollutant_dial_1),
                findViewById<TextView>(R.id.air_quality_pollutant_title_1),
                findViewById<TextView>(R.id.air_quality_pollutant_value_1),
                findViewById<TextView>(R.id.air_quality_pollutant_desc_1)
            ),
            PollutantView(
                findViewById<LinearLayout>(R.id.air_quality_pollutant_view_2),
                findViewById<DialView>(R.id.air_quality_pollutant_dial_2),
                findViewById<TextView>(R.id.air_quality_pollutant_title_2),
                findViewById<TextView>(R.id.air_quality_pollutant_value_2),
                findViewById<TextView>(R.id.air_quality_pollutant_desc_2)
            ),
            PollutantView(
                findViewById<LinearLayout>(R.id.air_quality_pollutant_view_3),
                findViewById<DialView>(R.id.air_quality_pollutant_dial_3),
                findViewById<TextView>(R.id.air_quality_pollutant_title_3),
                findViewById<TextView>(R.id.air_quality_pollutant_value_3),
                findViewById<TextView>(R.id.air_quality_pollutant_desc_3)
            ),
            PollutantView(
                findViewById<LinearLayout>(R.id.air_quality_pollutant_view_4),
                findViewById<DialView>(R.id.air_quality_pollutant_dial_4),
                findViewById<TextView>(R.id.air_quality_pollutant_title_4),
                findViewById<TextView>(R.id.air_quality_pollutant_value_4),
                findViewById<TextView>(R.id.air_quality_pollutant_desc_4)
            ),
            PollutantView(
                findViewById<LinearLayout>(R.id.air_quality_pollutant_view_5),
                findViewById<DialView>(R.id.air_quality_pollutant_dial_5),
                findViewById<TextView>(R.id.air_quality_pollutant_title_5),
                findViewById<TextView>(R.id.air_quality_pollutant_value_5),
                findViewById<TextView>(R.id.air_quality_pollutant_desc_5)
            )
        )
    }

    init {
        // Both layouts must contain every view id looked up here, since the same findViewById
        // calls run whichever layout was inflated.
        if (fromBottomNav) {
            inflate(context, R.layout.layout_air_quality_details_navigation, this)
        } else {
            inflate(context, R.layout.layout_air_quality_details, this)
        }
    }

    override fun onAttachedToWindow() {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "Attached to window")
        // The super call comes before attaching, so the view is fully attached when the presenter
        // may first call render.
        super.onAttachedToWindow()
        presenter.attach(this, launchSource, fromBottomNav)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "Detached from window")
        // The presenter is detached before super tears the view down, so no render arrives on a
        // detached view.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun render(viewState: AirQualityDetailsViewState) {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "Rendering state: $viewState")
        // Loading and Error only log and leave whatever was last shown on screen; any other state
        // type is ignored.
        if (viewState is AirQualityDetailsViewState.Loading) {
            renderLoadingState()
        } else if (viewState is AirQualityDetailsViewState.Error) {
            renderErrorState()
        } else if (viewState is AirQualityDetailsViewState.Results) {
            renderResults(viewState)
        }
    }

    private fun renderErrorState() {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "renderErrorState")
    }

    private fun renderLoadingState() {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "renderLoadingState")
    }

    private fun renderResults(results: AirQualityDetailsViewState.Results) {
        LogUtil.d(TAG, TWC_AIR_QUALITY, "renderResults: $results")

        // These ids are looked up on every render, unlike the cached pollutant holders.
        findViewById<TextView>(R.id.air_quality_scale_title).text = results.scaleText
        findViewById<TextView>(R.id.air_quality_general_text).text = results.generalText
        findViewById<TextView>(R.id.air_quality_sensitive_text).text = results.sensitiveText
        findViewById<TextView>(R.id.air_quality_disclaimer_text).text = results.disclaimerText
        findViewById<TextView>(R.id.air_quality_source_text).text = results.sourceText

        primaryPollutantView.renderPollutant(results.primaryPollutant)

        // Slot index maps one-to-one to list index: with 2 pollutants, slots 0 and 1 are filled
        // and slots 2 to 4 are hidden; with an empty list all five are hidden.
        additionalPollutantsView.forEachIndexed { index, pollutantView ->
            if (results.pollutants.size > index) {
                pollutantView.renderPollutant(results.pollutants[index])
            } else {
                pollutantView.renderHidden()
            }
        }
    }

    /**
     * Holds the five views of one pollutant block, so the block can be filled or hidden as a unit.
     */
    private class PollutantView(
        private val rootView: View,
        private val dial:DialView,
        private val title: TextView,
        private val value: TextView,
        private val desc: TextView
    ) {
        fun renderHidden() {
            rootView.visibility = View.GONE
        }

        fun renderPollutant(viewState: AirQualityDetailsViewState.Results.PollutantViewState) {
            // Visibility is reset here because an earlier render may have hidden this slot with
            // renderHidden.
            rootView.visibility = View.VISIBLE

            // The dial animates to the state's ratio, then its text and color are set from the
            // same state.
            dial.animateProgress(viewState.dialRatio, null, viewState.dialColor)
            dial.setText(viewState.dialText)
            dial.setColor(viewState.dialColor)

            title.text = viewState.title
            value.text = viewState.value
            desc.text = viewState.desc
        }
    }
}
