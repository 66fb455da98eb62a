package com.weather.Weather.snapshot

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.OnboardingOverlayPrefs
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.data.TodayModel
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * Shows today's temperature, feels-like text, forecast and an animated sky icon from a TodayModel
 * stream, using the shareable snapshot card base class for subscription and sharing. bindViews
 * looks up the views, sets the headline and button, and then calls the base bindViews.
 * onDataLoaded replaces the model and calls checkViewAndUpdate, and updateUi copies the model into
 * the views. The sky animation is changed only when the sky code changes, so repeated updates do
 * not restart it. Clearing resources also marks the onboarding overlay as shown.
 */
internal class TodayCard(
    activity: Activity,
    handler: Handler,
    deepLinkId: String,
    modelSource: Observable<Notification<TodayModel>>,
    private val todayCardConfig: TodayCardConfig,
    initialValue: TodayModel
) : SharableSnapshotCard<TodayModel>(
    activity, handler, deepLinkId, modelSource, todayCardConfig
) {
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.snapshot_today

    @IdRes
    override fun getShareViewResId(): Int = R.id.snapshot_share_today_background

    /**
     * Seeded with initialValue so that getModel and getCardProgressTitle have a model before the
     * stream emits.
     */
    private var model: TodayModel = initialValue
    private lateinit var feelsLikeTemperature: TextView
    private lateinit var headline: TextView
    private lateinit var temperature: TextView
    private lateinit var weatherState: TextView
    private lateinit var skyIcon: AppCompatImageView
    private lateinit var background: ViewGroup
    private lateinit var cardView: ViewGroup

    /**
     * -1 marks that no sky icon has been applied yet, so the first non-null code passes the check
     * in setSkyIcon.
     */
    private var previousSkyCode: Int = -1

    override fun getCardProgressTitle(): String {
        return model.getCardTitle(context)
    }

    override fun createShareView(shareView: ViewGroup): ShareView<TodayModel> {
        return TodayShareView(context, shareView, todayCardConfig)
    }

    override fun getModel(): TodayModel = model

    override fun updateUi() {
        super.updateUi()

        background.setBackground(model.getBackground(context))

        setSkyIcon(model.getSkyCode())
        temperature.text = model.temperatureText
        removeTemperatureAdditionalSpacing()
        feelsLikeTemperature.text = model.getFeelsLikeText(context)
        feelsLikeTemperature.visibility = if (model.needToShowFeelsLike()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        weatherState.text = model.forecastText
    }

    override fun onDataLoaded(data: TodayModel?) {
        // A null from an error or completion replaces the old model with an empty TodayModel
        // instead of keeping stale data.
        model = data ?: TodayModel(null)
        checkViewAndUpdate()
    }

    override fun bindViews(rootView: View) {
        cardView = rootView as ViewGroup
        headline = rootView.findViewById(R.id.snapshot_today_title)
        temperature = rootView.findViewById(R.id.snapshot_today_temperature)
        feelsLikeTemperature = rootView.findViewById(R.id.snapshot_today_feels_like_temperature)
        weatherState = rootView.findViewById(R.id.snapshot_today_forecast)
        skyIcon = rootView.findViewById(R.id.snapshot_today_sky_icon)
        background = rootView.findViewById(R.id.snapshot_today_background)
        rootView.findViewById<TextView>(R.id.snapshot_today_share_button)
            .setOnClickListener { launchSharing() }

        val button: Button = rootView.findViewById<AppCompatButton>(R.id.snapshot_hourly_button)

        headline.text = todayCardConfig.title
        val buttonConfig = todayCardConfig.button
        // With no button config the button keeps an empty label and gets no click listener.
        button.text = buttonConfig?.getButtonText() ?: ""

        if (buttonConfig?.getOnClickActivityClass() != null) {
            attachActivityClickListener(
                button,
                buttonConfig.getOnClickActivityClass(),
                buttonConfig.getAnalyticsName()
            )
        }
        super.bindViews(rootView)
    }

    override fun clearResources() {
        super.clearResources()
        // The overlay flag is set each time the card releases its resources.
        OnboardingOverlayPrefs.setIsOnboardingOverlayShown(true)
    }

    private fun setSkyIcon(skyCode: Int?) {
        // Skipping an unchanged code keeps a running animation from jumping back to its first
        // frame on every updateUi.
        if (skyCode == null || previousSkyCode == skyCode) {
            return
        }

        previousSkyCode = skyCode
        // Index 0 is the drawable shown first and index 1 is the body animation to switch to, or
        // -1 when there is none.
        val animationIconById = SnapshotUtils.getTodayAnimationSkyIconById(skyCode)
        if (animationIconById != null) {
            skyIcon.setBackgroundResource(animationIconById[0])
            // Deferred onto the view's message queue so the drawable is read and started after the
            // current UI pass, not while the background is still being set.
            skyIcon.post {
                val animationDrawable = skyIcon.background as AnimationDrawable
                val numberOfFrames = animationDrawable.numberOfFrames
                if (numberOfFrames <= 0) {
                    return@post
                }
                // 24 frames: plays on its own; 12 frames: intro that hands over to the body animation at index 1
                when (numberOfFrames) {
                    24 -> animationDrawable.start()
                    12 -> {
                        val drawable = SnapshotAnimationDrawableWithCallback(animationDrawable)
                        // With no body resource the 12-frame intro is left unstarted rather than
                        // played once with nothing to follow.
                        if (animationIconById[1] == -1) {
                            return@post
                        }
                        drawable.setAnimationEndListener(AnimationEndListenerClass(animationIconById[1]))
                        skyIcon.background = drawable
                        drawable.start()
                    }
                }
            }
        } else {
            // Codes without an animation entry get a static icon instead.
            skyIcon.setBackgroundResource(SnapshotUtils.getSkyIconById(skyCode))
        }
    }

    /**
     * Called when the 12-frame intro ends; it swaps in the body resource and starts it, so that
     * resource must be an AnimationDrawable or the cast throws.
     */
    internal inner class AnimationEndListenerClass(private val imageBody: Int) :
        () -> Unit {
        override fun invoke() {
            skyIcon.setBackgroundResource(imageBody)
            val animationDrawable =
                skyIcon.background as AnimationDrawable
            animationDrawable.start()
        }
    }

    private fun removeTemperatureAdditionalSpacing() {
        val fontSpacing = temperature.paint?.fontSpacing
        fontSpacing?.let {
            // For example, if convertPixelsToDp returns 40, this gives 16 and a padding of -16 on
            // top and bottom, which trims the font's extra line spacing around the large number.
            val convertedPixels = SnapshotUtils.convertPixelsToDp(it, context) / 2.5
            val padding = -(convertedPixels).toInt()
            temperature.setPadding(0, padding, 0, padding)
        }
    }

    companion object
}
