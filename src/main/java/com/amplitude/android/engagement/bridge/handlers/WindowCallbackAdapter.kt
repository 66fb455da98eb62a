/*
 * Wraps an existing Window.Callback and forwards each overridden callback to it unchanged,
 * returning the delegate's result. The class is abstract, so it has to be subclassed; a subclass
 * overrides only the callbacks it wants to intercept and calls super to keep the wrapped
 * callback's behaviour. Because every dispatch method returns the delegate's boolean, whether an
 * event counts as consumed is left to the wrapped callback.
 */
package com.amplitude.android.engagement.bridge.handlers

import android.annotation.SuppressLint
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * The delegate is fixed at construction and is the only target of forwarding. Wrapping a callback
 * that already wraps this adapter would make calls loop back.
 */
internal abstract class WindowCallbackAdapter(private val delegate: Window.Callback) : Window.Callback {
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean =
        delegate.dispatchKeyEvent(event)

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean =
        delegate.dispatchKeyShortcutEvent(event)

    /**
     * Whether a touch is consumed comes from the delegate's return value. A subclass that
     * intercepts touches should call super to keep normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean =
        delegate.dispatchTouchEvent(event)

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean =
        delegate.dispatchTrackballEvent(event)

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean =
        delegate.dispatchGenericMotionEvent(event)

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean =
        delegate.dispatchPopulateAccessibilityEvent(event)

    override fun onCreatePanelView(featureId: Int): View? =
        delegate.onCreatePanelView(featureId)

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean =
        delegate.onCreatePanelMenu(featureId, menu)

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean =
        delegate.onPreparePanel(featureId, view, menu)

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean =
        delegate.onMenuOpened(featureId, menu)

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean =
        delegate.onMenuItemSelected(featureId, item)

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        delegate.onWindowAttributesChanged(attrs)
    }

    override fun onContentChanged() {
        delegate.onContentChanged()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate.onWindowFocusChanged(hasFocus)
    }

    override fun onAttachedToWindow() {
        delegate.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        delegate.onDetachedFromWindow()
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate.onPanelClosed(featureId, menu)
    }

    /**
     * This zero-argument overload and the SearchEvent overload below are forwarded separately.
     * Overriding one in a subclass does not change the other.
     */
    override fun onSearchRequested(): Boolean = delegate.onSearchRequested()

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? =
        delegate.onWindowStartingActionMode(callback)

    override fun onActionModeStarted(mode: ActionMode?) {
        delegate.onActionModeStarted(mode)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        delegate.onActionModeFinished(mode)
    }

    /**
     * The lint suppression covers the API-level warning for the SearchEvent overload. The call is
     * made only when the framework invokes this callback.
     */
    @SuppressLint("NewApi")
    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean =
        delegate.onSearchRequested(searchEvent)

    /**
     * This is the typed overload, separate from the single-argument onWindowStartingActionMode
     * above. Each one forwards to the matching delegate method, and lint's API-level warning is
     * suppressed in the same way.
     */
    @SuppressLint("NewApi")
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? =
        delegate.onWindowStartingActionMode(callback, type)
}
