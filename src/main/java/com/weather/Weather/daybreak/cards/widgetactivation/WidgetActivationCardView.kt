/*
 * A card view that ties its presenter to window attachment: attaching to the window calls
 * presenter.attach(this), and detaching calls presenter.detach() before the framework teardown.
 * The presenter pushes view states into render. A Results state fills in the header and location
 * texts and wires the button to request pinning an app widget. An Error state is passed to
 * handleError, which only logs it. Lifecycle detach does nothing, so the presenter's lifetime
 * follows the window, not the lifecycle.
 */
package com.weather.Weather.daybreak.cards.widgetactivation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.widgets.WeatherWidgetUtil
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
internal open class WidgetActivationCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: WidgetActivationCardPresenter
) : FrameLayout(context), IndexableView, WidgetActivationMvpContract.View {

    override val type: ItemType = ItemType.WidgetActivationCard

    override val name = TAG

    /**
     * Inflated once, on first access, directly into this frame, so the ids that render looks up
     * resolve against this card's own children.
     */
    override val view: View by lazy {
        View.inflate(context, R.layout.card_widget_activation, this)
    }

    override fun attach(lifecycle: Lifecycle) = super<IndexableView>.attach(lifecycle)

    /**
     * Left empty on purpose, because the presenter is released in onDetachedFromWindow instead.
     */
    override fun detach(lifecycle: Lifecycle) = Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(TAG, LoggingMetaTags.TWC_WIDGET_ACTIVATION_VIEW, "Attached to window")
        // The presenter is attached only after the superclass has finished attaching, and it may
        // render into this view from then on.
        presenter.attach(this)
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WIDGET_ACTIVATION_VIEW, "Detached to window")
        // The presenter is detached before the superclass teardown, so no render reaches a view
        // that is leaving the window.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun handleError(throwable: Throwable) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WIDGET_ACTIVATION_VIEW, "Error while trying to fetch data: $throwable")
    }

    /**
     * These four forward explicitly to IndexableView's default implementations.
     */
    override fun onOneThirdViewVisible() = super<IndexableView>.onOneThirdViewVisible()
    override fun onCardInFirstThreePositions() = super<IndexableView>.onCardInFirstThreePositions()
    override fun onScreenSettle(context: Context) = super<IndexableView>.onScreenSettle(context)
    override fun hideAdView() = super<IndexableView>.hideAdView()

    override fun render(viewState: WidgetActivationCardViewState) {
        when (viewState) {
            is WidgetActivationCardViewState.Results -> {
                val header = findViewById<TextView>(R.id.header_title)
                header.text = viewState.title

                val callToActionLabel = findViewById<TextView>(R.id.card_widget_activation_location_text)
                callToActionLabel.text = viewState.locationDisplayName

                val callToActionButton: Button = findViewById(R.id.call_to_action_button)
                // setOnClickListener replaces any earlier listener, so repeated Results renders
                // leave exactly one handler on the button.
                callToActionButton.setOnClickListener { WeatherWidgetUtil.requestPinAppWidget(context) }
            }
            is WidgetActivationCardViewState.Error -> handleError(viewState.error)
        }
    }

    companion object {
        private const val TAG = "WidgetActivationCardView"
    }
}
