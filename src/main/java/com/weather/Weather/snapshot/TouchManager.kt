package com.weather.Weather.snapshot

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager
import com.weather.Weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.Weather.snapshot.Util.isAutoAdvanceOn
import com.weather.Weather.snapshot.listeners.TapGestureListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * For managing touch events on a ViewPager. Usually needed to support taps to go forward and
 * backwards and long taps to pause or resume auto advance.
 */
internal class TouchManager(
    private val context: Context,
    cardsContainer: ViewPager,
    private val pageChangeAction: (Int) -> Unit,
    private val pauseAction: () -> Unit,
    private val resumeAction: () -> Unit
) : ViewPager.SimpleOnPageChangeListener() {

    /**
     * Each pause from ACTION_DOWN is paired with exactly one resume on ACTION_UP or ACTION_CANCEL, so
     * repeated DOWN or UP events never pause or resume twice.
     */
    private val isLongTapModeEnable = AtomicBoolean(false)

    init {
        cardsContainer.addOnPageChangeListener(this)

        // Setting up gestures for tap to move forwards/backwards
        val tapGestureDetector = GestureDetectorCompat(context, TapGestureListener(cardsContainer))

        // Returning false leaves the event to ViewPager, so swipes still work. The gesture
        // detector only observes.
        cardsContainer.setOnTouchListener { _, event ->
            if (isAutoAdvanceEnabled()) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (isLongTapModeEnable.compareAndSet(false, true)) { pauseAction() }
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    if (isLongTapModeEnable.compareAndSet(true, false)) { resumeAction() }
                }
            }
            // This runs even when auto advance is off, so taps still move between pages.
            tapGestureDetector.onTouchEvent(event)
            false
        }
    }

    override fun onPageSelected(position: Int) {
        pageChangeAction(position)
    }

    /**
     * Dragging and settling both pause, so pauseAction and resumeAction may be called repeatedly
     * and must tolerate that.
     */
    override fun onPageScrollStateChanged(state: Int) {
        // When the user is interacting with the pages, we want to stop auto-advance.
        // After the user has finished interacting with the pages, we want to start
        // auto-advance again if applicable
        if (state != ViewPager.SCROLL_STATE_IDLE) { pauseAction() } else { resumeAction() }
    }

    /**
     * A missing configuration counts as auto advance off.
     */
    private fun isAutoAdvanceEnabled() = getSnapshotAirlockFeature().configuration?.let { it.isAutoAdvanceOn() } ?: false
}
