/*
 * Holds the transitions that are ticked together. Adds and removals wait in pending sets and only
 * reach the live set when processPending runs, so a transition that stops itself during update
 * never changes the set being iterated. processPending must run before update for changes to show.
 */
package com.weather.pangea.transition

import kotlin.time.Instant

/**
 * A group of Transitions that are updated together
 */
public class TransitionGroup {
    private val transitions = mutableSetOf<Transition<*>>()
    private val pendingAdd = mutableSetOf<Transition<*>>()
    private val pendingRemoval = hashSetOf<Transition<*>>()

    internal fun clear() {
        transitions.clear()
        pendingRemoval.clear()
        pendingAdd.clear()
    }

    internal val isEmpty: Boolean get() = transitions.isEmpty()

    /**
     * Cancels a pending add of the same transition, so the later of the two calls decides the
     * outcome.
     */
    internal operator fun minusAssign(transition: Transition<*>) {
        pendingRemoval.add(transition)
        pendingAdd.remove(transition)
    }

    internal operator fun plusAssign(transition: Transition<*>) {
        pendingAdd.add(transition)
        pendingRemoval.remove(transition)
    }

    internal fun processPending() {
        transitions.removeAll(pendingRemoval)
        transitions.addAll(pendingAdd)
        pendingAdd.clear()
        pendingRemoval.clear()
    }

    internal fun update(now: Instant) {
        // Transitions that are stopped but not yet removed are skipped.
        transitions.forEach { transition ->
            if (transition.isPlaying()) {
                transition.update(now)
            }
        }
    }
}
