/*
 * Folds a parent lifecycle state and a visibility flag into one LifecycleRegistry, which observers
 * of this owner follow. Both setters store their input and then call sync, so they can be called
 * in either order. Calling setVisible before any parent state arrives is only recorded and takes
 * effect on the next setParentState.
 */
package com.weather.corgikit.ui.impl.radar.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Lifecycle for this map, derived from the parent's state and visibility.
 *
 * Effective state is the minimum of the parent's state and the state implied by visibility, pushed
 * whenever either input changes. Effective state is clamped to at least CREATED.
 */
internal class RadarMapLifecycle : LifecycleOwner {
    /**
     * The getter reads registry on each access, so it works even though registry is declared below
     * it.
     */
    override val lifecycle: Lifecycle get() = registry
    val registry: LifecycleRegistry = LifecycleRegistry(this)

    internal var parentState: Lifecycle.State = Lifecycle.State.INITIALIZED
    internal var visible = true

    fun setParentState(state: Lifecycle.State) {
        parentState = state
        sync()
    }

    fun setVisible(isVisible: Boolean) {
        visible = isVisible
        sync()
    }

    private fun sync() {
        val cap = if (visible) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
        // Example: a RESUMED parent while hidden gives CREATED, a STARTED parent while visible
        // stays STARTED, and a DESTROYED parent is raised to CREATED, so sync never moves the
        // registry to DESTROYED.
        val target = minOf(parentState, cap).coerceAtLeast(Lifecycle.State.CREATED)
        // The registry is left untouched until the parent has moved past INITIALIZED.
        if (parentState != Lifecycle.State.INITIALIZED) registry.currentState = target
    }
}
