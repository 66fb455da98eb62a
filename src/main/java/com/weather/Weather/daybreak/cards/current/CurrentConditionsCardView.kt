/*
 * A feed card that shows current weather conditions and switches between four layouts as a
 * presenter passes view states into render: loading, no network, data error and success. The
 * presenter is handed this view when it attaches to a window and is told when it detaches. Success
 * fills in the temperatures, condition phrase and icon, and an optional alert headline row whose
 * tap is forwarded to the view state. Only a Success render stops launch metrics through the
 * monitor API.
 */
package com.weather.Weather.daybreak.cards.current

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.R.id.current_conditions_alert_headline_caret
import com.weather.Weather.R.id.current_conditions_alert_headline_clickable_area
import com.weather.Weather.R.id.current_conditions_alert_headline_icon
import com.weather.Weather.R.id.current_conditions_alert_headline_phrase
import com.weather.Weather.R.id.current_conditions_card_root
import com.weather.Weather.R.id.current_conditions_default_group
import com.weather.Weather.R.id.current_conditions_error_group
import com.weather.Weather.R.id.current_conditions_error_text
import com.weather.Weather.R.id.current_conditions_loading_progress
import com.weather.Weather.R.id.current_conditions_temperature
import com.weather.Weather.R.id.current_conditions_temperature_feels_like
import com.weather.Weather.R.id.current_conditions_temperature_high_low
import com.weather.Weather.R.id.current_conditions_temperature_phrase
import com.weather.Weather.R.id.current_conditions_weather_icon
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.performance.extensions.stopLaunchMetrics
import com.weather.Weather.performance.monitor.MetricAttribute
import com.weather.Weather.performance.monitor.MonitorApi
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * The only constructor is injected with a named context and collaborators, so there is no standard
 * Context/AttributeSet constructor and the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
