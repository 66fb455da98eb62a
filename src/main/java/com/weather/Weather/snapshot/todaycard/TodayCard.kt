/*
 * Shows the today snapshot card. It binds the layout views once, then on each render fills them
 * from TodayCardPresenter values. Because it registers itself with the presenter at construction,
 * the presenter's renderResults calls run the base card's checkViewAndUpdate. The sky icon is
 * redrawn only when the sky code changes; a 24-frame animation starts directly, while a 12-frame
 * one hands off to a follow-on animation when it ends.
 */
package com.weather.Weather.snapshot.todaycard

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.weather.Weather.R
import com.weather.Weather.snapshot.SharableSnapshotCard
import com.weather.Weather.snapshot.SnapshotAnimationDrawableWithCallback
import com.weather.Weather.snapshot.Util.OnboardingOverlayPrefs
import com.weather.Weather.snapshot.Util.SnapshotUtils

class TodayCard(
    activity: Activity,
    handler: Handler,
    private val presenter: TodayCardPresenter
) :

    SharableSnapshotCard<TodayModel>(
        activity,
        handler,
        presenter.deepLinkId,
        presenter.modelSource,
        presenter.config,
        presenter
    ),
    TodayCardMVPContract.View {

    private lateinit var temperature: TextView
    private lateinit var feelsLikeTemperature: TextView
    private lateinit var weatherState: TextView
    private lateinit var skyIcon: AppCompatImageView
    private lateinit var background: ViewGroup

    override fun getLayoutResId(): Int = R.layout.snapshot_today

    /**
     * Last sky code drawn, with -1 meaning none yet; setSkyIcon returns early for a null code or
     * one equal to this, so repeated renders do not restart the animation.
     */
    private var previousSkyCode: Int = -1
    override fun getShareViewResId(): Int = R.id.snapshot_today_include_share

    init {
        // Runs during construction so presenter updates reach this card from the start.
        presenter.setView(this)
    }

    override fun renderResults() {
        checkViewAndUpdate()
    }

    override fun getCardProgressTitle() = presenter.getCardTitle()

    override fun createShareView(shareView: ViewGroup) = TodayShareView(context, shareView, presenter)

    override fun getModel(): TodayModel = presenter.model

    override fun updateUi() {
        super.updateUi()
        //Fill in the today card content
        background.background = presenter.getBackground()
        setSkyIcon(presenter.getSkyCode())
        temperature.text = presenter.getTemperature()
        removeTemperatureAdditionalSpacing()
        feelsLikeTemperature.text = presenter.getFeelsLikeText()
        feelsLikeTemperature.visibility = presenter.getFeelsLikeVisibility()
        weatherState.text = presenter.getForecast()
    }

    override fun bindViews(rootView: View) {
        //Bind views
        temperature = rootView.findViewById(R.id.snapshot_today_temperature)
        feelsLikeTemperature = rootView.findViewById(R.id.snapshot_today_feels_like_temperature)
        weatherState = rootView.findViewById(R.id.snapshot_today_forecast)
        skyIcon = rootView.findViewById(R.id.snapshot_today_sky_icon)
        background = rootView.findViewById(R.id.snapshot_today_background)

        val config = presenter.config
        rootView.findViewById<TextView>(R.id.snapshot_today_share).setOnClickListener { launchSharing() }
        //Set the card title
        rootView.findViewById<TextView>(R.id.snapshot_today_title).text = config.title
        //If there is a button for the card, configure it
        val button = rootView.findViewById<AppCompatButton>(R.id.snapshot_bottom_button)
        // With no button config the label is blank, and the click listener below is attached only
        // when an activity class is configured.
        button.text = config.button?.buttonText ?: ""

        if(config.button?.onClickActivityClass != null) {
            attachActivityClickListener(
                    rootView.findViewById<AppCompatButton>(R.id.snapshot_bottom_button),
                    config.button.onClickActivityClass,
                    config.button.analyticsName
                )
        }

        super.bindViews(rootView)
    }

    override fun clearResources() {
        super.clearResources()
        OnboardingOverlayPrefs.isOnboardingOverlayShown = true
    }

    private fun setSkyIcon(skyCode: Int?) {
        if (skyCode == null || previousSkyCode == skyCode) { return }
        previousSkyCode = skyCode
        // A non-null imageBody holds the first animation resource at index 0 and, at index 1, a
        // follow-on resource or -1 for none; a null result falls back to a static icon.
        val imageBody = SnapshotUtils.getTodayAnimationSkyIconById(skyCode)
        if (imageBody != null) {
            skyIcon.setBackgroundResource(imageBody[0])
            // The frame count is read in a posted task on the view's queue, and the background
            // must be an AnimationDrawable or the cast throws.
            skyIcon.post {
                val drawable = skyIcon.background as AnimationDrawable
                val numberOfFrames = drawable.numberOfFrames

                if (numberOfFrames > 0) {
                    // Frame counts other than 24 or 12 leave the drawable set but never started.
                    if (numberOfFrames == 24) {
                        drawable.start()
                    } else if (numberOfFrames == 12) {
                        val callback = SnapshotAnimationDrawableWithCallback(drawable)

                        // With no follow-on (-1), the 12-frame drawable stays as the background
                        // without being started.
                        if (imageBody[1] != -1) {
                            callback.setAnimationEndListener(
                                AnimationEndListenerClass(imageBody[1]))
                            skyIcon.background = callback
                            callback.start()
                        }
                    }
                }
            }
        } else {
            skyIcon.setBackgroundResource(SnapshotUtils.getSkyIconById(skyCode))
        }
    }

    /**
     * Called when the wrapped 12-frame animation ends; it loads the follow-on resource, which must
     * be an AnimationDrawable, and starts it.
     */
    inner class AnimationEndListenerClass(private var imageBody: Int): Function0<Unit>{
        override fun invoke() {
            skyIcon.setBackgroundResource(imageBody)
            val animationDrawable = skyIcon.background as AnimationDrawable
            animationDrawable.start()
        }
    }

    private fun removeTemperatureAdditionalSpacing(){
        // The paint is read as nullable, so a null paint leaves the padding unchanged.
        val spacing = temperature.paint?.fontSpacing
        spacing?.let {
            // Negative top and bottom padding trims the text's extra line gap; for example, a
            // converted spacing of 21 gives 8.4, which truncates to 8, so each side gets -8.
            val removeAmount = SnapshotUtils.convertPixelsToDp(spacing, context) / 2.5
            temperature.setPadding(0, -removeAmount.toInt(), 0, -removeAmount.toInt())
        }
    }
}
