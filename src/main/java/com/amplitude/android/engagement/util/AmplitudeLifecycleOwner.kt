/*
 * Supplies a lifecycle, view model store, saved state registry and back press dispatcher to a view
 * group shown over an activity, so that view-tree lookups inside it succeed. attach() first
 * restores state and drives its own lifecycle to RESUMED. It then checks each of the four owner
 * kinds and fills in the view only where none is found, preferring the owner already set on the
 * activity's decor view and falling back to this object. Nothing here moves the lifecycle back
 * down or clears the view model store.
 */
package com.amplitude.android.engagement.util

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.amplitude.android.engagement.AmplitudeEngagementImpl

internal class AmplitudeLifecycleOwner(
    private val view: ViewGroup,
    private val activity: Activity,
) : LifecycleOwner,
    ViewModelStoreOwner,
    SavedStateRegistryOwner,
    OnBackPressedDispatcherOwner {
    /**
     * Created from this owner, so the registry it exposes is tied to this object's lifecycle, and
     * a restore must happen while that lifecycle is still INITIALIZED.
     */
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    private val savedState = Bundle()
    /**
     * The activity window's decor view; any tree owners set on it take priority over this object
     * in attachToViewHierarchy.
     */
    private val decorView = activity.window.decorView

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    override val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = backPressedDispatcher
    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Back presses that reach this dispatcher with no enabled callback end in
     * invokeBackPressedCallback, which does nothing.
     */
    private val backPressedDispatcher = OnBackPressedDispatcher { invokeBackPressedCallback() }
    private val lifecycleRegistry = LifecycleRegistry(this)

    private fun invokeBackPressedCallback() {
        // no-op
    }

    private fun attachToViewHierarchy() {
        val logger = AmplitudeEngagementImpl.logger
        logger.debug { "AmplitudeLifecycleOwner Attaching parent view values" }
        // The view-tree getters also search ancestors, so a view already inside a tree that has an
        // owner is left untouched; the same check guards all four owner kinds below.
        if (view.findViewTreeLifecycleOwner() == null) {
            logger.debug { "AmplitudeLifecycleOwner.Lifecycle attached " }
            view.setViewTreeLifecycleOwner(decorView.findViewTreeLifecycleOwner() ?: this)
        }

        if (view.findViewTreeViewModelStoreOwner() == null) {
            logger.debug { "AmplitudeLifecycleOwner.ViewModelStore attached " }
            view.setViewTreeViewModelStoreOwner(
                decorView.findViewTreeViewModelStoreOwner() ?: this,
            )
        }

        if (view.findViewTreeSavedStateRegistryOwner() == null) {
            logger.debug { "AmplitudeLifecycleOwner.SavedStateRegistry attached " }
            view.setViewTreeSavedStateRegistryOwner(
                decorView.findViewTreeSavedStateRegistryOwner() ?: this,
            )
        }

        if (view.findViewTreeOnBackPressedDispatcherOwner() == null) {
            logger.debug { "AmplitudeLifecycleOwner.BackPressedDispatcher attached " }
            view.setViewTreeOnBackPressedDispatcherOwner(
                decorView.findViewTreeOnBackPressedDispatcherOwner() ?: this,
            )
        }
    }

    /**
     * Restores the saved state once and moves the lifecycle to the resumed state.
     */
    private fun initRegistry() {
        val logger = AmplitudeEngagementImpl.logger
        logger.debug { "AmplitudeLifecycleOwner Setting values on view" }
        // This guard makes repeated attach() calls send no further events, because the second call
        // finds isRestored already true. The restore runs before ON_CREATE because the controller
        // only accepts a restore while the lifecycle is INITIALIZED.
        if (!savedStateRegistry.isRestored) {
            logger.debug { "AmplitudeLifecycleOwner.restoringState " }
            savedStateRegistryController.performRestore(savedState)
            // LifecycleRegistry steps through STARTED on its own, so observers see ON_CREATE,
            // ON_START and ON_RESUME in that order.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    /**
     * Initializes the registries and provides the lifecycle, view model store, saved state registry
     * and back pressed dispatcher owners to the view where they are missing.
     */
    fun attach() {
        // The registries are set up before any view is given this object, so anything that
        // receives it as owner finds its lifecycle already RESUMED.
        initRegistry()
        attachToViewHierarchy()
    }
}
