/*
 * Shows a flu-risk card in the card feed. The presenter pushes view states into render, which
 * switches the shared card between loading, error and content. For content it fills the map image,
 * legend, insight, call-to-action and an evidence pager. Lifecycle attach/detach registers
 * observers and ties ad refresh to on-screen visibility, while window attach/detach binds and
 * unbinds the presenter. Content either appears at once in renderResults or, when the intro
 * animation is required, is revealed by animateContent. An evidence section expands and collapses
 * by animating its height.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.LocalyticsTags.Tags
import com.weather.Weather.analytics.watsonmoments.WatsonMomentsFluAttributeValue
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonMomentsAnimatingTextView
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonView
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.ui.WrapContentToBiggestChildUnInterceptableViewPager
import com.weather.Weather.watsonmoments.WatsonDetailsActivity
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * The constructor takes an injected Context and presenter rather than the (Context, AttributeSet)
 * pair, so the view cannot be inflated from XML and is built through injection.
 */
@SuppressLint("ViewConstructor")
class FluView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: FluPresenter
) : WatsonView(context, presenter), FluMvpContract.View {

    override val type = ItemType.WatsonMomentsFlu
    /**
     * View.inflate with this as root attaches the layout to this view and returns the root, so
     * view is this FluView itself; lookups through view and through this therefore find the same
     * children.
     */
    override val view by lazy { inflate(context, R.layout.card_flu_wmomemts, this) }
    override val name = CARD_NAME

    /**
     * Runs on every global layout pass, allowing ad refresh only while the card is shown and
     * isVisible reports it on screen.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this@FluView, context))
    }

    /**
     * Shared by the open and close trigger layouts; the current visibility of hidden_view decides
     * whether the click collapses or expands the evidence section.
     */
    private val evidenceLayoutListener = OnClickListener {
        val hidden_view = view.findViewById<View>(R.id.hidden_view)
        if (hidden_view.visibility == VISIBLE) {
            playLoopVideo(true)
            // Collapse shrinks the height from its measured value to 0 over ANIMATION_DURATION
            // while alpha falls as 1 minus the fraction, e.g. halfway through a 400px view is
            // 200px tall at alpha 0.5.
            ValueAnimator.ofInt(view.findViewById<View>(R.id.hidden_view).measuredHeight, 0).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    view.findViewById<View>(R.id.hidden_view).layoutParams.apply {
                        height = value
                        // Assigning the params back makes the view request a new layout; changing
                        // height alone would not redraw the new size.
                        view.findViewById<View>(R.id.hidden_view).layoutParams = this
                    }
                    view.findViewById<View>(R.id.hidden_view).alpha = 1f - animation.animatedFraction
                }
                doOnEnd {
                    // GONE is set only when the animation finishes, so the shrink stays visible
                    // until then.
                    view.findViewById<View>(R.id.hidden_view).visibility = GONE
                    view.findViewById<View>(R.id.hidden_view).animation = null
                    view.findViewById<View>(R.id.hidden_view).removeCallbacks {}
                }
                duration = ANIMATION_DURATION
                start()
            }
            // Swaps the triggers so the next tap comes from the open trigger and takes the expand
            // branch.
            view.findViewById<ConstraintLayout>(R.id.evidence_open_trigger_layout).visibility = VISIBLE
            view.findViewById<ConstraintLayout>(R.id.evidence_close_trigger_layout).visibility = GONE
        } else {
            // Only expanding reports a click to the presenter; collapsing sends nothing.
            presenter.onClick(WatsonMomentsFluAttributeValue.WATSON_FLU_LEARN_WHY_CLICKED.attributeValue)
            playLoopVideo(false)
            // Alpha is zeroed before the view becomes visible, so it fades in from transparent
            // instead of flashing at full opacity.
            view.findViewById<View>(R.id.hidden_view).alpha = 0f
            view.findViewById<View>(R.id.hidden_view).visibility = VISIBLE
            // Expansion grows from the current measured height to the carousel height dimension
            // while alpha follows the animated fraction.
            ValueAnimator.ofInt(view.findViewById<View>(R.id.hidden_view).measuredHeight, resources.getDimensionPixelSize(R.dimen.watson_moments_evidence_carousal_height)).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    view.findViewById<View>(R.id.hidden_view).layoutParams.apply {
                        height = value
                        view.findViewById<View>(R.id.hidden_view).layoutParams = this
                    }
                    view.findViewById<View>(R.id.hidden_view).alpha = animation.animatedFraction
                }
                doOnEnd {
                    view.findViewById<View>(R.id.hidden_view).animation = null
                    view.findViewById<View>(R.id.hidden_view).removeCallbacks {}
                }
                duration = ANIMATION_DURATION
                start()
            }
            view.findViewById<ConstraintLayout>(R.id.evidence_open_trigger_layout).visibility = GONE
            view.findViewById<ConstraintLayout>(R.id.evidence_close_trigger_layout).visibility = VISIBLE
        }
    }

    /**
     * Both the CTA and map clicks end here; the launch source is stored under the SOURCE attribute
     * name, and the header animation is stopped before the details activity starts.
     */
    private fun openDetailsScreen(launchSource: String) {
        presenter.onDetailsClicked()
        val intent = Intent(context, WatsonDetailsActivity::class.java).apply {
            putExtra(Tags.SOURCE.getAttributeName(), launchSource)
        }
        findViewById<WatsonMomentsAnimatingTextView>(R.id.watson_header_title).stopAnimation()
        context.startActivity(intent)
    }

    /**
     * The observers are registered and the ad preload is requested before the base attach runs.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)

        super.attach(lifecycle)

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


        // A placeholder adapter with no evidence data links the tabs to the pager before any
        // results arrive.
        EvidencePagerAdapter(context, null).also {
            view.findViewById<WrapContentToBiggestChildUnInterceptableViewPager>(R.id.evidence_pager).adapter = it
        }
        // With autoRefresh true the tabs follow the pager when renderResults swaps in a new
        // adapter.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById<WrapContentToBiggestChildUnInterceptableViewPager>(R.id.evidence_pager), true)
    }

    /**
     * Undoes attach, so ad-refresh updates from the layout listener stop once the lifecycle is
     * detached.
     */
    override fun detach(lifecycle: Lifecycle) {
        super.detach(lifecycle)
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The presenter is bound only while the view is on a window and is unbound before the base
     * detach runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewAttachedToWindow(view)
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Attached to window")
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Detached to window")
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * When there is no intro animation, the loop video is played with true only while the evidence
     * section is collapsed; an expanded section is left as it is.
     */
    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
        if (!isAnimationRequired) {
            val hidden_view = view.findViewById<View>(R.id.hidden_view)
            if (hidden_view.visibility != VISIBLE) {
                playLoopVideo(true)
            }
        }
    }

    /**
     * A null state is ignored; each of the three states drives the shared card view.
     */
    override fun render(viewState: FluViewState?) {
        viewState ?: return
        when (viewState) {
             is FluViewState.Loading -> findViewById<BaseCardView>(R.id.main_card_view).showLoading()
             is FluViewState.Error -> findViewById<BaseCardView>(R.id.main_card_view).showError()
             is FluViewState.Results -> {
                 findViewById<BaseCardView>(R.id.main_card_view).showContent()
                 renderResults(viewState)
             }
        }
    }

    /**
     * Runs for every Results state and rebuilds the texts, image and pager from it.
     */
    private fun renderResults(viewState: FluViewState.Results) {
        setUpOnBoardingView()
        val flu = presenter.secondTitle
        // Without the intro animation, the content is shown right away
        if (!isAnimationRequired) {
            view.findViewById<TextView>(R.id.condition_view).visibility = VISIBLE
            view.findViewById<MaterialCardView>(R.id.content_container).visibility = VISIBLE
            view.findViewById<Button>(R.id.details_button).visibility = VISIBLE
            view.findViewById<FrameLayout>(R.id.ad_view_holder).visibility = VISIBLE
            renderAd(viewState.adConfig)
            findViewById<WatsonMomentsAnimatingTextView>(R.id.watson_header_title).visibility = VISIBLE
            findViewById<ImageView>(R.id.watson_custom_image).visibility = VISIBLE
            findViewById<WatsonMomentsAnimatingTextView>(R.id.watson_header_title).text = flu
            findViewById<WatsonMomentsAnimatingTextView>(R.id.watson_header_title).resetTextColor()
        }


        // An empty url leaves the map image unchanged.
        if (viewState.url.isNotEmpty()) {
            Glide.with(context).load(viewState.url).into(view.findViewById<ImageView>(R.id.map_image))
        }

        view.findViewById<TextView>(R.id.index).text = viewState.watsonTriggerData.mapLegendRiskLevel
        view.findViewById<TextView>(R.id.day_of_week).text = viewState.watsonTriggerData.mapLegendDay
        (view.findViewById<ImageView>(R.id.dot).drawable as GradientDrawable).setColor(Color.parseColor(viewState.watsonTriggerData.mapLegendColor))
        // Without evidence data both trigger labels are set to null and show no text.
        view.findViewById<TextView>(R.id.learn_why_view).text = viewState.evidenceData?.evidenceOpenText
        view.findViewById<TextView>(R.id.hide_view).text = viewState.evidenceData?.evidenceCloseText
        view.findViewById<TextView>(R.id.condition_view).text = viewState.watsonTriggerData.insight
        view.findViewById<Button>(R.id.details_button).text = viewState.watsonTriggerData.cta

        // A fresh adapter is created each render; it also serves as the pager's page change
        // listener.
        val adapter = EvidencePagerAdapter(context, viewState.evidenceData)
        val pager = view.findViewById<WrapContentToBiggestChildUnInterceptableViewPager>(R.id.evidence_pager)
        (pager.adapter as? EvidencePagerAdapter)?.let { pager.removeOnPageChangeListener(it) }
        pager.addOnPageChangeListener(adapter)
        pager.adapter = adapter
    }

    /**
     * A null config is ignored; the ad is rendered only when hasAd is set, and preload mode is
     * used only when the slot explicitly says so.
     */
    private fun renderAd(viewAdConfig: ViewAdConfig?) {
        viewAdConfig?.run {
            ad.view = view
            ad.adConfig = this
            if (hasAd) ad.renderAd(adSlot?.isPreloadAd == true)
        }
    }

    /**
     * Renders ahead of results only for slots marked for preload.
     */
    override fun adPreload(viewAdConfig: ViewAdConfig?) {
        if (viewAdConfig?.adSlot?.isPreloadAd == true) {
            renderAd(viewAdConfig)
        }
    }

    /**
     * Cancels the pending content runnable so it cannot run again after this reveal.
     */
    override fun animateContent() {
        watsonHandler.removeCallbacks(this.contentRunnable)
        // Staggered reveal: the condition text starts at once, the content container after 400 ms
        // and the button and ad after 800 ms.
        val slideUp1 = AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_in)
        val slideUp2 = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            startOffset = STAGGERED_DELAY
        }
        val slideUp3 = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            startOffset = 2 * STAGGERED_DELAY
        }

        view.findViewById<MaterialCardView>(R.id.content_container).visibility = VISIBLE
        view.findViewById<MaterialCardView>(R.id.content_container).startAnimation(slideUp2)
        view.findViewById<TextView>(R.id.condition_view).visibility = VISIBLE
        view.findViewById<TextView>(R.id.condition_view).startAnimation(slideUp1)
        view.findViewById<Button>(R.id.details_button).visibility = VISIBLE
        view.findViewById<Button>(R.id.details_button).startAnimation(slideUp3)
        view.findViewById<FrameLayout>(R.id.ad_view_holder).visibility = VISIBLE
        renderAd(presenter.adConfig)
        view.findViewById<FrameLayout>(R.id.ad_view_holder).startAnimation(slideUp3)
    }

    /**
     * The CTA and the map open the same details screen but report different launch sources; both
     * evidence triggers share one toggle listener.
     */
    override fun setupOnclickListeners() {
        view.findViewById<Button>(R.id.details_button).setOnClickListener {
            val launchSource = LaunchSourceTag.WM_FLU_CARD_CTA.tagName
            openDetailsScreen(launchSource)
        }
        view.findViewById<ImageView>(R.id.map_image).setOnClickListener {
            val launchSource = LaunchSourceTag.WM_FLU_CARD_MAP.tagName
            openDetailsScreen(launchSource)
        }
        view.findViewById<ConstraintLayout>(R.id.evidence_open_trigger_layout).setOnClickListener(evidenceLayoutListener)
        view.findViewById<ConstraintLayout>(R.id.evidence_close_trigger_layout).setOnClickListener(evidenceLayoutListener)
    }

    companion object {
        private const val CARD_NAME = "WatsonMomentsFlu"
        private const val LOG_TAG = "WatsonMomentsFlu"
        /**
         * Duration in milliseconds of the evidence expand and collapse animations.
         */
        private const val ANIMATION_DURATION = 500L
        /**
         * Offset in milliseconds between the steps of the content reveal in animateContent.
         */
        private const val STAGGERED_DELAY = 400L
    }
}
