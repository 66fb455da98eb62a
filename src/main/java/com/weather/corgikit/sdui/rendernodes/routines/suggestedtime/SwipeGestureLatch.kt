package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/** Invokes [onSwipe] on the first horizontal user scroll of a gesture; at most once per gesture. */
internal class SwipeGestureLatch(private val onSwipe: () -> Unit) {
    private var gestureActive = false

    fun onScroll(isUserInput: Boolean, hasHorizontalMovement: Boolean) {
        // Later scroll events are ignored until onGestureEnd resets the latch; non-user or
        // vertical-only scrolls never trigger it.
        if (isUserInput && hasHorizontalMovement && !gestureActive) {
            gestureActive = true
            onSwipe()
        }
    }

    fun onGestureEnd() {
        gestureActive = false
    }
}
