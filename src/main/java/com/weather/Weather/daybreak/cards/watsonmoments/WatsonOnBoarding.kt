/*
 * Builds and animates an onboarding tooltip pair on a card view: a small tooltip that grows to a
 * fixed height and a large tooltip whose content lines fade in one after another.
 * setUpOnBoardingView fills both from a WatsonPresenter, creates one TextView per content string
 * and wires the taps that open the large tooltip. The stored view is the shared state every show
 * and close method needs, so they do nothing until onAttachedToWindow or setUpOnBoardingView has
 * supplied it. Detaching or a focus change hides the large tooltip at once and collapses the small
 * one.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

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

class WatsonOnBoarding(private val context: Context) {

    companion object {
        /**
         * 500 ms is used for both small-tooltip height animations, as the first content line's
         * start offset, and halved to 250 ms for the large title's offset.
         */
        private const val ANIMATION_DURATION_TOOL_TIP = 500L
        /**
         * The small tooltip waits 1.5 s before growing, so it appears 2 s after showSmallTooltip
         * is called.
         */
        private const val SMALL_TOOLTIP_DELAY : Long = 1500
    }

    /**
     * Filled in setUpOnBoardingView so showLargeTooltip can stagger their animations; it must
     * match the children of wmoments_textviews_root, which is why both are cleared together.
     */
    private val tooltipTextViews = mutableListOf<TextView>()
    private val requestManager: RequestManager = Glide.with(context)
    /**
     * Null until attached or set up; every show and close method returns silently while it is
     * null.
     */
    private var view: View? = null

    fun onAttachedToWindow(view: View) {
        this.view = view
    }

    fun onDetachedFromWindow() {
        // The large tooltip is hidden without animation, while the small one still shrinks over
        // 500 ms.
        closeLargeToolTip(false)
        closeSmallTooltip()
    }

    fun onWindowFocusChanged() {
        closeLargeToolTip(false)
        closeSmallTooltip()
    }

    fun setUpOnBoardingView(presenter: WatsonPresenter, view: View) {
        this.view = view
        requestManager
            .asGif()
            .load(R.raw.watson_ibm_logo_large)
            .into(view.findViewById<ImageView>(R.id.wmoments_ibm_logo))

        val ibmPlexSansSemiBold = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold_fw600)
        val ibmPlexSansRegular = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_regular_fw400)

        view.findViewById<TextView>(R.id.wmoments_tooltip_large_title).typeface = ibmPlexSansSemiBold
        view.findViewById<TextView>(R.id.wmoments_tooltip_learn_about).typeface = ibmPlexSansRegular
        view.findViewById<TextView>(R.id.wmoments_tooltip_watson_insights).typeface = ibmPlexSansSemiBold
        view.findViewById<TextView>(R.id.wmoments_tooltip_large_title).text = presenter.title
        view.findViewById<TextView>(R.id.wmoments_tooltip_learn_about).text = presenter.onBoardingToolTipTitle.first
        view.findViewById<TextView>(R.id.wmoments_tooltip_watson_insights).text = presenter.onBoardingToolTipTitle.second

        // Clearing the layout and the list together keeps a repeated setup from duplicating
        // content lines or animating views no longer shown.
        view.findViewById<LinearLayout>(R.id.wmoments_textviews_root).removeAllViews()
        tooltipTextViews.clear()

        // An empty content list leaves the large tooltip with only its title and header lines.
        presenter.onboardingContent.forEach {
            val t = TextView(context)
            t.text = it
            view.findViewById<LinearLayout>(R.id.wmoments_textviews_root).addView(t)
            tooltipTextViews.add(t)
            // getDimension already returns pixels, so the PX unit keeps the size exactly as the
            // resource defines it.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.watson_moments_tooltip_content_size))
            t.setTextColor(ContextCompat.getColor(context, R.color.twcWhite))
            t.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_regular_fw400)
        }

        // The image and the tooltip body log different attribute values but both open the large
        // tooltip.
        view.findViewById<ImageView>(R.id.watson_custom_image).setOnClickListener {
            presenter.onClick(WatsonMomentsAttributeValue.WATSON_FLU_CUSTOM_IMAGE_CLICKED.attributeValue)
            showLargeTooltip()
        }

        // The animated close also starts collapsing the small tooltip as soon as the close
        // animation begins.
        view.findViewById<ImageView>(R.id.wmoments_close_icon).setOnClickListener {
            closeLargeToolTip(true)
        }

        view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).setOnClickListener {
            presenter.onClick(WatsonMomentsAttributeValue.WATSON_FLU_ONBOARDING_CLICKED.attributeValue)
            showLargeTooltip()

        }
    }

    fun showSmallTooltip() {
        val view = this.view ?: return
        view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).visibility = View.VISIBLE

        // Grows from the current measured height to the fixed resource height; before layout the
        // measured height is 0, so it grows from nothing.
        val objectAnimator = ValueAnimator.ofInt(view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).measuredHeight, context.resources.getDimensionPixelSize(R.dimen.watson_moments_tooltip_height))

        // Reassigning layoutParams on each frame is what makes the new height take effect in
        // layout.
        objectAnimator.addUpdateListener { _ ->
            val value = objectAnimator.animatedValue
            val params = view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).layoutParams
            params.height = value as Int
            view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).layoutParams = params
        }
        objectAnimator.startDelay = SMALL_TOOLTIP_DELAY
        objectAnimator.duration = ANIMATION_DURATION_TOOL_TIP
        objectAnimator.start()
    }

    fun closeSmallTooltip() {
        val view = this.view ?: return
        val tooltip = view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root)

        // A tooltip that is already GONE is not animated again.
        if (tooltip.visibility == View.GONE) {
            return
        }

        // Starts from the fixed height rather than the current one, so a tooltip still growing is
        // set straight to full height on the first frame before it shrinks to 0.
        val objectAnimator = ValueAnimator.ofInt(context.resources.getDimensionPixelSize(R.dimen.watson_moments_tooltip_height), 0)

        objectAnimator.addUpdateListener {
            val value = it.animatedValue
            val params = view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).layoutParams
            params.height = value as Int
            view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).layoutParams = params
        }

        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            // Visibility turns GONE only when the shrink finishes, which is what the GONE check
            // above relies on later.
            override fun onAnimationEnd(p0: Animator?) {
                view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_root).visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        objectAnimator.duration = ANIMATION_DURATION_TOOL_TIP
        objectAnimator.start()
    }

    private fun showLargeTooltip() {
        val view = this.view ?: return
        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.wmoment_tooltip_open)

        // The open animation is started before the view is made visible so its first frame is
        // already animated.
        view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).startAnimation(inAnimation)
        view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.VISIBLE

        val largeTitleAnimation = AnimationUtils.loadAnimation(context, R.anim.wmoment_tooltip_content)
        // The title begins 250 ms into the open animation.
        largeTitleAnimation.startOffset = ANIMATION_DURATION_TOOL_TIP/2

        view.findViewById<TextView>(R.id.wmoments_tooltip_large_title).startAnimation(largeTitleAnimation)

        // Content lines start 250 ms apart: with three lines they begin at 500, 750 and 1000 ms.
        var textAnimationOffset = ANIMATION_DURATION_TOOL_TIP
        tooltipTextViews.forEach { textView ->
            val largeTextAnimation = AnimationUtils.loadAnimation(context, R.anim.wmoment_tooltip_content)
            largeTextAnimation.startOffset = textAnimationOffset
            textView.startAnimation(largeTextAnimation)
            textAnimationOffset += 250
        }
    }

    private fun closeLargeToolTip(animated: Boolean) {
        val view = this.view ?: return

        if (animated) {
            val outAnimation = AnimationUtils.loadAnimation(context, R.anim.wmoment_tooltip_close)
            view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).startAnimation(outAnimation)

            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.GONE
                }

                override fun onAnimationStart(p0: Animation?) {
                    // Closing the small tooltip at the start means both tooltips collapse
                    // together.
                    closeSmallTooltip()
                }
            })
        } else {
            // Without animation only the large tooltip is hidden; callers close the small one
            // themselves, as onDetachedFromWindow does.
            view.findViewById<ConstraintLayout>(R.id.wmoments_tooltip_large).visibility = View.GONE
        }

    }
}