open class CurrentConditionsCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    private val lookupUtil: StringLookupUtil,
    private val presenter: CurrentConditionsCardPresenter,
    private val monitorApi: MonitorApi
) : FrameLayout(context), IndexableView {

    override val type: ItemType = ItemType.CurrentConditions
    override val name = "CurrentConditionsCardView"
    /**
     * Inflating with this as the root attaches the card layout to this FrameLayout. Because it is
     * lazy, render's findViewById lookups find the child views only after this property has been
     * read at least once.
     */
    override val view by lazy { inflate(context, R.layout.card_current_conditions, this) }
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    /**
     * Removing this as an observer is the only work done here. The presenter is released
     * separately in onDetachedFromWindow.
     */
    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    /**
     * The presenter is called after super, so it receives the view once it is fully attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.handleOnAttachedToWindow(this)
    }

    /**
     * The presenter is notified before super runs, so it can stop its work while the view is still
     * attached.
     */
    override fun onDetachedFromWindow() {
        presenter.handleOnDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    /**
     * Each branch sets the visibility of every view it touches, so the card ends up the same
     * whatever state was rendered before. Views are looked up again on each call rather than
     * cached.
     */
    fun render(viewState: CurrentConditionsCardViewState) {
        LogUtil.d("CurrentConditionsCardView", LoggingMetaTags.TWC_UI, "render: viewState=%s", viewState::class.java.simpleName)

        when (viewState) {
            is CurrentConditionsCardViewState.Loading -> {
                findViewById<ProgressBar>(current_conditions_loading_progress)
                    .visibility = VISIBLE

                // A Group's visibility applies to the views it references. updatePreLayout with
                // the ConstraintLayout root pushes that visibility to those views now, so they
                // don't keep the previous state's visibility until the next layout pass.
                findViewById<Group>(current_conditions_error_group).apply {
                    // INVISIBLE rather than GONE keeps the member views' space, so the card's
                    // height stays put while loading.
                    visibility = INVISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<Group>(current_conditions_default_group).apply {
                    visibility = INVISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                // The alert icon, caret and tap area are removed entirely. The phrase below is
                // only hidden, so it keeps its line of space.
                findViewById<ImageView>(current_conditions_alert_headline_icon)
                    .visibility = GONE

                findViewById<TextView>(current_conditions_alert_headline_phrase)
                    .visibility = INVISIBLE

                findViewById<ImageView>(current_conditions_alert_headline_caret)
                    .visibility = GONE

                findViewById<View>(current_conditions_alert_headline_clickable_area)
                    .visibility = GONE
            }

            is CurrentConditionsCardViewState.NoNetWorkConnection -> {
                // No-network differs from Error only in the message put into the error text.
                findViewById<ProgressBar>(current_conditions_loading_progress)
                    .visibility = INVISIBLE

                findViewById<Group>(current_conditions_error_group).apply {
                    visibility = VISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<Group>(current_conditions_default_group).apply {
                    visibility = INVISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<ImageView>(current_conditions_alert_headline_icon)
                    .visibility = GONE

                findViewById<TextView>(current_conditions_alert_headline_phrase)
                    .visibility = INVISIBLE

                findViewById<ImageView>(current_conditions_alert_headline_caret)
                    .visibility = GONE

                findViewById<View>(current_conditions_alert_headline_clickable_area)
                    .visibility = GONE

                // The message comes from the context's resources here, while Success formats its
                // text through lookupUtil.
                findViewById<TextView>(current_conditions_error_text)
                    .text = context.getString(R.string.network_not_available)
            }

            is CurrentConditionsCardViewState.Error -> {
                findViewById<ProgressBar>(current_conditions_loading_progress)
                    .visibility = INVISIBLE

                findViewById<Group>(current_conditions_error_group).apply {
                    visibility = VISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<Group>(current_conditions_default_group).apply {
                    visibility = INVISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<ImageView>(current_conditions_alert_headline_icon)
                    .visibility = GONE

                findViewById<TextView>(current_conditions_alert_headline_phrase)
                    .visibility = INVISIBLE

                findViewById<ImageView>(current_conditions_alert_headline_caret)
                    .visibility = GONE

                findViewById<View>(current_conditions_alert_headline_clickable_area)
                    .visibility = GONE

                findViewById<TextView>(current_conditions_error_text)
                    .text = context.getString(R.string.error_data_not_available)
            }

            is CurrentConditionsCardViewState.Success -> {
                // Hides the spinner and error group and shows the default group, whose member
                // views are then filled in below.
                findViewById<ProgressBar>(current_conditions_loading_progress)
                    .visibility = INVISIBLE

                findViewById<Group>(current_conditions_error_group).apply {
                    visibility = INVISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                findViewById<Group>(current_conditions_default_group).apply {
                    visibility = VISIBLE
                }.updatePreLayout(findViewById(current_conditions_card_root))

                // The phrase row is shown even when there is no alert. Its text is set from
                // alertPhrase further down.
                findViewById<TextView>(current_conditions_alert_headline_phrase)
                    .visibility = VISIBLE

                // Each temperature is passed as the format argument of its string resource. High
                // and low take two arguments, in that order.
                findViewById<TextView>(current_conditions_temperature).text =
                    lookupUtil.getString(R.string.number_and_degrees_symbol, viewState.temperature)

                findViewById<TextView>(current_conditions_temperature_high_low).text = lookupUtil.getString(
                    R.string.temp_high_low_with_degrees_symbol,
                    viewState.temperatureHigh,
                    viewState.temperatureLow
                )

                findViewById<TextView>(current_conditions_temperature_feels_like).text =
                    lookupUtil.getString(R.string.feels_like_temperature, viewState.feelsLikeTemperature)

                findViewById<TextView>(current_conditions_temperature_phrase).text = viewState.conditionPhrase

                // WxIconItem turns the state's condition icon code into a drawable resource id.
                findViewById<ImageView>(current_conditions_weather_icon)
                    .setImageResource(WxIconItem(viewState.conditionIcon).iconResId)

                findViewById<TextView>(current_conditions_alert_headline_phrase)
                    .text = viewState.alertPhrase

                // A null alert drawable id means no alert. The icon, caret and tap area are then
                // hidden, and the tap listener from an earlier render is left in place but cannot
                // be reached. Because of this null check, the id can be passed as a non-null Int
                // to setImageResource below.
                if (viewState.alertIconDrawableId == null) {
                    findViewById<ImageView>(current_conditions_alert_headline_icon)
                        .visibility = GONE

                    findViewById<ImageView>(current_conditions_alert_headline_caret)
                        .visibility = GONE

                    findViewById<View>(current_conditions_alert_headline_clickable_area)
                        .visibility = GONE
                } else {
                    findViewById<ImageView>(current_conditions_alert_headline_icon)
                        .visibility = VISIBLE

                    findViewById<ImageView>(current_conditions_alert_headline_caret)
                        .visibility = VISIBLE

                    findViewById<View>(current_conditions_alert_headline_clickable_area)
                        .apply {
                            visibility = VISIBLE
                            // A new listener is set on every Success render, so a tap always acts
                            // on the most recent view state. The context it receives is this
                            // view's context.
                            setOnClickListener {
                                viewState.onClickAlertHeadline(context)
                            }
                        }

                    findViewById<ImageView>(current_conditions_alert_headline_icon)
                        .setImageResource(viewState.alertIconDrawableId)
                }
                // This runs on every Success render, not just the first, and is never reached by
                // the loading or error states.
                monitorApi.stopLaunchMetrics()
            }
        }
    }
}
