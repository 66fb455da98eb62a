/*
 * A feed card that shows up to five index dials plus an optional ad slot. Each dial has a heading,
 * a subheading, an animated icon dial and a divider line. The injected presenter is attached when
 * the card enters the window and detached when it leaves. render takes Loading, Error or Results
 * states. Results fill the dials in order and record each nameId, so a tap on dial n opens
 * SeasonalHubDetailsActivity for the nth recorded nameId. attach and detach register the card and
 * its AdRenderer with a Lifecycle and add or remove a layout listener that lets the ad refresh
 * only while the card is visible.
 */
package com.weather.Weather.daybreak.cards.seasonal

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.cards.seasonal.details.SeasonalHubDetailsActivity
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.ui.IconDialView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
open class SeasonalHubCard @Inject constructor(@param:Named("CardFeedContext") context: Context, val presenter: SeasonalHubCardPresenter)
    : RelativeLayout(context), SeasonalHubCardContract.View, IndexableView {

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    /**
     * Inflated on first access, with this card as the root, so the layout's children become this
     * card's own children.
     */
    override val view by lazy { inflate(context, R.layout.card_of_dials, this) }
    override val type: ItemType
        get() = ItemType.SeasonalHubCard
    override val name: String
        get() = "SeasonalHub"

    /**
     * Set by initView, which render always calls before renderResults reads this list.
     */
    private lateinit var indexViews: List<IndexViewHolder>
    private var ad: AdRenderer = AdRenderer()

    /**
     * Holds the nameIds of the currently rendered dials in slot order, so the list index equals
     * the tapped position. Each Results render clears and refills it.
     */
    private val nameIdList = mutableListOf<Int>()

    /**
     * Runs after every layout pass, so the ad's refresh permission follows the card's current
     * visibility.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            ad.setAllowRefresh(this@SeasonalHubCard.isShown && isVisible(this@SeasonalHubCard, context))
        }
    }

    private fun initView() {
        // Maps the tapped row to a slot position by identity: rows 1 to 4 give 0 to 3, and any
        // other view falls through to 4.
        val listener = View.OnClickListener{ v ->
            val position =  if(v === findViewById<RelativeLayout>(R.id.card_dial_index1_item)) 0
            else if (v === findViewById<RelativeLayout>(R.id.card_dial_index2_item)) 1
            else if (v === findViewById<RelativeLayout>(R.id.card_dial_index3_item)) 2
            else if (v === findViewById<RelativeLayout>(R.id.card_dial_index4_item)) 3
            else 4

            // Ignores taps on slots that received no dial. For example, with three results, a tap
            // on row 4 gives position 3, which is not below size 3, so nothing happens.
            if(position < nameIdList.size) {
                presenter.onDetailsClicked()
                val intent = SeasonalHubDetailsActivity.createIntent(this.context, nameIdList.get(position), position)
                // Marks the detail launch as coming from a card tap.
                intent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName)
                this.context.startActivity(intent)
            }
        }

        findViewById<RelativeLayout>(R.id.card_dial_index1_item).setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.card_dial_index2_item).setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.card_dial_index3_item).setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.card_dial_index4_item).setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.card_dial_index5_item).setOnClickListener(listener)

        // The five holders are listed in the same order as the click positions, so indexViews[i]
        // is the row that reports position i.
        val indexView1  = IndexViewHolder(
                findViewById(R.id.card_dial_index1_heading),
                findViewById(R.id.card_dial_index1_subheading),
                findViewById(R.id.card_dial1),
                findViewById(R.id.line1))

        val indexView2 = IndexViewHolder(
                findViewById(R.id.card_dial_index2_heading),
                findViewById(R.id.card_dial_index2_subheading),
                findViewById(R.id.card_dial2),
                findViewById(R.id.line2))

        val indexView3 = IndexViewHolder(
                findViewById(R.id.card_dial_index3_heading),
                findViewById(R.id.card_dial_index3_subheading),
                findViewById(R.id.card_dial3),
                findViewById(R.id.line3))

        val indexView4 = IndexViewHolder(
                findViewById(R.id.card_dial_index4_heading),
                findViewById(R.id.card_dial_index4_subheading),
                findViewById(R.id.card_dial4),
                findViewById(R.id.line4))

        val indexView5 = IndexViewHolder(
                findViewById(R.id.card_dial_index5_heading),
                findViewById(R.id.card_dial_index5_subheading),
                findViewById(R.id.card_dial5),
                findViewById(R.id.line5))
        indexViews = listOf(indexView1, indexView2, indexView3, indexView4, indexView5)
    }

    private fun renderAd(viewAdConfig: ViewAdConfig) {
        // The AdRenderer gets its view and config before renderAd. The preload flag is true only
        // when an ad slot exists and is marked for preload.
        ad.view = view
        ad.adConfig = viewAdConfig
        ad.renderAd(viewAdConfig.adSlot?.isPreloadAd == true)
    }

    private fun renderResults(results: SeasonalHubCardViewState.Results) {
        nameIdList.clear()
        // Shows the ad container only when the config has an ad. Its visibility later decides
        // whether the last divider is shown.
        if (results.adConfig.hasAd) {
            renderAd(results.adConfig)
            findViewById<FrameLayout>(R.id.ad_view_holder_root).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.ad_view_holder_root).visibility = View.GONE
        }
        var index = 0
        // Tracks the slot of the last filled dial. With an empty indexList it stays 0, so slot 1's
        // divider is the one toggled.
        var lastIndex = 0
        for (dial in results.indexList) {
            // indexList must hold at most five entries, because a sixth would index past
            // indexViews and throw.
            val view = indexViews[index]
            view.heading.setText(dial.nameId)
            view.subheading.setText(dial.titleId)
            // Animates the dial to the dial's ratio, using the dial's colour resource resolved to
            // a colour int.
            view.dial.animateProgress(dial.ratio, null, ContextCompat.getColor(context, dial.colorId))
            view.dial.setColor(ContextCompat.getColor(context, dial.colorId))
            view.dial.updateData(dial.iconId, resources.getDimensionPixelSize(R.dimen.main_feed_card_dial_icon_size))
            // Logs the resource entry name of the heading string under the seasonal hub tag.
            val name = resources.getResourceEntryName(dial.nameId)
            LogUtil.d("SeasonalHubCard", LoggingMetaTags.TWC_SEASONAL_HUB, name)

            nameIdList.add(dial.nameId)
            lastIndex = index
            index++
        }

        // the last divider line is shown only when the ad is shown
        if (findViewById<FrameLayout>(R.id.ad_view_holder_root).visibility == View.GONE) {
            // For example, with three dials and no ad, slot 3's line is hidden.
            indexViews[lastIndex].line.visibility = View.GONE
        } else {
            indexViews[lastIndex].line.visibility = View.VISIBLE
        }
    }


    /**
     * Renders the ad early only when the config has a slot flagged for preload. Otherwise it waits
     * for a Results render.
     */
    override fun adPreload(viewAdConfig: ViewAdConfig) {
        viewAdConfig.adSlot?.let {
            if (it.isPreloadAd) {
                renderAd(viewAdConfig)
            }
        }
    }

    override fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.main_card_view).setTitle(title)
    }

    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)

        // Removing before adding keeps a repeated attach from registering the same listener twice.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Binds the presenter to this view for as long as the card is in the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onScreenSettle(context: Context) {
        // Runs IndexableView's own onScreenSettle before notifying the presenter.
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun render(viewState: SeasonalHubCardViewState) {
        // initView runs on every render, so it looks up the views and sets the click listeners
        // again each time.
        initView()
        when(viewState) {
            is SeasonalHubCardViewState.Loading -> findViewById<BaseCardView>(R.id.main_card_view).showLoading()
            is SeasonalHubCardViewState.Error -> findViewById<BaseCardView>(R.id.main_card_view).showError()
            is SeasonalHubCardViewState.Results -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderResults(viewState)
            }
        }
    }

    /**
     * Groups the four views of one dial slot.
     */
    private data class IndexViewHolder(
            val heading: TextView,
            val subheading: TextView,
            val dial: IconDialView,
            val line: View
    )
}
