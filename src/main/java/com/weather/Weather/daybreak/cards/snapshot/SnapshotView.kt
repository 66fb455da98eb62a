/*
 * Shows the snapshot card in the feed as a loading, error or results state. Attaching to the
 * window binds the presenter, and detaching unbinds it; the presenter supplies states through
 * render and the header text through setTitle. Every render rewires both buttons and resets the
 * pager before the state is applied, and either button reports the click to the presenter and
 * opens the snapshot loading screen.
 */
package com.weather.Weather.daybreak.cards.snapshot

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.snapshot.SnapshotLoadingScreenActivity
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

/**
 * A view responsible for showing snapshot cards on the daybreak feed.
 */
@SuppressLint("ViewConstructor")
open class SnapshotView @Inject
constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: SnapshotPresenter
) : FrameLayout(context), SnapshotMvpContract.View, IndexableView {
    override val type = ItemType.Snapshot
    // Inflated on first access with this frame as the parent, so the card layout is added to this
    // view the first time any method touches it.
    override val view: View by lazy { View.inflate(context, R.layout.card_snapshot, this) }
    override val name = "Snapshot"
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()


    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d("SnapshotView", LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Attached to window")
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("SnapshotView", LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Detached to window")
        presenter.detach()
        super.onDetachedFromWindow()
    }


    override fun render(viewState: SnapshotViewState) {
        // Runs for every state, so each render resets the button listeners and installs an empty
        // adapter before the state-specific branch runs; the Results branch then replaces that
        // adapter with its own.
        initView()
        when (viewState) {
            is SnapshotViewState.Loading -> findViewById<BaseCardView>(R.id.main_card_view).showLoading()
            is SnapshotViewState.Error -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                onError()
            }
            is SnapshotViewState.Results -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderResults(viewState)
            }
        }
    }

    // Shared by the error and details buttons: it reports the click to the presenter first, then
    // starts the loading screen with the feed card tagged as the launch source.
    private val buttonListener = OnClickListener {
        presenter.onDetailsClicked()
        val intent = Intent(context, SnapshotLoadingScreenActivity::class.java)
        intent.putExtra(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString(), LocalyticsTags.LaunchSourceTag.SNAPSHOT_FEED_CARD.tagName)
        context.startActivity(intent)
    }

    private fun initView() {
        view.findViewById<Button>(R.id.snapshot_error_button).setOnClickListener(buttonListener)
        view.findViewById<Button>(R.id.snapshot_details_button).setOnClickListener(buttonListener)
        val mPagerAdapter = SnapPagerAdapter(context, mutableListOf())

        with(view.findViewById<ViewPager>(R.id.snapshot_view_pager)) {
            adapter = mPagerAdapter
            // Keeps up to three pages on each side of the current one alive, so neighbouring pages
            // are already laid out when they scale into view.
            offscreenPageLimit = 3
            pageMargin = 0
            // Scales each page by its distance from the centre: position 0 gives full size, 0.5
            // gives about 0.9, and ±1 gives about 0.8, which matches the fixed 0.8 used for pages
            // further away.
            setPageTransformer(false) { page, position ->
                if (position >= -1 && position <= 1) {
                    page.scaleX = 1.0f - (0.19999999f * kotlin.math.abs(position))
                    page.scaleY = 1.0f - (0.19999999f * kotlin.math.abs(position))
                } else {
                    page.scaleX = 0.8f
                    page.scaleY = 0.8f
                }
            }
        }
        // With auto refresh on, the tabs rebuild whenever the pager's adapter changes, so they
        // follow the adapter that renderResults swaps in.
        view.findViewById<TabLayout>(R.id.snapshot_tab_layout)
            .setupWithViewPager(view.findViewById(R.id.snapshot_view_pager), true)

    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.header_title).text = title
    }

    private fun onError() {
        view.findViewById<ConstraintLayout>(R.id.snapshot_error_view).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.snapshot_error_button).text = presenter.buttonText
        view.findViewById<ConstraintLayout>(R.id.snapshot_result_view).visibility = View.GONE
    }

    private fun renderResults(results: SnapshotViewState.Results) {
        view.findViewById<ConstraintLayout>(R.id.snapshot_error_view).visibility = View.GONE
        view.findViewById<ConstraintLayout>(R.id.snapshot_result_view).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.snapshot_details_button).text = presenter.buttonText
        // A new adapter holding the snapshot list replaces the empty one from initView, and
        // notifyDataSetChanged then tells the pager to redraw its pages.
        val mPagerAdapter = SnapPagerAdapter(context, results.snapList)
        with(view.findViewById<ViewPager>(R.id.snapshot_view_pager)) {
            adapter = mPagerAdapter
            mPagerAdapter.notifyDataSetChanged()
        }

    }

    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

}
