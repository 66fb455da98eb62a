/*
 * Shows a horizontal row of progress bars, one per story, with fixed-width spaces between them.
 * setStoriesCount rebuilds the bars. setActiveBar fills earlier bars and clears later ones, then
 * either fills the active bar or rescales its max to the duration in milliseconds. After that,
 * updateProgressForCurrentItem advances the active bar from the remaining time. setStoriesCount
 * must run first, since positions index the bar list.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat

import com.weather.Weather.R

class SnapshotProgressView : LinearLayout {

    @ColorInt private var viewedColor: Int = 0
    @ColorInt private var unViewedColor: Int = 0

    private var currentPosition: Int = 0
    private val progressBarsB: MutableList<ProgressBar> = mutableListOf()

    private lateinit var barLayoutParam: LayoutParams
    private lateinit var spaceLayoutParam: LayoutParams

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        orientation = HORIZONTAL
        viewedColor = ContextCompat.getColor(context, R.color.snapshot_progress_white)
        unViewedColor = ContextCompat.getColor(context, R.color.snapshot_progress_gray_scale)
        context.resources.run {
            // Zero width with weight 1 makes all bars share the row width equally.
            barLayoutParam = LayoutParams(0, getDimensionPixelSize(R.dimen.snapshot_progress_item_height), 1f)
            spaceLayoutParam = LayoutParams(getDimensionPixelSize(R.dimen.snapshot_progress_item_space), LayoutParams.WRAP_CONTENT)
        }
    }

    private fun bindViews(storiesCount: Int) {
        progressBarsB.clear()
        removeAllViews()
        for (i in 0 until storiesCount) {
            createBarItem().also { progressBarsB.add(it); addView(it) }
            // Spaces go only between bars; 3 stories give bar, space, bar, space, bar.
            if ((i + 1) < storiesCount) {
                addView(createSpace())
            }
        }
    }

    fun setActiveBar(@IntRange(from = 0) position: Int, duration: Long, isAutoAdvanceEnabled: Boolean) {
        // A zero or negative duration falls back to 4000 ms.
        val actualDuration = if (duration <= 0L) 4000L else duration
        for (i in 0 until progressBarsB.size) {
            if (i < position) {
                progressBarsB[i].progress = progressBarsB[i].max
            } else {
                progressBarsB[i].progress = 0
            }
        }
        if (!isAutoAdvanceEnabled) {
            // Without auto-advance, the active bar is shown full at once, and currentPosition
            // keeps its previous value.
            progressBarsB[position].apply { progress = max }
        } else {
            currentPosition = position
            // Setting max to the duration makes progress units milliseconds; with 5000 ms and 1200
            // remaining, progress becomes 3800.
            progressBarsB[currentPosition].max = actualDuration.toInt()
        }
    }

    fun updateProgressForCurrentItem(millisUntilFinished: Int) {
        // Applies to the bar chosen by the last auto-advance call to setActiveBar.
        progressBarsB[currentPosition].apply { progress = max - millisUntilFinished }
    }

    private fun createBarItem() = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        layoutParams = barLayoutParam
        indeterminateDrawable.setColorFilter(unViewedColor, PorterDuff.Mode.SRC_IN)
        this.progressDrawable.setColorFilter(viewedColor, PorterDuff.Mode.SRC_IN)
        // Max stays 100 until setActiveBar rescales the active bar.
        max = 100
    }

    private fun createSpace() = View(context).apply {
        layoutParams = spaceLayoutParam
    }

    /**
     * Set new stories count and rebuild the progress bars
     * @param storiesCount stories count from viewer or data producer
     */
    fun setStoriesCount(@IntRange(from = 0) storiesCount: Int) {
        bindViews(storiesCount)
    }
}
