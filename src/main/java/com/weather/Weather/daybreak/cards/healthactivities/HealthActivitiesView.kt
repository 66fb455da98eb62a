/*
 * Renders a card of up to five dial rows plus an optional ad slot, driven by view states that the
 * presenter passes to render. The presenter is bound to the view's window attach and detach.
 * Separately, attach and detach register and remove this view and the ad renderer as lifecycle
 * observers, along with a global layout listener that decides whether the ad may refresh. A
 * Results state first hides every row, then fills as many rows as the state carries, and the
 * divider on the last filled row follows the ad slot's visibility.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.ui.IconDialView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
open class HealthActivitiesView @Inject constructor(
        @param:Named("CardFeedContext") context: Context,
        val presenter: HealthActivitiesPresenter
) : FrameLayout(context),
        HealthActivitiesMvpContract.View,
        IndexableView {

    override val type: ItemType = ItemType.HealthActivities
    /**
     * Inflating with this as root adds the layout as a child on first read of view; the
     * findViewById lookups elsewhere only find layout ids once that has happened.
     */
    override val view: View by lazy { inflate(context, R.layout.card_of_dials, this) }
    override val name: String = "HealthActivities"
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    var ad = AdRenderer()
    /**
     * Runs on every global layout pass, so refresh permission follows scrolling and visibility
     * changes: it is true only when isShown holds and isVisible(this, context) also reports true.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(if (isShown) {
            isVisible(this, context)
        } else {
            false
        })
    }

    /**
     * Built once, on first use, from the inflated layout; rows are looked up by position, so a
     * state's indexList must hold at most five entries.
     */
    private val indexViewList by lazy {
        listOf(
                IndexViewHolder(
                        findViewById(R.id.card_dial1),
                        findViewById(R.id.card_dial_index1_heading),
                        findViewById(R.id.card_dial_index1_subheading),
                        findViewById(R.id.card_dial_index1_item),
                        findViewById(R.id.index_1_arrow_icon),
                        findViewById(R.id.line1),
                        presenter
                ),
                IndexViewHolder(
                        findViewById(R.id.card_dial2),
                        findViewById(R.id.card_dial_index2_heading),
                        findViewById(R.id.card_dial_index2_subheading),
                        findViewById(R.id.card_dial_index2_item),
                        findViewById(R.id.index_2_arrow_icon),
                        findViewById(R.id.line2),
                        presenter
                ),
                IndexViewHolder(
                        findViewById(R.id.card_dial3),
                        findViewById(R.id.card_dial_index3_heading),
                        findViewById(R.id.card_dial_index3_subheading),
                        findViewById(R.id.card_dial_index3_item),
                        findViewById(R.id.index_3_arrow_icon),
                        findViewById(R.id.line3),
                        presenter
                ),
                IndexViewHolder(
                        findViewById(R.id.card_dial4),
                        findViewById(R.id.card_dial_index4_heading),
                        findViewById(R.id.card_dial_index4_subheading),
                        findViewById(R.id.card_dial_index4_item),
                        findViewById(R.id.index_4_arrow_icon),
                        findViewById(R.id.line4),
                        presenter
                ),
                IndexViewHolder(
                        findViewById(R.id.card_dial5),
                        findViewById(R.id.card_dial_index5_heading),
                        findViewById(R.id.card_dial_index5_subheading),
                        findViewById(R.id.card_dial_index5_item),
                        findViewById(R.id.index_5_arrow_icon),
                        findViewById(R.id.line5),
                        presenter))
    }

    /**
     * Holds the views of one dial row, and the presenter that is told about detail taps.
     */
    private data class IndexViewHolder(private val dial: IconDialView,
                                       private val title: TextView,
                                       private val description: TextView,
                                       val layoutView: View,
                                       val navigationIcon: View,
                                       val line: View,
                                       val presenter: HealthActivitiesPresenter) {
        fun renderIndex(viewState: HealthActivitiesViewState.Results.IndexViewState, context: Context) {
            // The dial gets its ratio, color and icon from the same state, so the state's color is
            // applied both to the animation and to the static dial.
            dial.animateProgress(viewState.dialRatio,null, viewState.dialColor)
            dial.setColor(viewState.dialColor)
            dial.updateData(viewState.dialIcon, viewState.dialIconSize)
            title.text = viewState.title
            description.text = viewState.description
            layoutView.visibility = View.VISIBLE
            // The row's id is replaced by the state's id; holders keep direct references, so later
            // renders still reach the row after the change.
            layoutView.id = viewState.viewId
            // Only rows with a detail activity get the arrow icon and the click handling; other
            // rows keep the icon hidden, as renderResults left it.
            viewState.detailActivity?.let {
                // intentExtras carries a single key and value pair, added when present.
                val detailIntent = if (viewState.intentExtras != null) {
                    Intent(context, it).putExtra(viewState.intentExtras.first, viewState.intentExtras.second)
                } else {
                    Intent(context, it)
                }
                // The launch source falls back to the card-tap tag when the state has an empty
                // analytics string.
                if (viewState.analyticsString.isNotEmpty()) {
                    detailIntent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), viewState.analyticsString)
                } else {
                    detailIntent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName)
                }
                navigationIcon.visibility = View.VISIBLE
                // The intent is built at render time, so a tap opens the detail screen with the
                // values from the last render; the presenter is told before the activity starts.
                layoutView.setOnClickListener {
                    presenter.onDetailsClicked()
                    context.startActivity(detailIntent)
                }
            }
        }
    }

    private fun renderAd(viewAdConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = viewAdConfig
        // A missing ad slot counts as not preloading.
        ad.renderAd(viewAdConfig.adSlot?.isPreloadAd ?: false)
    }

    private fun renderResults(results: HealthActivitiesViewState.Results) {
        val adLayout = findViewById<FrameLayout>(R.id.ad_view_holder_root)
        // The ad holder is shown and rendered only when the config has an ad; otherwise it is
        // removed from layout with GONE.
        if(results.adConfig.hasAd) {
            adLayout.visibility = View.VISIBLE
            renderAd(results.adConfig)
        } else {
            adLayout.visibility = View.GONE
        }

        //hide all
        indexViewList.forEach {
            // Every row is reset first, so rows left over from a previous state with more entries
            // do not stay on screen.
            it.navigationIcon.visibility = View.GONE
            it.layoutView.visibility = View.GONE
        }

        // Fills rows in order. For example, three entries fill rows one to three, while rows four
        // and five stay hidden.
        results.indexList.indices.forEach { index ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Rendering index $index: ${results.indexList[index]}")
            indexViewList[index].renderIndex(results.indexList[index], context)
        }

        // last rendered index, or the first row when nothing was rendered
        val lastIndex = results.indexList.lastIndex.coerceAtLeast(0)
        // For three entries lastIndex is 2; an empty list gives -1, which is coerced to 0, so the
        // first row's divider is the one toggled. The divider shows only when the ad slot below it
        // is visible.
        if(adLayout.visibility == View.GONE) {
            indexViewList[lastIndex].line.visibility = View.GONE
        } else {
            indexViewList[lastIndex].line.visibility = View.VISIBLE
        }
        val listView = findViewById<LinearLayout>(R.id.list_view)
        // The list container is made visible on every Results render.
        listView.visibility = View.VISIBLE
    }

    override fun adPreload(viewAdConfig: ViewAdConfig) {
        // Only slots marked for preloading render here, ahead of results; other ads wait until
        // renderResults.
        if (viewAdConfig.adSlot?.isPreloadAd == true) {
            renderAd(viewAdConfig)
        }
    }

    override fun attach(lifecycle: Lifecycle) {
        // This view and the ad renderer both observe the lifecycle; detach removes the same
        // observers and the layout listener.
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        // Preloading is requested at attach time, before any results have rendered.
        presenter.adPreload(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Attached to window")
        // The presenter's binding follows the window, not the lifecycle calls above.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Detached to window")
        // The presenter is detached before the superclass teardown runs.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun onScreenSettle(context: Context) {
        // Runs the interface's default settle behavior first, then informs the presenter.
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun render(viewState: HealthActivitiesViewState) {
        // Loading and Error states only switch the base card's display and leave the rows as they
        // were; any other state type is ignored.
        if (viewState is HealthActivitiesViewState.Loading) {
            findViewById<BaseCardView>(R.id.main_card_view).showLoading()
        } else if (viewState is HealthActivitiesViewState.Error) {
            findViewById<BaseCardView>(R.id.main_card_view).showError()
        } else if (viewState is HealthActivitiesViewState.Results) {
            findViewById<BaseCardView>(R.id.main_card_view).showContent()
            renderResults(viewState)
        }
    }

    override fun setTitle(title: String) {
        // The title is set on the base card view inside the inflated layout.
        findViewById<BaseCardView>(R.id.main_card_view).setTitle(title)
    }

    companion object {
        private const val TAG = "HealthActivitiesView"
    }
}
