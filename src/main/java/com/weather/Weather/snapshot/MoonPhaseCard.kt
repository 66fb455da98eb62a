/*
 * Runs the moon phase snapshot card: it binds its views once, fills them from the current
 * MoonPhaseModel, and starts star animations while the card is shown. bindViews fills the fixed
 * labels from the config and builds the star icons and their animations as two parallel lists.
 * onDisplay starts those animations and onHide stops them. onDataLoaded swaps the model and asks
 * for a refresh. The same config goes to the share view, so shared images carry the same labels.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.data.MoonPhaseModel
import io.reactivex.Notification
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Until data arrives, the card shows initialValue, which defaults to an empty
 * MoonPhaseModel(null).
 */
class MoonPhaseCard(activity: Activity,
                    handler: Handler,
                    deepLinkId: String,
                    modelSource: Observable<Notification<MoonPhaseModel>>,
                    private val moonPhaseCardConfig: MoonPhaseCardConfig,
                    initialValue: MoonPhaseModel = MoonPhaseModel(null)) : SharableSnapshotCard<MoonPhaseModel>(activity, handler, deepLinkId, modelSource, moonPhaseCardConfig) {

    override fun getLayoutResId()
            = R.layout.snapshot_moon_phase

    private lateinit var background: ViewGroup
    private lateinit var parent: ViewGroup
    private lateinit var moonPhase: TextView
    private lateinit var moonPhaseIcon: AppCompatImageView
    private lateinit var moonRiseTime: TextView
    private lateinit var moonSetTime: TextView
    /**
     * icons[i] and animations[i] belong together. Only createIconViews fills these lists, so if
     * its resource arrays differ in length both stay empty and the display and hide loops do
     * nothing.
     */
    private val icons = ArrayList<AppCompatImageView>()
    private val animations = ArrayList<Animation>()
    /**
     * Read by updateUi, showWhenBound and cardProgressTitle, and replaced in onDataLoaded.
     */
    override var model: MoonPhaseModel = initialValue

    override val cardProgressTitle: String
        get() = model.getCardTitle(context)

    override fun getShareViewResId() = R.id.snapshot_share_moon_phase_background

    override fun createShareView(shareView: ViewGroup): ShareView<MoonPhaseModel> = MoonPhaseShareView(context, shareView, moonPhaseCardConfig)

    /**
     * The views are lateinit, so calling this before bindViews throws
     * UninitializedPropertyAccessException.
     */
    override fun updateUi() {
        super.updateUi()
        background.background = model.getBackground(context)
        moonPhase.text = model.moonPhase
        moonPhaseIcon.setImageResource(model.moonPhaseIcon)
        moonRiseTime.text = model.getMoonrise(context)
        moonSetTime.text = model.getMoonset(context)
    }

    override fun onDataLoaded(data: MoonPhaseModel?) {
        // Null data becomes an empty model, so later reads of model never deal with null.
        model = data ?: MoonPhaseModel(null)
        checkViewAndUpdate()
    }

    override fun bindViews(rootView: View) {
        background = rootView.findViewById(R.id.snapshot_moon_phase_background)
        parent = rootView.findViewById(R.id.snapshot_moon_phase_layout)
        moonPhase = rootView.findViewById(R.id.snapshot_moon_phase_text)
        moonPhaseIcon = rootView.findViewById(R.id.snapshot_moon_phase_image)
        moonRiseTime = rootView.findViewById(R.id.snapshot_moon_rise_time)
        moonSetTime = rootView.findViewById(R.id.snapshot_moon_set_time)

        val title: TextView = rootView.findViewById(R.id.snapshot_moon_phase_title)
        val specialEventsView: ViewGroup = rootView.findViewById(R.id.snapshot_moon_phase_special_event)
        val specialEvent: TextView = rootView.findViewById(R.id.snapshot_moon_phase_event_text)
        val riseLabel: TextView = rootView.findViewById(R.id.snapshot_moon_rise_label)
        val setLabel: TextView = rootView.findViewById(R.id.snapshot_moon_set_label)
        val shareClickable = rootView.findViewById<ViewGroup>(R.id.snapshot_moon_phase_share)
        // Tapping the share area starts sharing through launchSharing.
        shareClickable.setOnClickListener { launchSharing() }

        // This must run after background and parent are assigned, because it adds views to
        // background and reorders parent.
        createIconViews()

        title.text = moonPhaseCardConfig.title
        riseLabel.text = moonPhaseCardConfig.riseLabel
        setLabel.text = moonPhaseCardConfig.setLabel
        val localSpecialEvent = moonPhaseCardConfig.specialEvent
        specialEvent.text = localSpecialEvent
        // The special event row is hidden when the config gives an empty string.
        specialEventsView.visibility = if (localSpecialEvent.isEmpty()) View.GONE else View.VISIBLE

        super.bindViews(rootView)
    }

    /**
     * One shared Runnable instance, so Handler.removeCallbacks can find and cancel the pending
     * retry by identity.
     */
    private val displayRetry = Runnable { showWhenBound() }

    override fun onDisplay() {
        super.onDisplay()
        showWhenBound()
    }

    private fun showWhenBound() {
        if (!isBound()) {
            // Views are not bound yet, so retry every 250 ms until they are, or until the card
            // is hidden.
            handler.removeCallbacks(displayRetry)
            // The converted value is simply 250 ms.
            handler.postDelayed(displayRetry, TimeUnit.MILLISECONDS.toMillis(250))
            return
        }
        // Rise and set text is rebuilt from the model each time the card is shown.
        moonRiseTime.text = model.getMoonrise(context)
        moonSetTime.text = model.getMoonset(context)
        val size = icons.size
        // Each star starts its own animation. The startOffset set in createIconViews delays when
        // each one visibly begins.
        for (i in 0..size - 1) {
            val icon = icons[i]
            val animation = animations[i]
            icon.startAnimation(animation)
        }
    }

    /**
     * Cancelling the retry stops a card that was hidden before binding from starting animations
     * later. Each animation is cleared, cancelled and reset so the next display starts it from the
     * beginning.
     */
    override fun onHide() {
        super.onHide()
        handler.removeCallbacks(displayRetry)
        val size = icons.size
        for (i in 0..size - 1) {
            val space = icons[i]
            space.clearAnimation()
            animations[i].cancel()
            animations[i].reset()
        }
    }

    // Adds animated star icons, sized and positioned from resource arrays, behind the card content.
    private fun createIconViews() {
        // The three arrays are read in parallel: entry i gives the size, left and top of star i.
        val iconSizes = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_size)
        val iconLefts = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_position_left)
        val iconTops = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_position_top)
        // Lengths must match. Otherwise no stars are created.
        if (iconSizes.length() != iconLefts.length() || iconSizes.length() != iconTops.length()) {
            return
        }
        val length = iconSizes.length()
        for (i in 0..length - 1) {
            val view = AppCompatImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The view is added first because addView gives it layout params from background.
            // Before that, view.layoutParams would be null.
            background.addView(view)
            val layoutParams = view.layoutParams
            // Stars are square, with width and height taken from the same entry. A missing entry
            // gives 0 px.
            layoutParams.width = iconSizes.getDimensionPixelSize(i, 0)
            layoutParams.height = iconSizes.getDimensionPixelSize(i, 0)
            // Position comes from the arrays in pixels, set through the view's x and y.
            view.x = iconLefts.getDimensionPixelSize(i, 0).toFloat()
            view.y = iconTops.getDimensionPixelSize(i, 0).toFloat()
            view.setBackgroundResource(R.drawable.moon_phase_star_frame)
            view.invalidate()
            icons.add(view)
            val animation = SnapshotUtils.createMoonPhaseAnimations(view)
            animation.startOffset = SnapshotUtils.generateMoonPhaseAnimationOffset()
            animations.add(animation)
        }
        // Typed arrays are recycled once every entry has been read.
        iconSizes.recycle()
        iconLefts.recycle()
        iconTops.recycle()
        parent.bringToFront()
    }

}
