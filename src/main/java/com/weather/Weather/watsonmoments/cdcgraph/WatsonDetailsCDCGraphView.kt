/*
 * Shows the cold and flu card on the Watson details page. attach registers this view with the
 * presenter, hides the header texts and asks for a reload. The presenter then sends Loading, Error
 * or Results states to render. Results swaps the base card for the module's own view, while
 * Loading and Error put the base card back if it was removed.
 */
package com.weather.Weather.watsonmoments.cdcgraph

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.watsonmoments.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.watsonmoments.WatsonBaseCardView
import javax.inject.Inject
import javax.inject.Named

/**
 * the MVP style of view that manages the view for Cold and Flu card on Watson Details Page
 */

@SuppressLint("ViewConstructor")
open class WatsonDetailsCDCGraphView @Inject constructor(
    @param:Named("WatsonDetailsFeedContext") context: Context,
    val presenter: WatsonDetailsCDCGraphPresenter
) : ConstraintLayout(context), WatsonDetailsCDCGraphMvpContract.View, WatsonDetailsIndexableView {
    private var layoutId = R.layout.watson_details_cold_flu_module_container
    override val type = ItemType.WatsonCDCGraphCard
    private val headerTitle by lazy { view.findViewById<TextView>(R.id.tv_module_cold_flu_title) }
    private val subHeaderTitle by lazy { view.findViewById<TextView>(R.id.tv_module_cold_flu_sub_title) }

    // Inflated into this layout on first access
    override val view: View by lazy { inflate(context, layoutId, this) }
    open val moduleName = "WatsonDetailsCDCGraphView"

    val main: WatsonBaseCardView by lazy { view.findViewById<WatsonBaseCardView>(R.id.watson_moment_base_card) }

    override fun attach(lifecycle: Lifecycle) {
        presenter.attach(this)
        // Headers are hidden before the reload, and render never shows them again.
        headerTitle.visibility = View.GONE
        subHeaderTitle.visibility = View.GONE
        presenter.reload()
    }

    override fun detach(lifecycle: Lifecycle) {
        presenter.detach()
    }

    override fun onScreenSettle(context: Context) {
        // Runs the interface's default onScreenSettle first, then notifies the presenter.
        super<WatsonDetailsIndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun render(viewStateWatsonDetails: WatsonDetailsCDCGraphViewState) {
        when (viewStateWatsonDetails) {
            is WatsonDetailsCDCGraphViewState.Loading -> {
                restoreBaseCard()
                main.showLoading()
            }
            is WatsonDetailsCDCGraphViewState.Error -> {
                restoreBaseCard()
                main.showError()

            }
            is WatsonDetailsCDCGraphViewState.Results -> {
                main.showContent()
                // If the module or its view is null, the base card stays in place showing content.
                // Otherwise every child, including the inflated card, is replaced by the module's
                // view.
                viewStateWatsonDetails.coldFluHistoryModule?.getView(this)?.let {
                    this.removeAllViews()
                    this.addView(it)
                    requestLayout()
                }
            }
        }
    }

    private fun restoreBaseCard() {
        var top: View = main
        // Climbs from main to its ancestor just below this layout, or to the root of a detached
        // tree.
        while (top.parent is View && top.parent !== this) top = top.parent as View
        // A null parent means Results detached that tree, so it is added back. A tree still
        // attached is left unchanged.
        if (top.parent == null) {
            this.removeAllViews()
            this.addView(top)
            requestLayout()
        }
    }
}
