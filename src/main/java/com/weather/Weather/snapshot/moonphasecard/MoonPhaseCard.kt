/*
 * Shows a snapshot card with the day's moon phase, its icon, moonrise and moonset times and a
 * field of animated star icons, with a button that starts sharing. The card holds no data of its
 * own: every text, drawable and the model come from the presenter, which receives this view in the
 * constructor. bindViews looks up the views, builds the stars and fills the fixed labels from
 * presenter.config, and updateUi then fills in the changing values. onDisplay starts the star
 * animations and onHide stops and resets them, and both walk the icons and animations lists by
 * shared index.
 */
package com.weather.Weather.snapshot.moonphasecard

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.weather.Weather.R
import com.weather.Weather.snapshot.SharableSnapshotCard
import com.weather.Weather.snapshot.Util.SnapshotUtils

class MoonPhaseCard(activity: Activity, handler: Handler, private val presenter: MoonphaseCardPresenter)
    : SharableSnapshotCard<MoonPhaseModel>(activity, handler, presenter.deepLinkId, presenter.modelSource, presenter.config, presenter),
        MoonphaseCardMVPContract.View {

    /**
     * Container that the star icons are added to and whose background drawable is set in updateUi;
     * it must be bound before createIconViews runs.
     */
    private lateinit var background: ViewGroup

    /**
     * Brought to the front after the stars are added, so it also must be bound before
     * createIconViews.
     */
    private lateinit var parent: ViewGroup
    private lateinit var moonPhase: TextView
    private lateinit var moonPhaseIcon: AppCompatImageView
    private lateinit var moonRiseTime: TextView
    private lateinit var moonSetTime: TextView

    /**
     * Parallel lists: animations[i] belongs to icons[i], because createIconViews appends one of
     * each in the same loop pass. Both stay empty if the resource arrays differ in length, and the
     * loops in onDisplay and onHide then do nothing.
     */
    private val icons = ArrayList<AppCompatImageView>()
    private val animations = ArrayList<Animation>()

    init {
        // Registers this card with the presenter as soon as it is built, so the presenter can call
        // back into it.
        presenter.setView(this)
    }

    override fun getCardProgressTitle(): String {
        return presenter.getCardTitle(context)
    }

    override fun createShareView(shareView: ViewGroup): MoonPhaseShareView {
        return presenter.getShareView(context, shareView)
    }

    override fun getModel(): MoonPhaseModel {
        return presenter.model
    }

    override fun renderResults() {
        checkViewAndUpdate()
    }

    /**
     * Runs the base update first, then refreshes every value that depends on the model; the static
     * labels are set only once, in bindViews.
     */
    override fun updateUi() {
        super.updateUi()
        background.background = presenter.getBackground(context)
        moonPhase.text = presenter.getMoonPhase()
        moonPhaseIcon.setImageResource(presenter.getMoonPhaseIcon())
        moonRiseTime.text = presenter.getMoonrise(context)
        moonSetTime.text = presenter.getMoonset(context)
    }

    override fun bindViews(rootView: View) {
        background = rootView.findViewById(R.id.snapshot_moon_phase_background)
        parent = rootView.findViewById(R.id.snapshot_moon_phase_layout)
        moonPhase = rootView.findViewById(R.id.snapshot_moon_phase_text)
        moonPhaseIcon = rootView.findViewById(R.id.snapshot_moon_phase_image)
        moonRiseTime = rootView.findViewById(R.id.snapshot_moon_rise_time)
        moonSetTime = rootView.findViewById(R.id.snapshot_moon_set_time)
        rootView.findViewById<LinearLayout>(R.id.snapshot_moon_phase_share).setOnClickListener {
            launchSharing()
        }

        // Must run after background and parent are looked up, since it adds views to the first and
        // calls bringToFront on the second.
        createIconViews()
        presenter.config.let {
            rootView.findViewById<AppCompatTextView>(R.id.snapshot_moon_phase_title).text = it.title
            rootView.findViewById<TextView>(R.id.snapshot_moon_rise_label).text = it.riseLabel
            rootView.findViewById<TextView>(R.id.snapshot_moon_set_label).text = it.setLabel
            val eventText = it.specialEvent
            rootView.findViewById<AppCompatTextView>(R.id.snapshot_moon_phase_event_text).text = eventText
            // The whole special event row is hidden when the config text is empty: "" gives GONE,
            // and any other text gives VISIBLE.
            rootView.findViewById<LinearLayout>(R.id.snapshot_moon_phase_special_event).visibility = if (eventText.isNotEmpty()) View.VISIBLE else View.GONE
        }
        super.bindViews(rootView)
    }

    override fun onDisplay() {
        super.onDisplay()

        if (isBound) {
            // Rise and set times are read again each time the card is shown, not only in updateUi.
            moonRiseTime.text = presenter.getMoonrise(context)
            moonSetTime.text = presenter.getMoonset(context)
            icons.forEachIndexed { index, icon ->
                icon.startAnimation(animations[index])
            }
        } else {
            // Until binding happens, this retries every 250 ms until bound or hidden.
            handler.postDelayed(onDisplayRunnable, 250)
        }
    }

    override fun onHide() {
        super.onHide()
        // Removes any pending retry posted by onDisplay, which ends the 250 ms loop.
        handler.removeCallbacks(onDisplayRunnable)

        icons.forEachIndexed { index, icon ->
            icon.clearAnimation()
            // Clearing the view, then cancelling and resetting the animation, leaves it ready to
            // run again from its start offset on the next onDisplay.
            animations[index].cancel()
            animations[index].reset()
        }
    }

    // Adds the animated star icons to the background; skipped when the size/position arrays don't line up.
    private fun createIconViews() {
        // Three dimension arrays give each star its square size and its left and top pixel
        // offsets; entry i of each array describes star i.
        val positionSize = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_size)
        val positionLeft = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_position_left)
        val positionTop = context.resources.obtainTypedArray(R.array.snapshot_moon_phase_anim_item_position_top)

        if (positionSize.length() != positionLeft.length() || positionSize.length() != positionTop.length()) {
            return
        }

        for (i in 0 until positionSize.length()) {
            val item = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE

                // The view is added to the container before layoutParams is touched, because
                // addView gives a view without params default layout params; without this step
                // layoutParams would be null here.
                this@MoonPhaseCard.background.addView(this)

                layoutParams.let {
                    // Width and height both come from the size array, so each star is square; a
                    // missing entry gives 0.
                    it.width = positionSize.getDimensionPixelSize(i, 0)
                    it.height = positionSize.getDimensionPixelSize(i, 0)
                }

                // Positions are pixel offsets inside the container: getDimensionPixelSize
                // converts, so a 24dp entry becomes 24 times the screen density in pixels.
                x = positionLeft.getDimensionPixelSize(i, 0).toFloat()
                y = positionTop.getDimensionPixelSize(i, 0).toFloat()

                setBackgroundResource(R.drawable.moon_phase_star_frame)
                invalidate()
            }
            icons += item

            val animation = SnapshotUtils.createMoonPhaseAnimations(item).apply {
                // Each star gets its own start offset from SnapshotUtils, so the stars need not
                // all begin at once.
                startOffset = SnapshotUtils.generateMoonPhaseAnimationOffset().toLong()
            }
            animations += animation
        }

        // The TypedArrays are recycled only after every entry has been read.
        positionSize.recycle()
        positionLeft.recycle()
        positionTop.recycle()

        // Moves the content layout to the top of its parent's drawing order, so that when it
        // shares that parent with the stars, they don't cover it.
        parent.bringToFront()
    }

    override fun getLayoutResId(): Int {
        return R.layout.snapshot_moon_phase
    }

    override fun getShareViewResId(): Int {
        return R.id.moon_phase_share_view
    }
}
