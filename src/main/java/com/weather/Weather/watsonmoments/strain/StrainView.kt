/*
 * Renders a strain card in a details feed. A presenter pushes StrainViewState values into render,
 * which switches the shared card container between error, loading and content, then fills a title,
 * a sub-header, two dials and a narrative. attach must run before clicks work, because it
 * registers the view with the presenter and wires both dials to one listener; detach unregisters
 * it. Which of two white arrows is visible records the selected dial, and renderResults reads that
 * arrow to choose the strain A or strain B narrative.
 */
package com.weather.Weather.watsonmoments.strain

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.watsonmoments.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.daybreak.util.AndroidResourceLookupUtil
import com.weather.Weather.ui.IconDialView
import com.weather.Weather.watsonmoments.WatsonBaseCardView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
class StrainView @Inject constructor(
    @Named("WatsonDetailsFeedContext") context: Context,
    val presenter: StrainPresenter,
    private val resourceProvider: AndroidResourceLookupUtil
) : FrameLayout(context), StrainMvpContract.View, WatsonDetailsIndexableView {

    val moduleName = "StrainView"
    override val type = ItemType.StrainCard

    /**
     * The layout is inflated into this FrameLayout on first access, so each lazy child lookup
     * below triggers inflation and then finds its view inside it.
     */
    override val view: View by lazy {
        View.inflate(context, R.layout.watson_details_view_strain, this)
    }
    
    private val main: WatsonBaseCardView by lazy { view.findViewById<WatsonBaseCardView>(R.id.watson_details_main) }
    private val title: TextView by lazy { view.findViewById<TextView>(R.id.titleString) }
    private val subHeaderTitle: TextView by lazy { view.findViewById<TextView>(R.id.strain_sub_header) }
    private val dialOne: IconDialView by lazy { view.findViewById<IconDialView>(R.id.strain_dial_one) }
    private val dialOneText: TextView by lazy { view.findViewById<TextView>(R.id.strain_dial_one_text) }
    private val dialTwo: IconDialView by lazy { view.findViewById<IconDialView>(R.id.strain_dial_two) }
    private val dialTwoText: TextView by lazy { view.findViewById<TextView>(R.id.strain_dial_two_text) }

    /**
     * One listener serves both dials, and an identity check against dialTwo decides the branch, so
     * any other view counts as dial one. It flips the arrows before notifying the presenter, so a
     * later renderResults picks the narrative that matches.
     */
    private val dialClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View) {
            if (v === dialTwo) {
                findViewById<ImageView>(R.id.white_arrow_strain_a).setVisibility(INVISIBLE)
                findViewById<ImageView>(R.id.white_arrow_strain_b).setVisibility(VISIBLE)
                presenter.dialTwoClicked()
            } else {
                findViewById<ImageView>(R.id.white_arrow_strain_a).setVisibility(VISIBLE)
                findViewById<ImageView>(R.id.white_arrow_strain_b).setVisibility(INVISIBLE)
                presenter.dialOneClicked()
            }
        }
    }

    /**
     * Dial clicks reach the presenter only after this runs, because the listeners are set here and
     * not at construction.
     */
    override fun attach(lifecycle: Lifecycle) {
        presenter.attach(this)
        dialOne.setOnClickListener(dialClickListener)
        dialTwo.setOnClickListener(dialClickListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        presenter.detach()
    }

    override fun render(viewStateWatsonDetails: StrainViewState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Rendering state: $viewStateWatsonDetails")

        // Only Results fills the card's fields, and showContent runs before they are written.
        when (viewStateWatsonDetails) {
            is StrainViewState.Error -> main.showError()
            is StrainViewState.Loading -> main.showLoading()
            is StrainViewState.Results -> {
                main.showContent()
                renderResults(viewStateWatsonDetails)
            }
        }
    }

    /**
     * Overwrites the narrative and source text directly, without checking which arrow is visible.
     */
    override fun renderNarratives(narrative: String, source: String) {
        findViewById<TextView>(R.id.strain_narrative).setText(narrative)
        findViewById<TextView>(R.id.strain_source).setText(source)
    }

    private fun renderResults(results: StrainViewState.Results) {
        title.text = results.title
        subHeaderTitle.text = results.subHeader
        val dialData = results.dialData
        // With fewer than two dial entries, both dials keep their earlier values; entries beyond
        // the second are ignored.
        if (dialData.size >= 2) {
            renderDial(dialOneText, dialOne, dialData[0])
            renderDial(dialTwoText, dialTwo, dialData[1])
        }
        val narrativeData = results.narrativeData
        // A visible arrow A means dial one is selected; in every other case, the strain B
        // narrative and source are shown.
        if (findViewById<ImageView>(R.id.white_arrow_strain_a).getVisibility() == VISIBLE) {
            findViewById<TextView>(R.id.strain_narrative).setText(narrativeData.strainANarrative)
            findViewById<TextView>(R.id.strain_source).setText(narrativeData.strainASource)
        } else {
            findViewById<TextView>(R.id.strain_narrative).setText(narrativeData.strainBNarrative)
            findViewById<TextView>(R.id.strain_source).setText(narrativeData.strainBSource)
        }
    }

    private fun renderDial(dialTextView: TextView, dialView: IconDialView, dialData: DialData) {
        dialTextView.text = dialData.text
        // Every dial gets the same progress color from resources; only the label, progress and
        // value differ per entry.
        dialView.color = resourceProvider.getColor(R.color.strain_dial_progress)
        dialView.progress = dialData.progress
        dialView.text = dialData.value
    }

    /**
     * Runs the interface's default settle handling first, then notifies the presenter.
     */
    override fun onScreenSettle(context: Context) {
        super<WatsonDetailsIndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    companion object {
        private const val TAG = "StrainView"
    }
}
