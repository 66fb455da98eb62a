/*
 * Shows the allergy card: it renders the presenter's loading, error or result state, binds insight
 * text, button text and three legend pills, and hosts an ad slot whose refresh follows the card's
 * visibility. When the card becomes one-third visible it loads the first GIF. A handler runnable
 * then steps to the second and third images, loading each GIF with Glide and crossfading image and
 * pill pairs. `attach`/`detach` and the window callbacks register and unregister the lifecycle
 * observers, the layout listener and the presenter in mirrored order.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.AdReadyState
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonView
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.watsonmoments.allergy.WMAllergyDetailsActivity
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

// The views of card_allergy_wmoments, looked up by id (as the layout's synthetic properties did).
private val View.ad_view_holder: FrameLayout get() = findViewById(R.id.ad_view_holder)
private val View.allergy_image_one: ImageView get() = findViewById(R.id.allergy_image_one)
private val View.allergy_image_two: ImageView get() = findViewById(R.id.allergy_image_two)
private val View.allergy_image_three: ImageView get() = findViewById(R.id.allergy_image_three)
private val View.condition_view: TextView get() = findViewById(R.id.condition_view)
private val View.content_container: View get() = findViewById(R.id.content_container)
private val View.details_button: Button get() = findViewById(R.id.details_button)
private val View.main_card_view: BaseCardView get() = findViewById(R.id.main_card_view)
private val View.pill: TextView get() = findViewById(R.id.pill)
private val View.pill_two: TextView get() = findViewById(R.id.pill_two)
private val View.pill_three: TextView get() = findViewById(R.id.pill_three)

@SuppressLint("ViewConstructor")
class AllergyView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: AllergyPresenter
) : WatsonView(context, presenter), AllergyMvpContract.View {

    override val type = ItemType.WatsonMomentsAllergy
    override val view: View by lazy { inflate(context, R.layout.card_allergy_wmoments, this) }
    override val name: String = "WatsonMomentsAllergy"
    private var adReadyState: AdReadyState = AdReadyState()
    // Re-evaluated on every layout pass, so the ad refreshes only while the card is shown and
    // passes `isVisible`.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this, context))
    }
    // Counts how far the image sequence has advanced: 0 before the first step, 1 after it, 2 after
    // the last, when the runnable stops acting.
    private var animationCount: Int = 0
    private var imagePillAnimationDuration: Long = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    // Starts with three entries so the indexes 0 to 2 used by the animation steps exist before any
    // results are rendered.
    private var animatedImageLinks: List<String> = mutableListOf("", "", "")
    @DrawableRes
    private var placeholderImages: List<Int> = listOf(0, 0, 0)

    // Advances from the first image/pill to the second, then from the second to the third
    private val imageAnimationRunnable = Runnable {
        // Any count above 1 matches no branch, so the runnable does nothing and the sequence ends
        // on the third image.
        when (animationCount) {
            0 -> {
                animationCount++
                stopGifAnimation(view.allergy_image_one)
                // The next GIF load and the next scheduling are started before the crossfade, so
                // the incoming image begins loading while it fades in.
                secondAnimation()
                crossfade(view.allergy_image_one, view.allergy_image_two)
                crossfade(view.pill, view.pill_two)
            }
            1 -> {
                animationCount++
                stopGifAnimation(view.allergy_image_two)
                thirdAnimation()
                crossfade(view.allergy_image_two, view.allergy_image_three)
                crossfade(view.pill_two, view.pill_three)
            }
        }
    }

    // Resolves each placeholder name to a drawable id, which is 0 when no such drawable exists.
    // Needs at least three names in `placeholderList`, or indexing throws.
    private fun convertImageNameListToImageIDList(viewState: AllergyViewState.Results) =
        listOf(
            context.resources.getIdentifier(
                viewState.allergyTriggerData.placeholderList[0],
                "drawable",
                context.packageName
            ),
            context.resources.getIdentifier(
                viewState.allergyTriggerData.placeholderList[1],
                "drawable",
                context.packageName
            ),
            context.resources.getIdentifier(
                viewState.allergyTriggerData.placeholderList[2],
                "drawable",
                context.packageName
            )
        )

    // Both fades use the same duration and run together; the outgoing view is set to GONE only
    // once its fade ends.
    private fun crossfade(viewOne: View, viewTwo: View) {
        // The incoming view is made transparent before it becomes visible, so it never flashes at
        // full opacity.
        viewTwo.alpha = 0f
        viewTwo.visibility = VISIBLE

        viewTwo.animate()
            .alpha(1f)
            .setDuration(imagePillAnimationDuration)

        viewOne.animate()
            .alpha(0f)
            .setDuration(imagePillAnimationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewOne.visibility = GONE
                }
            })
    }

    // Only Activity contexts are checked for being destroyed or finishing; any other non-null
    // context counts as valid.
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    private fun openDetailsScreen(launchSource: String) {
        // The presenter is told before the details activity starts, and the launch source is
        // passed as an extra under the SOURCE attribute name.
        presenter.onDetailsClicked()
        val intent = Intent(context, WMAllergyDetailsActivity::class.java)
        intent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), launchSource)
        context.startActivity(intent)
    }

    private fun renderAd(viewAdConfig: ViewAdConfig?) {
        // A null config is ignored. Otherwise the view and config are bound even when `hasAd` is
        // false, but an ad is requested only when it is true, with the slot's preload flag passed
        // on.
        viewAdConfig?.let {
            ad.view = view
            ad.adConfig = it
            if (it.hasAd) {
                ad.renderAd(it.adSlot?.isPreloadAd == true)
            }
        }
    }

    private fun renderResults(viewState: AllergyViewState.Results) {
        setUpOnBoardingView()
        // When no entry animation is required, content and the ad are shown at once; otherwise
        // `animateContent` reveals them later.
        if (!isAnimationRequired) {
            view.condition_view.visibility = VISIBLE
            view.content_container.visibility = VISIBLE
            view.details_button.visibility = VISIBLE
            renderAd(viewState.adConfig)
        }
        view.condition_view.text = viewState.allergyTriggerData.insight
        view.details_button.text = viewState.allergyTriggerData.cta
        animatedImageLinks = viewState.allergyTriggerData.imageUrlList
        placeholderImages = convertImageNameListToImageIDList(viewState)
        // `legendList` must hold at least three entries, one per pill.
        view.pill.text = viewState.allergyTriggerData.legendList[0]
        view.pill_two.text = viewState.allergyTriggerData.legendList[1]
        view.pill_three.text = viewState.allergyTriggerData.legendList[2]
    }

    private fun secondAnimation() {
        // Clears any pending step so the runnable is never queued twice.
        watsonHandler.removeCallbacks(imageAnimationRunnable)
        // Returning here skips the reschedule, so the sequence stops on the current image.
        if (!isValidContextForGlide(context)) {
            return
        }
        Glide.with(this)
            .asGif()
            .load(animatedImageLinks[1])
            .placeholder(placeholderImages[1])
            .into(view.allergy_image_two)
        // The delay covers the crossfade plus the presenter's display time; e.g. with 500 ms from
        // `config_longAnimTime` and an `animationDuration` of 3000 ms, the next step runs after
        // 3500 ms.
        watsonHandler.postDelayed(imageAnimationRunnable, imagePillAnimationDuration + presenter.animationDuration)
    }

    private fun stopGifAnimation(imageView: ImageView) {
        // A missing drawable, or one that is not Animatable (such as a static placeholder), is
        // left as is.
        imageView.drawable?.apply {
            if (this is Animatable) {
                stop()
            }
        }
    }

    private fun thirdAnimation() {
        // Same pattern as `secondAnimation`, for the third and last image; the step it posts finds
        // the count at 2 and does nothing.
        watsonHandler.removeCallbacks(imageAnimationRunnable)
        if (!isValidContextForGlide(context)) {
            return
        }
        Glide.with(this)
            .asGif()
            .load(animatedImageLinks[2])
            .placeholder(placeholderImages[2])
            .into(view.allergy_image_three)
        watsonHandler.postDelayed(imageAnimationRunnable, imagePillAnimationDuration + presenter.animationDuration)
    }

    override fun adPreload(viewAdConfig: ViewAdConfig) {
        // Renders early only for preload slots; other ads wait for `renderResults` or
        // `animateContent`.
        if (viewAdConfig.adSlot?.isPreloadAd == true) {
            renderAd(viewAdConfig)
        }
    }

    override fun animateContent() {
        // Removes the pending content reveal so this animation does not run twice.
        watsonHandler.removeCallbacks(contentRunnable)
        val imageAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_in)
        val cardAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        // The reveal is staggered: the condition text slides up at once, the container fades in
        // after 400 ms, and the button after 800 ms.
        cardAnimation.startOffset = 400
        val buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        buttonAnimation.startOffset = 800
        view.content_container.visibility = VISIBLE
        view.content_container.startAnimation(cardAnimation)
        view.condition_view.visibility = VISIBLE
        view.condition_view.startAnimation(imageAnimation)
        view.details_button.visibility = VISIBLE
        view.details_button.startAnimation(buttonAnimation)
        view.ad_view_holder.visibility = VISIBLE
        renderAd(presenter.adConfig)
    }

    override fun attach(lifecycle: Lifecycle) {
        // The card and the ad observe the lifecycle before the preload request and the superclass
        // attach. `detach` undoes these steps in reverse.
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)
        super.attach(lifecycle)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        super.detach(lifecycle)
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached only after the window attach setup, and in
        // `onDetachedFromWindow` it is detached before the superclass teardown.
        viewAttachedToWindow(view)
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
        // The first GIF is loaded and the sequence scheduled only while no step has run yet.
        if (animationCount == 0) {
            if (!isValidContextForGlide(context)) {
                return
            }
            Glide.with(this)
                .asGif()
                .load(animatedImageLinks[0])
                .placeholder(placeholderImages[0])
                .into(view.allergy_image_one)
            // The first delay has no crossfade term because no fade comes before the first image;
            // it is the display time plus 500 ms.
            watsonHandler.postDelayed(imageAnimationRunnable, presenter.animationDuration + 500)
        }
    }

    override fun onRefreshForegroundAdFail(message: String) {
        LogUtil.w("WatsonMomentsAllergy", LoggingMetaTags.TWC_AD, "foreground ad refresh fail: %s", message)
        // A failed refresh hides the ad holder and resets the readiness state for the next
        // attempt.
        view.ad_view_holder.visibility = GONE
        adReadyState = AdReadyState()
    }

    override fun onRefreshForegroundAdFinish(adSize: AdSize) {
        LogUtil.d("WatsonMomentsAllergy", LoggingMetaTags.TWC_AD, "foreground ad started")
        // The readiness state is reset after each finished refresh.
        adReadyState = AdReadyState()
    }

    override fun onRefreshForegroundAdStart() {
        // The holder becomes visible only when the readiness state reports ready. The state is
        // reset afterwards either way.
        if (adReadyState.isReady()) {
            LogUtil.d("WatsonMomentsAllergy", LoggingMetaTags.TWC_AD, "... and check() OK %s", adReadyState)
            view.ad_view_holder.visibility = VISIBLE
            adReadyState = AdReadyState()
        }
    }

    override fun render(viewState: AllergyViewState) {
        when (viewState) {
            is AllergyViewState.Loading -> {
                // `main_card_view` is looked up on the card itself here, not on the inflated
                // `view`.
                main_card_view.showLoading()
            }
            is AllergyViewState.Error -> {
                main_card_view.showError()
            }
            is AllergyViewState.Results -> {
                main_card_view.showContent()
                // Results switch the card to content before the texts and image data are bound.
                renderResults(viewState)
            }
        }
    }

    override fun setupOnclickListeners() {
        // The button and the whole card open the same screen but report different launch sources.
        view.details_button.setOnClickListener {
            openDetailsScreen(LocalyticsTags.LaunchSourceTag.WM_ALLERGY_CARD_CTA.getTagName())
        }
        view.setOnClickListener {
            openDetailsScreen(LocalyticsTags.LaunchSourceTag.WM_ALLERGY_CARD.getTagName())
        }
    }
}
