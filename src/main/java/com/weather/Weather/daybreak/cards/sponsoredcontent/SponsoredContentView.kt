/*
 * Card view that shows the sponsored header and a Taboola widget. The widget is configured with
 * the presenter's privacy flags. The layout is inflated lazily the first time view is read, and
 * that same step fetches the widget's content, so content is requested once per view instance.
 * Window attach and detach call through to the presenter, and attach sets the header title via
 * setTitle.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.taboola.android.TaboolaWidget
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * The constructor takes an injected presenter instead of the standard view constructors, so lint's
 * view-constructor warning is suppressed.
 */
@SuppressLint("ViewConstructor")
open class SponsoredContentView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: SponsoredContentPresenter
) : FrameLayout(context), SponsoredMvpContract.View, IndexableView {

    override val type: ItemType = ItemType.SponsoredContentCard

    override val name: String = "SponsoredContentView"

    /**
     * Inflation, debug text and the content request all run together, on first access only.
     */
    override val view: View by lazy {
        val root = inflate(context, R.layout.card_sponsored_content, this)

        val extraProperties = presenter.extraProperties()

        // Writes the flag map into a debug text field in the layout.
        findViewById<TextView>(R.id.card_debug_text).text = "setExtraProperties values\n$extraProperties"

        root.findViewById<TaboolaWidget>(R.id.taboola_widget).run {
            setPublisher("theweatherchannel-app-android")
            setMode("thumbnails-b")
            setPlacement("Mid Page - 1x2 - Homepage")
            setPageUrl("https://weather.com")
            setPageType("home")
            setTargetType("mix")
            // The flags are set before fetchContent so that the request carries them.
            setExtraProperties(extraProperties)
            fetchContent()
        }
        root
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(TAG, LoggingMetaTags.TWC_SPONSORED_CONTENT_VIEW, "Attached to window")

        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_SPONSORED_CONTENT_VIEW, "Detached to window")

        // The presenter is detached before the parent handler runs, which mirrors the attach
        // order.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * Lifecycle-based detach does nothing. Window detach is the only teardown path.
     */
    override fun detach(lifecycle: Lifecycle) {
        // no-op
    }

    /**
     * The lookup searches this view's children, so header_title exists only after the lazy view
     * has inflated the layout.
     */
    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.header_title).text = title
    }

    companion object {
        private const val TAG = "SponsoredContentView"
    }
}
