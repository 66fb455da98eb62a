/*
 * A RecyclerView that lets two lists drive each other's scrolling and can step through items on
 * its own after scrolling stops. When the user starts a drag, onScrollStateChanged moves a shared
 * scroll listener onto this view and takes the other one off the opposing view. When scrolling
 * goes idle, it may schedule one delayed autoScroll, either to the next item or back to position
 * 0. It then notifies the callback listener and any InsightsSnapHelper. resetAutoScrollTracking
 * cancels pending posts and turns auto-scroll off, so callers must set enableAutoScroll and
 * autoScrollAnimationDelay again to resume.
 */
package com.weather.Weather.app.insights

import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CoordinatedScrollRecyclerView : RecyclerView {
    // Customizable to enable/disable auto-scroll.
    var enableAutoScroll = false

    var autoScrollAnimationDelay = 0L

    var coordinatedScrollRecyclerViewOnScrollListener: CoordinatedScrollRecyclerViewOnScrollListener? = null

    var opposingRecyclerView: RecyclerView? = null

    var scrollListenerToAdd: OnScrollListener? = null
    var scrollListenerToRemove: OnScrollListener? = null

    /**
     * Created with the constructing thread's looper; every delayed auto-scroll is posted here so
     * that resetAutoScrollTracking can cancel them all at once.
     */
    private val scrollHandler = Handler()
    /**
     * An idle pass that finds this true clears it instead of scheduling, so at most every other
     * idle pass schedules an auto-scroll.
     */
    private var hasAutoScrolled = false
    /**
     * When true, fling reports the gesture as unhandled and starts no fling motion.
     */
    var suppressFling = false

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (suppressFling) {
            return false
        } else {
            return super.fling(velocityX, velocityY)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
                                                                              attrs,
                                                                              defStyle)

    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_DRAGGING) {
            // move the scroll listener onto this view when the user starts dragging it
            val scrollListenerToAdd = scrollListenerToAdd
            val scrollListenerToRemove = scrollListenerToRemove
            // Listener swapping needs all three references set; otherwise only onUserScroll is
            // fired.
            if (scrollListenerToAdd != null && scrollListenerToRemove != null && opposingRecyclerView != null) {
                // Removing first stops a repeated drag on this view from registering the same
                // listener twice.
                removeOnScrollListener(scrollListenerToAdd)
                addOnScrollListener(scrollListenerToAdd)

                // The opposing view drops the listener meant for removal, so only the dragged view
                // drives the other list.
                opposingRecyclerView?.removeOnScrollListener(scrollListenerToRemove)
            }

            coordinatedScrollRecyclerViewOnScrollListener?.onUserScroll(this)
        }

        if (state == SCROLL_STATE_IDLE) {
            // Requires a LinearLayoutManager; any other layout manager, or none, makes this cast
            // throw.
            val layoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // Auto-scroll at most once per idle state until tracking is reset
            hasAutoScrolled = if (enableAutoScroll && !hasAutoScrolled) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                coordinatedScrollRecyclerViewOnScrollListener?.onBeforeAutoScroll(this)
                val itemCount = adapter?.itemCount
                when {
                    itemCount == null -> {}
                    // Example: with 5 items and item 2 last visible, 2 < 4, so it scrolls to first
                    // visible + 1. With item 4 last visible, it goes back to 0 and stops after
                    // that scroll.
                    lastVisibleItem < itemCount - 1 -> {
                        autoScroll(autoScrollAnimationDelay,
                                   firstVisibleItem + 1,
                                   stopAfterScroll = false)
                    }
                    else -> {
                        autoScroll(autoScrollAnimationDelay, 0, stopAfterScroll = true)
                    }
                }

                true
            } else {
                false
            }
            coordinatedScrollRecyclerViewOnScrollListener?.onScrollStop()
            // When nothing was scheduled, the snap helper is told the position change is not
            // automatic.
            if (!hasAutoScrolled) {
                notifyAutoScrollOccurred(false)
            }
        }
        super.onScrollStateChanged(state)
    }

    /**
     * The guard reads the autoScrollAnimationDelay field, but the post waits for the delay
     * argument. A zero field resets tracking whatever the delay is.
     */
    fun autoScroll(delay: Long, position: Int, stopAfterScroll: Boolean) {
        if (enableAutoScroll && autoScrollAnimationDelay > 0) {
            scrollHandler.postDelayed({
                                          smoothScrollToPosition(position)
                                          notifyAutoScrollOccurred(true)

                                          // Wrapping back to 0 ends the cycle: the reset turns
                                          // enableAutoScroll off, so later idle passes schedule
                                          // nothing.
                                          if (stopAfterScroll) {
                                              //this condition will occur when the last
                                              //items of the list are already visible.
                                              resetAutoScrollTracking()
                                          }
                                      }, delay)
        } else {
            //Clear handler when auto-scroll is disabled or the delay is 0
            resetAutoScrollTracking()
        }

    }

    /**
     * Cancels every pending post on scrollHandler and clears all auto-scroll state in one step.
     */
    fun resetAutoScrollTracking() {
        scrollHandler.removeCallbacksAndMessages(null)
        enableAutoScroll = false
        autoScrollAnimationDelay = 0
        hasAutoScrolled = false
    }

    private fun notifyAutoScrollOccurred(isAutoScroll: Boolean) {
        // Only an InsightsSnapHelper fling listener is told; any other fling listener, or none,
        // gets nothing.
        if (onFlingListener is InsightsSnapHelper) {
            (onFlingListener as InsightsSnapHelper).onAutoScrollPositionChanging(isAutoScroll)
        }
    }
}
