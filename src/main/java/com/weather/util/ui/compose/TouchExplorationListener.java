/*
 * Bridges the platform's touch-exploration callback into a Compose produceState scope. Each
 * enabled flag that AccessibilityManager reports is passed, together with the stored scope, to
 * updateState.
 */
package com.weather.util.ui.compose;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.ProduceStateScope;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ProduceStateScope scope;

    public TouchExplorationListener(ProduceStateScope produceStateScope) {
        this.scope = produceStateScope;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ProduceStateScope produceStateScope = this.scope;
        TouchExplorationKt$rememberTouchExplorationEnabled$1$1.updateState(produceStateScope, enabled);
    }
}
