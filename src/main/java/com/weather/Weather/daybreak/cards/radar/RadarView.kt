/*
 * Displays the radar card in the daybreak feed. The presenter pushes RadarViewState values into
 * render, which switches the card between loading, error and content; for results it loads the map
 * image and may place an ad. The host calls attach and detach with a Lifecycle to register the
 * view and its AdRenderer as observers and to hook a layout listener that gates ad refresh. Window
 * attach and detach bind and unbind the presenter. The preload and results paths share one
 * AdRenderer.
 */
package com.weather.Weather.daybreak.cards.radar

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.ads2.config.AdConfigManager
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.weather.Weather.daybreak.cards.base.BaseCardView

// The views of card_radar that the Kotlin Android Extensions' synthetic properties gave (a plugin that
// Kotlin 2 no longer has), looked up by id.
private val View.main_card_view: BaseCardView get() = findViewById(R.id.main_card_view)
private val View.header_title: TextView get() = findViewById(R.id.header_title)
private val View.details_button: Button get() = findViewById(R.id.details_button)
private val View.radar_map_image: ImageView get() = findViewById(R.id.radar_map_image)

/**
 * Built through the injected constructor instead of the standard View constructors that this lint
 * check looks for.
 */
@SuppressLint("ViewConstructor")
class RadarView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: RadarPresenter
) : FrameLayout(context), RadarMvpContract.View, IndexableView {

    override val type = ItemType.Radar
    // Inflating with this as root returns this FrameLayout, so view is the card itself and the id
    // lookups on it search the inflated card_radar children.
    override val view: View by lazy { View.inflate(context, R.layout.card_radar, this) }
    override val name = "Radar"
    override var backgroundMediaState = BackgroundMediaState()

    private var ad: AdRenderer = AdRenderer()

    // Runs after every layout pass, so the ad may refresh only while the card is shown and passes
    // the isVisible check.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this, context))
    }

    // The details button and the map image share this listener, so either tap first notifies the
    // presenter, then opens the map on the radar layer tagged as a card tap.
    private val buttonListener = OnClickListener {
        presenter.onDetailsClicked()
        context.startActivity(NeoMapActivity.createIntent(context, layerId = MapLayerId.RADAR, launchSourceTag = LaunchSourceTag.CARD_TAP, triggerFlow = presenter.title))
    }

    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    // Reverses attach, dropping the layout listener and both lifecycle observers.
    override fun detach(lifecycle: Lifecycle) {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("RadarView", LoggingMetaTags.TWC_RADAR_VIEW, "Attached to window")
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("RadarView", LoggingMetaTags.TWC_RADAR_VIEW, "Detached to window")
        // Unbinds the presenter before the framework detach runs, mirroring onAttachedToWindow,
        // which binds it after super.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun render(viewState: RadarViewState) {
        // Click listeners are set again on every render, which only replaces the same listener.
        initView()
        when (viewState) {
            is RadarViewState.Loading -> {
                main_card_view.showLoading()
            }
            is RadarViewState.Error -> {
                main_card_view.showError()
            }
            is RadarViewState.Results -> {
                main_card_view.showContent()
                renderResults(viewState)
            }
        }
    }

    override fun setTitle(title: String) {
        header_title.text = title
    }

    override fun adPreload(viewAdConfig: ViewAdConfig) {
        // A null slot or a non-preload slot skips rendering here, leaving the ad to renderResults.
        if (viewAdConfig.adSlot?.isPreloadAd() == true) {
            renderAd(viewAdConfig)
        }
    }

    private fun initView() {
        view.details_button.setOnClickListener(buttonListener)
        view.radar_map_image.setOnClickListener(buttonListener)
    }

    private fun renderAd(adConfig: ViewAdConfig) {
        // View and config are set before renderAd so the renderer uses this card's current slot; a
        // null slot renders with preload false.
        ad.view = view
        ad.adConfig = adConfig
        ad.renderAd(adConfig.adSlot?.isPreloadAd() ?: false)
    }

    private fun renderResults(results: RadarViewState.Results) {

        // True when the ad-free purchase is recorded; it forces renderAd even when hasAd is false
        // and stretches the map image.
        val showFullBleedRadarAd = AdConfigManager.INSTANCE.adConfig.isAdFreePurchased

        if (results.adConfig.hasAd || showFullBleedRadarAd) {
            renderAd(results.adConfig)
        }

        if (showFullBleedRadarAd) {
            // Height becomes MATCH_PARENT with a bottom margin from premium_radar_margin_bottom,
            // and the params are assigned back so the ImageView lays out again.
            val layoutParams = view.radar_map_image.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.premium_radar_margin_bottom).toInt())
            view.radar_map_image.layoutParams = layoutParams
        }

        // An empty mapPath leaves the image as it was; otherwise Picasso shows radar_no_activity
        // while the map loads.
        if (results.mapPath.isNotEmpty()) {
            val placeholder = ContextCompat.getDrawable(context, R.drawable.radar_no_activity)!!
            Picasso.get().load(results.mapPath).placeholder(placeholder)
                .into(view.radar_map_image)
        }
    }
}
