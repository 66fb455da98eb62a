/*
 * Keeps at most one pending action list, gated by a count of shown profile screens that callers
 * keep with onProfileShown and onProfileHidden.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.actions.Action
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * A one slot queue of actions, offered only while at least one profile screen is shown.
 */
public class PostSignUpActionQueue {
    private val offered: AtomicReference<List<Action>?> = AtomicReference(null)
    private val profileScreens: AtomicInteger = AtomicInteger(0)

    public fun clear() {
        offered.set(null)
    }

    public fun offer(actions: List<Action>) {
        // Offers with no profile screen shown or with an empty list are dropped, and any earlier
        // list stays; otherwise a newer list overwrites one not yet polled.
        if (profileScreens.get() > 0 && actions.isNotEmpty()) {
            offered.set(actions)
        }
    }

    public fun poll(): List<Action>? {
        // Taking and clearing in one atomic step means two pollers never get the same list.
        return offered.getAndSet(null)
    }

    public fun onProfileShown() {
        profileScreens.incrementAndGet()
    }

    public fun onProfileHidden() {
        // The count never drops below zero.
        profileScreens.updateAndGet { count -> max(0, count - 1) }
    }
}
