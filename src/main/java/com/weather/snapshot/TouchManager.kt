/*
 * Routes touch and paging events from a view pager to callbacks supplied by the caller.
 * Constructing it registers it as the page-change listener and installs a touch listener, so no
 * further setup call is needed. Page selection forwards the position. A scroll that leaves the
 * idle state pauses, and returning to idle resumes. When the auto-advance setting is on, a press
 * pauses and a release or cancel resumes, with a shared flag pairing each pause with one resume.
 */
package com.weather.snapshot

import android.content.Context
import android.support.v4.view.GestureDetectorCompat
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import com.weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.snapshot.Util.isAutoAdvanceOn
import com.weather.snapshot.listeners.TapGestureListener
import java.util.concurrent.atomic.AtomicBoolean

internal class TouchManager(private val context: Context, cardsContainer: ViewPager,
                            private val pageChangeAction: (Int) -> Unit,
                            private val pauseAction: () -> Unit,
                            private val resumeAction: () -> Unit) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Starts false, and pairs each press pause with a single release resume.
     */
    private var isLongTapModeEnable: AtomicBoolean = AtomicBoolean(false)

    init {
        cardsContainer.addOnPageChangeListener(this)
        val tapGestureListener = TapGestureListener(cardsContainer)
        val gestureDetector = GestureDetectorCompat(context, tapGestureListener)
        cardsContainer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // While auto-advance is on, holding a finger down pauses it until release
                if (isAutoAdvanceEnabled()) {
                    when {
                        motionEvent.action == MotionEvent.ACTION_DOWN -> {
                            if (isLongTapModeEnable.compareAndSet(false, true)) {
                                pauseAction()
                            }
                        }
                        motionEvent.action == MotionEvent.ACTION_UP ||
                            motionEvent.action == MotionEvent.ACTION_CANCEL -> {
                            // If auto-advance was off at press time, the flag stays false, so no
                            // resume fires here.
                            if (isLongTapModeEnable.compareAndSet(true, false)) {
                                resumeAction()
                            }
                        }
                    }
                }
                gestureDetector.onTouchEvent(motionEvent)
                // Returning false leaves the event unconsumed, so the pager still handles swipes.
                return false
            }
        })
    }

    override fun onPageSelected(position: Int) {
        pageChangeAction.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state == ViewPager.SCROLL_STATE_IDLE) {
            true -> resumeAction()
            false -> pauseAction()
        }
    }

    private fun isAutoAdvanceEnabled(): Boolean {
        // A missing configuration counts as off.
        return getSnapshotAirlockFeature().configuration?.isAutoAdvanceOn() ?: false
    }
}
