/*
 * Shows a snapshot card with tomorrow's forecast, drawing every value from a TomorrowCardPresenter
 * that holds the current TomorrowModel. The init block registers the card with the presenter, so
 * each onDataLoaded there calls renderResults here, and updateUi reads text, background, icon and
 * visibility back from the presenter. bindViews finds the views and builds one animated icon view
 * per entry in the icon position array. onDisplay starts the icon animations once views are bound
 * and retries after 250 ms if they are not. onHide stops the animations and cancels any pending
 * retry.
 */
package com.weather.Weather.snapshot.tomorrowcard

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.weather.Weather.R
import com.weather.Weather.snapshot.SharableSnapshotCard
import com.weather.Weather.snapshot.Util.SnapshotUtils

class TomorrowCard(activity: Activity, handler: Handler, private val presenter: TomorrowCardPresenter)
    : SharableSnapshotCard<TomorrowModel>(
    activity,
    handler,
    presenter.deepLinkId,
    presenter.modelSource,
    presenter.config,
    presenter
),
        TomorrowCardMVPContract.View {

    /**
     * Both lists are filled together in createIconViews, so icons[i] always pairs with
     * animations[i]; onDisplay and onHide index both lists by the same index.
     */
    private val icons = ArrayList<AppCompatImageView>()
    private val animations = ArrayList<Animation>()

    /**
     * These views are assigned only in bindViews, so updateUi must not run before binding or the
     * lateinit access throws.
     */
    private lateinit var background: ViewGroup
    private lateinit var weatherState: TextView
    private lateinit var highTemperature: TextView
    private lateinit var cardTitleView: TextView
    private lateinit var parent: ViewGroup
    private lateinit var divider: View
    private lateinit var dailyButton: AppCompatButton

    /**
     * Without this registration, presenter.onDataLoaded would have no view to call renderResults
     * on.
     */
    init {
        presenter.setView(this)
    }

    override fun getModel() = presenter.model

    /**
     * This is the same config object the constructor passes to the base card.
     */
    private val tomorrowCardConfig: TomorrowCardConfig = presenter.config

    override fun getLayoutResId(): Int {
        return R.layout.snapshot_tomorrow
    }

    override fun getShareViewResId(): Int {
        return R.id.snapshot_card_tomorrow_share_image_view
    }

    override fun createShareView(shareView: ViewGroup): TomorrowShareView {
        return presenter.getShareView(context, shareView)
    }

    override fun getCardProgressTitle(): String {
        return presenter.getCardTitle(context)
    }

    /**
     * The presenter calls this after it replaces its model.
     */
    override fun renderResults() {
        checkViewAndUpdate()
    }

    override fun updateUi() {
        super.updateUi()

        divider.visibility = presenter.dividerVisibility
        background.background = presenter.getBackground(context)
        weatherState.text = presenter.getForecastText(context)
        highTemperature.text = presenter.getTemperatureText(context)

        // Every icon shows the same drawable, chosen from the model's sky code.
        icons.forEach {
            it.setBackgroundResource(presenter.skyIon)
        }

        cardTitleView.text = tomorrowCardConfig.title
        val button = tomorrowCardConfig.button
        // A missing button config leaves the button with empty text.
        val buttonText = button?.buttonText ?: ""
        dailyButton.text = buttonText

        // A click listener is attached only when both the button config and its
        // onClickActivityClass are non-null.
        tomorrowCardConfig.button?.run {
            onClickActivityClass?.run {
                attachActivityClickListener(dailyButton, this,
                        analyticsName)
            }
        }

    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        cardTitleView = rootView.findViewById(R.id.snapshot_tomorrow_title)
        weatherState = rootView.findViewById(R.id.snapshot_tomorrow_forecast)
        highTemperature = rootView.findViewById(R.id.snapshot_tomorrow_high_temperature)
        background = rootView.findViewById(R.id.snapshot_tomorrow_background)
        divider = rootView.findViewById(R.id.snapshot_tomorrow_divider)
        parent = rootView.findViewById(R.id.snapshot_tomorrow_layout)
        dailyButton = rootView.findViewById(R.id.snapshot_tomorrow_view_daily)

        // This must run after background and parent are bound, because it adds views to background
        // and brings parent to front.
        createIconViews()

        val share = rootView.findViewById<LinearLayout>(R.id.snapshot_tomorrow_share)
        share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                launchSharing()
            }
        })
    }

    override fun onDisplay() {
        super.onDisplay()
        // The retry posts onDisplayRunnable, which onHide removes, so a hidden card does not keep
        // retrying.
        if (!isBound) {
            // Views are not bound yet, try again shortly
            handler.postDelayed(onDisplayRunnable, 250L)
        } else {
            // When the model has no daytime part for tomorrow, the icons stay invisible and never
            // animate.
            if (presenter.isAnimationVisible) {
                icons.indices.forEach {
                    icons[it].visibility = View.VISIBLE
                    icons[it].startAnimation(animations[it])
                }
            }
        }
    }

    override fun onHide() {
        super.onHide()
        if (isBound) {
            icons.indices.forEach {
                icons[it].visibility = View.INVISIBLE

                // Clearing, cancelling and resetting return each animation to its start, so the
                // next onDisplay replays it with its original offset and duration.
                icons[it].clearAnimation()

                animations[it].cancel()
                animations[it].reset()
            }
        }

        // This is removed even when unbound, so a retry queued by onDisplay cannot fire after the
        // card is hidden.
        handler.removeCallbacks(onDisplayRunnable)
    }

    private fun createIconViews() {
        // Each entry in this array is a y position, and the number of entries sets how many icons
        // are created.
        val iconPositions = context.resources.obtainTypedArray(R.array.snapshot_tomorrow_anim_item_position)
        val itemSize = context.resources.getDimensionPixelSize(R.dimen.snapshot_tomorrow_anim_icon_size)

        for (i in 0 until iconPositions.length()) {
            val iconView = AppCompatImageView(context)
            iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            background.addView(iconView)
            val layoutParams = iconView.layoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize

            // An entry with no dimension value places the icon at y = 0.
            iconView.y = iconPositions.getDimensionPixelSize(i, 0).toFloat()

            iconView.visibility = View.INVISIBLE

            iconView.invalidate()

            icons.add(iconView)

            val anim = AnimationUtils.loadAnimation(context, R.anim.snapshot_tomorrow_anim)
            // Each icon gets its own start offset and duration from SnapshotUtils, set before the
            // animation is ever started.
            anim.startOffset = SnapshotUtils.generateTomorrowAnimationOffset().toLong()
            anim.duration = SnapshotUtils.generateTomorrowAnimationDuration().toLong()
            animations.add(anim)
        }
        // The typed array is only read inside the loop, so it is recycled straight after.
        iconPositions.recycle()
        // The icons were appended to background after inflation; bringToFront moves parent to the
        // end of its container's child order so it draws above earlier siblings.
        parent.bringToFront()
    }
}
