/*
 * Drives the on-boarding UI of the Watson moments card. It fills a supplied view with the
 * presenter's strings and fonts, then grows or shrinks a small tooltip by animating its layout
 * height, and reveals a large tooltip whose text rows fade in one after another.
 * setUpOnBoardingView or onAttachedToWindow must run first, because every other method works on
 * the stored view and does nothing while it is null. Clicks on the custom image or the small
 * tooltip report an attribute to the presenter and open the large tooltip. Losing window focus or
 * detaching closes both tooltips without the large tooltip's closing animation.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.weather.Weather.R
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsAttributeValue

/** Manages the on-boarding view */
internal class WatsonOnBoarding(private val context: Context) {
    /**
     * Bound to the constructor context, so Glide ties its requests to that context's lifecycle.
     */
    private val requestManager = Glide.with(context)
    /**
     * Holds the content rows built during setup so that showLargeTooltip can stagger their
     * animations without looking them up in the layout again.
     */
    private val tooltipTextViews = mutableListOf<TextView>()
    /**
     * Null until setup or attach; every public method except setup checks it through a safe call
     * and does nothing when it is null.
     */
    private var view: View? = null

    /** Sets up the all the on-boarding logic on the [view] */
    fun setUpOnBoardingView(presenter: WatsonPresenter, view: View) {
        this.view = view
        // Loads the logo from a raw resource as an animated GIF rather than as a still bitmap.
        requestManager.asGif()
            .load(R.raw.watson_ibm_logo_large)
            .into(view.findViewById<ImageView>(R.id.wmoments_ibm_logo))

        val heroSansFont = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold_fw600)
        val heroSansFontBodyCopy = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_regular_fw400)

        view.findViewById<TextView>(R.id.wmoments_tooltip_large_title).typeface = heroSansFont
        view.findViewById<TextView>(R.id.wmoments_tooltip_learn_about).typeface = heroSansFontBodyCopy
        view.findViewById<TextView>(R.id.wmoments_tooltip_watson_insights).typeface = heroSansFont
        view.findViewById<TextView>(R.id.wmoments_tooltip_large_title).text = presenter.title
        view.findViewById<TextView>(R.id.wmoments_tooltip_learn_about).text = presenter.onBoardingToolTipTitle.first
        view.findViewById<TextView>(R.id.wmoments_tooltip_watson_insights).text = presenter.onBoardingToolTipTitle.second

        // Re-set the textviews.
        view.findViewById<LinearLayout>(R.id.wmoments_textviews_root).removeAllViews()
        // Cleared together with removeAllViews so the list always matches the container's
        // children; a second setup call therefore neither duplicates rows nor animates detached
        // ones.
        tooltipTextViews.clear()
        presenter.onboardingContent.forEach {
            val textView = TextView(this.context)
            textView.text = it
            view.findViewById<LinearLayout>(R.id.wmoments_textviews_root).addView(textView)
            tooltipTextViews.add(textView)
            // getDimension already returns pixels, so the PX unit stops the size from being scaled
            // a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.watson_moments_tooltip_content_size))
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.twcWhite))
            textView.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_regular_fw400)
        }

        // Reports the click before opening the large tooltip, so the beacon is sent even if the
        // animation fails to play.
        view.findViewById<ImageView>(R.id.watson_custom_image).setOnClickListener {
            presenter.onClick(WatsonMomentsAttributeValue.WATSON_CUSTOM_IMAGE_CLICKED.attributeValue)
            showLargeTooltip()
        }

        view.findViewById<ImageView>(R.id.wmoments_close_icon).setOnClickListener {
            // Passing true plays the closing animation, and that animation's start also collapses
            // the small tooltip.
            closeLargeToolTip(true)
        }

        view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).setOnClickListener {
            presenter.onClick(WatsonMomentsAttributeValue.WATSON_ONBOARDING_CLICKED.attributeValue)
            showLargeTooltip()
        }
    }

    /** Shows the on boarding view to the user. */
    fun showSmallTooltip() {
        view?.apply {
            findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).visibility = View.VISIBLE
            // Starts from the root's last measured height, so a root that is already at the
            // configured height shows no visible change.
            val valueAnimator = ValueAnimator.ofInt(findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).measuredHeight, this@WatsonOnBoarding.context.resources.getDimensionPixelSize(R.dimen.watson_moments_tooltip_height))

            valueAnimator.addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).also {
                    val layoutParams = it.layoutParams
                    layoutParams.height = value
                    it.layoutParams = layoutParams
                }
            }
            // A 1500 ms delay plus a 500 ms run means the tooltip reaches full height about two
            // seconds after the call.
            valueAnimator.startDelay = 1500L
            valueAnimator.duration = 500
            valueAnimator.start()
        }
    }

    /** Hides the on boarding view from the user */
    fun closeSmallTooltip() {
        view?.apply {
            // The early return stops a collapse from replaying when the tooltip is already hidden,
            // for example when both focus loss and detach happen.
            if (findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).visibility == View.GONE) {
                return
            }

            // Starts from the configured height rather than the current height, so a tooltip that
            // is still expanding first jumps to full height and then shrinks.
            val valueAnimator = ValueAnimator.ofInt(this@WatsonOnBoarding.context.resources.getDimensionPixelSize(R.dimen.watson_moments_tooltip_height), 0)

            valueAnimator.addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).also {
                    val layoutParams = it.layoutParams
                    layoutParams.height = value
                    it.layoutParams = layoutParams
                }
            }

            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // Switching to GONE at the end makes later calls hit the early return and removes
                // the zero-height root from layout.
                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            valueAnimator.duration = 500
            valueAnimator.start()
        }
    }

    /** Shows the large tool tip to the user */
    private fun showLargeTooltip() {
        view?.apply {
            val showingAnimation = AnimationUtils.loadAnimation(this@WatsonOnBoarding.context, R.anim.wmoment_tooltip_open)
            // Started before the view is made visible, so the opening animation plays from its
            // first frame.
            findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).startAnimation(showingAnimation)
            findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.VISIBLE

            val contentHeaderAnimation = AnimationUtils.loadAnimation(this@WatsonOnBoarding.context, R.anim.wmoment_tooltip_content)
            // The title starts 250 ms after the panel animation.
            contentHeaderAnimation.startOffset = 250
            findViewById<TextView>(R.id.wmoments_tooltip_large_title).startAnimation(contentHeaderAnimation)

            // The rows follow at 250 ms intervals starting at 500 ms; for example, three rows
            // start at 500, 750 and 1000 ms, which keeps them after the title.
            var animationOffset = 500L
            tooltipTextViews.forEach {
                val animation = AnimationUtils.loadAnimation(this@WatsonOnBoarding.context, R.anim.wmoment_tooltip_content)
                animation.startOffset = animationOffset
                it.startAnimation(animation)
                animationOffset += 250
            }
        }
    }

    /** Closes the large tool tip from the user.
     * @param shouldAnimate determines if the tool should be closed with or without animations that are specified in the "wmoment_tooltip_close" xml file.
     * */
    private fun closeLargeToolTip(shouldAnimate: Boolean) {
        view?.apply {
            if (shouldAnimate) {
                val hidingAnimation = AnimationUtils.loadAnimation(this@WatsonOnBoarding.context, R.anim.wmoment_tooltip_close)
                findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).startAnimation(hidingAnimation)
                // The large tooltip stays VISIBLE until the animation ends and is hidden only
                // then, so the closing motion can be seen while the small tooltip collapses at the
                // same time.
                hidingAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        closeSmallTooltip()
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            } else {
                // With no animation the panel disappears at once, which suits focus loss and
                // detach, where there may be no frames left to draw.
                findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.GONE
            }
        }
    }

    /** Closes the tool tips when the window focus changes. */
    fun onWindowFocusChanged() {
        // Both tooltips are closed on focus change, so neither is still open when the window
        // regains focus.
        closeLargeToolTip(false)
        closeSmallTooltip()
    }

    /** Closes the tool tips when the view is detached from the window */
    fun onDetachedFromWindow() {
        closeLargeToolTip(false)
        closeSmallTooltip()
    }

    /** Keeps a reference to the view for future usage */
    fun onAttachedToWindow(view: View) {
        // Only replaces the view reference; listeners, texts and tooltipTextViews stay as the last
        // setup call left them.
        this.view = view
    }
}
