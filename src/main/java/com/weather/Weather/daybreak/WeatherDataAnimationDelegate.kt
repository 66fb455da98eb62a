/*
 * Shows weather data on the anchor header and the current chart page, either at once or with a
 * fade-in and slide-up animation. showWeatherData stores the data and gradient, then either swaps
 * the anchor background directly or builds a crossfade from the previous gradient to the new one.
 * On the animated path, anchor views and, through a page callback, chart views are first pushed
 * down and made transparent, then animated back by runnables passed to uiThreadExecutor. The
 * runnables and showWeatherData share animationLock. originalTranslationYs carries each view's
 * resting position from the priming step to the animation step.
 */
package com.weather.Weather.daybreak

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.weather.Weather.R
import com.weather.Weather.daybreak.anchor.AnchorViewPresenter
import com.weather.Weather.daybreak.chart.WeatherDataAnimationViewHolder
import com.weather.Weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.severe.SevereRule
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.concurrent.Executor

class WeatherDataAnimationDelegate(private val context: Context,
                                   private val uiThreadExecutor: Executor,
                                   private val toolbarAnimateBgView: View,
                                   private val anchorGradientView: RelativeLayout,
                                   private val anchorPresenter: AnchorViewPresenter,
                                   private val manualSetChartDataCallback: (WeatherForLocation) -> Unit)
{
    /**
     * Used as the starting layer of the first crossfade, when no earlier gradient has been shown.
     */
    private val defaultGradientBg = context.resources.getDrawable(R.drawable.default_background_gradient)
    /**
     * Added to each view's translationY while priming, so the animation slides the view up by this
     * distance.
     */
    private val animationTranslationY = context.resources.getDimension(R.dimen.homescreen_animation_translation_y)
    /**
     * Filled while priming and read when animating; a view with no entry animates to translationY
     * 0. Priming a view again overwrites its entry.
     */
    private val originalTranslationYs = HashMap<View, Float>()
    private val animationLock = Any()
    /**
     * Always true, so canWeAnimate returns the caller's request unchanged.
     */
    private val shouldShowAnimationsOverride = true

    /**
     * Kept so onTabSelected can re-send the latest data to a newly selected chart page.
     */
    private var weatherData: WeatherForLocation? = null
    private var gradientItem: GradientItem? = null
    private var bgAnimation: TransitionDrawable? = null
    private var backgrounds: Array<out Drawable?>? = null
    /**
     * The gradient shown now, which becomes the first layer of the next crossfade.
     */
    private var prevGradientDrawable: Drawable? = null
    /**
     * Set only from the chart page's callback; until then animateChartFunc does nothing.
     */
    private var chartViewsToAnimate: Array<View>? = null
    /**
     * If this is null or its current page is not a WeatherDataAnimationViewHolder, animated
     * updates fall back to manualSetChartDataCallback.
     */
    var chartPagerAdapter: HomeScreenFragment.ChartPagerAdapter? = null

    /**
     * Sets the toolbar to the gradient's top color, fades bgAnimation from the old gradient to the
     * new one over 300 ms, and slides the primed anchor views back. Snapshot animations run only
     * when the snapshot Airlock feature is on.
     */
    private val animateAnchorFunc: () -> Unit = {
        gradientItem?.let {
            toolbarAnimateBgView.setBackgroundColor(ContextCompat.getColor(context, it.getTopColorResId()))
        }

        bgAnimation?.startTransition(300)
        LogUtil.d("WeatherDataAnimationDelegate", LoggingMetaTags.TWC_UI, "Setting anchor gradient to: %s", gradientItem?.getGradientResName(context))
        animateUpAndToOpaque(anchorPresenter.getViewsToBeAnimated())
        if (getSnapshotAirlockFeature().isOn()) {
            anchorPresenter.showSnapshotAnimations()
        }
    }

    private val animateChartFunc: () -> Unit = {
        chartViewsToAnimate?.let { animateUpAndToOpaque(it) }
    }

    fun showWeatherData(requestingDoAnimation: Boolean,
                isInSevereMode: Boolean,
                weatherData: WeatherForLocation,
                severeRule: SevereRule?,
                alert: Alert?,
                gradientItem: GradientItem)
    {
        // Holds the same lock as ViewAnimationsRunnable, so stored state is not replaced while a
        // queued animation is running.
        synchronized(animationLock) {
            this.weatherData = weatherData
            this.gradientItem = gradientItem
            // May be null; it is passed on as the new background or transition layer.
            val currentGradientDrawable = ContextCompat.getDrawable(context, gradientItem.getGradientResId())

            if (canWeAnimate(requestingDoAnimation)) {
                setWeatherDataWithAnimations(isInSevereMode, weatherData, severeRule, alert, currentGradientDrawable, gradientItem)
            } else {
                setWeatherDataNoAnimations(isInSevereMode, weatherData, severeRule, alert, currentGradientDrawable, gradientItem)
            }
        }
    }

    private fun canWeAnimate(requestingDoAnimation: Boolean): Boolean {
        return shouldShowAnimationsOverride && requestingDoAnimation
    }

    private fun setWeatherDataWithAnimations(isInSevereMode: Boolean, weatherData: WeatherForLocation, severeRule: SevereRule?, alert: Alert?, currentGradientDrawable: Drawable?, gradientItem: GradientItem) {
        // Setup anchor
        backgrounds = arrayOf(prevGradientDrawable ?: defaultGradientBg, currentGradientDrawable)
        // A TransitionDrawable first shows layer 0, the old gradient, until startTransition in
        // animateAnchorFunc runs.
        bgAnimation = TransitionDrawable(backgrounds)
        anchorGradientView.background = bgAnimation
        prevGradientDrawable = currentGradientDrawable

        // Anchor data is set and its views are hidden before any animation is queued, so the new
        // values never appear unanimated.
        initAnchor(isInSevereMode, weatherData, severeRule, alert)

        // Setup chart
        val successful = chartPagerAdapter?.currentFragment.let { page: Fragment? ->
            when (page) {
                is WeatherDataAnimationViewHolder ->{
                    // The page calls this once its chart views exist. The callback clears
                    // viewAnimationCallbackFunc on the page, primes the views and queues the chart
                    // animation.
                    page.setWeatherDataWithViewAnimation(Pair(weatherData) { chartViews ->
                        page.viewAnimationCallbackFunc = null
                        chartViewsToAnimate = chartViews
                        initShiftedDownAndTransparent(chartViews)
                        uiThreadExecutor.execute(ViewAnimationsRunnable(animateChartFunc))
                    })
                    true
                }
                else -> false
            }
        }

        // Animate
        if (successful) {
            // wait before first animation
            val handler = Handler()
            // Handler() binds to the calling thread's Looper, so the animated path must be called
            // on a Looper thread. The anchor animation starts 100 ms later.
            handler.postDelayed({
                uiThreadExecutor.execute(ViewAnimationsRunnable(animateAnchorFunc))
            }, 100)
        }
        else {
            LogUtil.e("WeatherDataAnimationDelegate", LoggingMetaTags.TWC_UI, "Something is wrong with the chart animations; " +
                    "manually setting chart data and starting anchor animations")
            // The chart gets its data without the fade, and the anchor still animates at once.
            manualSetChartDataCallback.invoke(weatherData)
            uiThreadExecutor.execute(ViewAnimationsRunnable(animateAnchorFunc))
        }
    }

    private fun setWeatherDataNoAnimations(isInSevereMode: Boolean, weatherData: WeatherForLocation, severeRule: SevereRule?, alert: Alert?, currentGradientDrawable: Drawable?, gradientItem: GradientItem) {
        // Sets the new gradient directly, with no crossfade, and still records it as the start of
        // the next transition.
        anchorGradientView.background = currentGradientDrawable
        prevGradientDrawable = currentGradientDrawable
        toolbarAnimateBgView.setBackgroundColor(ContextCompat.getColor(context, gradientItem.getTopColorResId()))

        setAnchorData(isInSevereMode, weatherData, severeRule, alert)
        manualSetChartDataCallback.invoke(weatherData)
    }

    private fun animateUpAndToOpaque(views: Array<View>?) {
        if (views == null) {
            return
        }

        for (view in views) {
            if (view == null) {
                continue
            }

            val animator = view.animate()
            // Each view fades to full opacity and returns to its recorded translationY over 300
            // ms.
            animator.alpha(1f)
                .translationY(originalTranslationYs[view] ?: 0f)
                .setInterpolator(FastOutSlowInInterpolator())
                .duration = 300

            // Setting this empty listener replaces any listener left on the view's animator from
            // earlier use.
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animator.start()
        }
    }

    private fun initAnchor(isInSevereMode: Boolean, weatherData: WeatherForLocation, severeRule: SevereRule?, alert: Alert?) {
        setAnchorData(isInSevereMode, weatherData, severeRule, alert)

        val views = anchorPresenter.getViewsToBeAnimated()
        initShiftedDownAndTransparent(views)
    }

    private fun setAnchorData(isInSevereMode: Boolean, weatherData: WeatherForLocation, severeRule: SevereRule?, alert: Alert?) {
        anchorPresenter.setWeatherData(weatherData)
        // Severe alert data is shown only when both a rule and an alert are given; otherwise only
        // the plain weather data is set.
        if (severeRule != null && alert != null) {
            anchorPresenter.setSevereAlertData(isInSevereMode, weatherData, severeRule, alert)
        }
    }

    fun onTabSelected(position: Int) {
        // The page callback only restores alpha and never touches translationY, so a tab switch
        // shows the chart without sliding it.
        uiThreadExecutor.execute {
            val currentFragment = chartPagerAdapter?.currentFragment as? WeatherDataAnimationViewHolder
            val currentWeatherData = weatherData

            if (currentFragment != null && currentWeatherData != null) {
                currentFragment.setWeatherDataWithViewAnimation(Pair(currentWeatherData) { chartViews ->
                    resetViewsToFullyOpaque(chartViews)
                    LogUtil.d("WeatherDataAnimationDelegate", LoggingMetaTags.TWC_UI, "onTabSelected: resetViewsToFullyOpaque(chartViews); position = $position")
                })
            }
        }
    }

    /**
     * Records the resting position, then hides and shifts each view. For example, translationY 0
     * with an offset of 40 becomes 40 at alpha 0, and animateUpAndToOpaque moves it back to 0.
     */
    private fun initShiftedDownAndTransparent(views: Array<View>) {
        for (view in views) {
            if (view == null) {
                continue
            }

            originalTranslationYs[view] = view.translationY
            view.alpha = 0f
            view.translationY += animationTranslationY
        }
    }

    private fun resetViewsToFullyOpaque(views: Array<View>) {
        for (view in views) {
            if (view ==  null) {
                continue
            }

            view.alpha = 1f
        }
    }

    /**
     * Runs the given functions in order, all inside animationLock, so they cannot interleave with
     * showWeatherData.
     */
    inner class ViewAnimationsRunnable(private vararg val functions: () -> Unit) : Runnable {

        override fun run() {
            synchronized(animationLock) {
                LogUtil.d("WeatherDataAnimationDelegate", LoggingMetaTags.TWC_UI, "Starting weather data animations")
                functions.forEach { it.invoke() }
            }
        }
    }

    fun onDestroy() {
        // Stops snapshot animations that animateAnchorFunc may have started on the anchor
        // presenter.
        anchorPresenter.clearSnapshotAnimations()
    }
}
