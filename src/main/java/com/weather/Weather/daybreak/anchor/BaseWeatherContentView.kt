/*
 * Runs the animated snapshot call-to-action button on a home screen view, and shows or hides it
 * from a remote feature configuration. A subclass first binds the child views and builds the
 * animations with initSnapshotButton; showAnchorAnimations then resets everything and replays the
 * sequence. Listeners chain the steps: a zoom-in, then a coin flip limited by an app-wide counter,
 * then either a badge dot or a progress ring followed by a label zoom. Flags on the application
 * object decide whether the zoom-in plays, and isAnimationStarted decides whether
 * clearSnapshotAnimations has anything to reset.
 */
package com.weather.Weather.daybreak.anchor

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.analytics.snapshot.SnapshotValue
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.snapshot.SnapshotLoadingScreenActivity
import com.weather.Weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.Weather.snapshot.Util.getHomeScreenShow
import com.weather.Weather.snapshot.Util.getHomeScreenBackground
import com.weather.Weather.snapshot.Util.getCoinFlipColor
import com.weather.Weather.snapshot.Util.getBadgeDotColor
import com.weather.Weather.snapshot.Util.getCoinFlipText
import com.weather.Weather.snapshot.Util.SnapshotAirlockFeaturePrefs

/**
 * Every lateinit field is assigned only in initSnapshotButton, so a subclass must call it before
 * showAnchorAnimations or clearSnapshotAnimations runs; otherwise the first field access throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseWeatherContentView : LinearLayout {
    private lateinit var snapshotCta: ViewGroup
    private lateinit var snapshotCtaForeground: ViewGroup
    private lateinit var snapshotCtaBackground: ViewGroup
    private lateinit var snapshotCtaStrokedProgress: ProgressBar
    private lateinit var snapshotBadge: ImageView
    private lateinit var artBackground: ImageView
    private lateinit var coinFlipBackground: ImageView
    private lateinit var coinFlipText: TextView
    private lateinit var zoomInAnimation: Animation
    private lateinit var badgeAnimation: Animation
    private lateinit var coinFlipOutAnimation: AnimatorSet
    private lateinit var coinFlipInAnimation: AnimatorSet
    private lateinit var progressAnimation: ObjectAnimator
    private lateinit var zoomLabelAnimation: Animation
    private lateinit var labelZoom: TextView
    /**
     * Set true when the button is shown, and set false by clearSnapshotAnimations or at the end of
     * the badge check.
     */
    private var isAnimationStarted: Boolean = false
    /**
     * Picks the last step of the chain: true runs the progress ring and label, false runs the
     * badge dot.
     */
    private var isLocalVideo: Boolean = false
    private var isNewVideosAvailable: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * The reset and replay are queued on the view's message queue, so they run after the current
     * frame and always in this order: clear, then show.
     */
    fun showAnchorAnimations() {
        post {
            clearSnapshotAnimations()
            showSnapshotButton()
        }
    }

    fun setLocalVideo(isLocal: Boolean) {
        isLocalVideo = isLocal
    }

    fun setNewVideosAvailable(isNewVideos: Boolean) {
        isNewVideosAvailable = isNewVideos
    }

    protected fun initSnapshotButton(view: View) {
        // Only this lookup is checked and throws IllegalStateException when it is absent; a
        // missing view in the other lookups fails later, at first use.
        snapshotCta = checkNotNull(view.findViewById<ViewGroup>(R.id.snapshot_cta))
        snapshotCtaForeground = view.findViewById(R.id.snapshot_art)
        snapshotCtaBackground = view.findViewById(R.id.snapshot_coin_flip)
        snapshotBadge = view.findViewById(R.id.snapshot_badge)
        artBackground = view.findViewById(R.id.snapshot_background)
        coinFlipBackground = view.findViewById(R.id.snapshot_coin_flip_background)
        coinFlipText = view.findViewById(R.id.snapshot_coin_flip_text)
        snapshotCtaStrokedProgress = view.findViewById(R.id.cta_stroked_progress_bar)
        labelZoom = view.findViewById(R.id.cta_label)

        // The ring and label are reset before the loading screen opens, and the launch source
        // extra records the home screen button.
        snapshotCta.setOnClickListener {
            snapshotCtaStrokedProgress.visibility = View.GONE
            snapshotCtaStrokedProgress.progress = 0
            labelZoom.visibility = View.GONE
            val intent = Intent(context, SnapshotLoadingScreenActivity::class.java)
            intent.putExtra(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString(), SnapshotValue.LAUNCH_SOURCE_HOMESCREEN_CTA.toString())
            context.startActivity(intent)
        }

        // The zoom-in waits 500 ms after it starts.
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.snapshot_zoom_in_anim).apply {
            startOffset = 500L
        }

        // This uses the same resource as the zoom-in but is a separate instance with no offset, so
        // cancelling one leaves the other alone.
        badgeAnimation = AnimationUtils.loadAnimation(context, R.anim.snapshot_zoom_in_anim)
        // The out flip turns the art face and the in flip turns the coin face. Both have the same
        // 500 ms delay, so they play together, and only the in flip's listener continues the
        // chain.
        coinFlipOutAnimation = AnimatorInflater.loadAnimator(context, R.animator.snapshot_coin_flip_anim_out) as AnimatorSet
        coinFlipOutAnimation.setTarget(snapshotCtaForeground)
        coinFlipOutAnimation.startDelay = 500L

        coinFlipInAnimation = AnimatorInflater.loadAnimator(context, R.animator.snapshot_coin_flip_anim_in) as AnimatorSet
        coinFlipInAnimation.setTarget(snapshotCtaBackground)
        coinFlipInAnimation.startDelay = 500L
        coinFlipInAnimation.addListener(coinFlipAnimatorListener)

        // The progress value goes from 0 to 1000 over 500 ms and slows near the end.
        progressAnimation = ObjectAnimator.ofInt(snapshotCtaStrokedProgress, "progress", 0, 1000)
        progressAnimation.duration = 500
        progressAnimation.interpolator = DecelerateInterpolator()
        progressAnimation.addListener(ctaCircularProgressAnimatorListener)

        zoomLabelAnimation = AnimationUtils.loadAnimation(context, R.anim.cta_label_splash_anim).apply {
            startOffset = 500L
        }
    }

    abstract fun getViewsToBeAnimated(): Array<View>

    protected fun showSnapshotButton() {
        val snapshotAirlockFeature = getSnapshotAirlockFeature()

        snapshotCtaStrokedProgress.visibility = View.GONE
        snapshotCtaStrokedProgress.progress = 0
        labelZoom.visibility = View.GONE

        // The button shows only when the feature is on and its home screen show setting is true; a
        // null configuration counts as false.
        if (snapshotAirlockFeature.isOn && (snapshotAirlockFeature.configuration?.getHomeScreenShow() == true)) {
            isAnimationStarted = true
            setupValuesFromAirlock(snapshotAirlockFeature)

            val app = FlagshipApplication.getInstance()
            // The application flag is true until the zoom-in first plays, and
            // clearSnapshotAnimations sets it back to true. Until then, later calls skip straight
            // to the badge check.
            if (app.isNeedSnapshotAnimation) {
                zoomInAnimation.setAnimationListener(animationListener)
                snapshotCta.startAnimation(zoomInAnimation)
                FlagshipApplication.getInstance().isNeedSnapshotAnimation = false
            } else {
                checkNeedBadgeAnimation()
            }

            snapshotCta.visibility = View.VISIBLE
        } else {
            snapshotCta.visibility = View.INVISIBLE
        }
    }

    fun clearSnapshotAnimations() {
        val snapshotAirlockFeature = getSnapshotAirlockFeature()
        // The reset runs only while the feature is on and a sequence has started. It sets the
        // application flag so that the next show replays the zoom-in.
        if (snapshotAirlockFeature.isOn && (snapshotAirlockFeature.configuration?.getHomeScreenShow() == true)) {
            if (isAnimationStarted) {
                isAnimationStarted = false
                zoomInAnimation.cancel()
                badgeAnimation.cancel()
                coinFlipOutAnimation.cancel()
                coinFlipInAnimation.cancel()
                snapshotCta.clearAnimation()
                snapshotCta.visibility = View.INVISIBLE
                snapshotBadge.visibility = View.GONE
                snapshotBadge.clearAnimation()
                progressAnimation.cancel()
                zoomLabelAnimation.cancel()
                snapshotCtaStrokedProgress.visibility = View.GONE
                snapshotCtaStrokedProgress.progress = 0
                labelZoom.visibility = View.GONE
                FlagshipApplication.getInstance().isNeedSnapshotAnimation = true
            }
        }
    }

    private fun setupValuesFromAirlock(feature: Feature) {
        // Each color string must be one Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        artBackground.drawable.setTint(Color.parseColor(feature.configuration?.getHomeScreenBackground()))
        coinFlipBackground.drawable.setTint(Color.parseColor(feature.configuration?.getCoinFlipColor()))
        snapshotBadge.drawable.setTint(Color.parseColor(feature.configuration?.getBadgeDotColor()))
        coinFlipText.text = feature.configuration?.getCoinFlipText()
        // The badge starts hidden, and only the non-local branch of the badge check makes it
        // visible again.
        snapshotBadge.visibility = View.GONE
    }

    private val coinFlipAnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            // The chain moves on from the coin flip only here; the start, repeat and cancel
            // callbacks do nothing.
            override fun onAnimationEnd(animation: Animator?) {
                checkNeedBadgeAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        }

    private val animationListener =
        object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            // The flip plays while the app-wide count is below 4. For example, a count of 3 plays
            // the flip, and a count of 4 skips it and goes straight to the badge check.
            override fun onAnimationEnd(animation: Animation) {
                val app = FlagshipApplication.getInstance()
                // The coin flip is only played a limited number of times
                if (app.snapshotCoinFlipAnimationCount < 4) {
                    FlagshipApplication.getInstance().increaseSnapshotCoinFlipAnimationIfNeeded()
                    coinFlipOutAnimation.start()
                    coinFlipInAnimation.start()
                } else {
                    checkNeedBadgeAnimation()
                }
            }

            override fun onAnimationStart(animation: Animation) {}
        }

    internal fun checkNeedBadgeAnimation() {
        showBadgeAnimationIfNeeded(isNewVideosAvailable)
    }

    /**
     * Something is shown only when the stored configuration text differs from the current one, or
     * new videos are flagged. For example, an unchanged configuration with no new videos shows
     * nothing.
     */
    private fun showBadgeAnimationIfNeeded(isVideoUpdated: Boolean) {
        val snapshotAirlockFeature = getSnapshotAirlockFeature()
        if (SnapshotAirlockFeaturePrefs.getSnapshotFeatureAirlockConfiguration()
                .toString() != snapshotAirlockFeature.configuration.toString() ||
            isVideoUpdated
        ) {
            // A local video gets the progress ring, with the label hidden until the ring finishes;
            // otherwise the badge dot zooms in.
            if (isLocalVideo) {
                snapshotCtaStrokedProgress.visibility = View.VISIBLE
                labelZoom.visibility = View.GONE
                progressAnimation.start()
            } else {
                snapshotBadge.startAnimation(badgeAnimation)
                snapshotBadge.visibility = View.VISIBLE
            }
        }

        // This is cleared whether or not anything was shown, so clearSnapshotAnimations skips its
        // reset until showSnapshotButton runs again.
        isAnimationStarted = false
    }

    private val ctaCircularProgressAnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            // When the ring finishes, the label appears and zooms in after its 500 ms offset,
            // which ends the chain.
            override fun onAnimationEnd(animation: Animator?) {
                zoomLabelAnimation.setAnimationListener(ctaZoomLabelAnimationListener)
                labelZoom.visibility = View.VISIBLE
                labelZoom.startAnimation(zoomLabelAnimation)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        }

    /**
     * Attached only to the label zoom, and all its callbacks are empty, so nothing follows the
     * label animation.
     */
    internal val ctaZoomLabelAnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        }

    companion object
}
