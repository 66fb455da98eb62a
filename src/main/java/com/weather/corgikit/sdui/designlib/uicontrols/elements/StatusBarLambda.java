/*
 * A two-argument composable lambda that captures only a changed-flags int and reruns one of three
 * parameterless composables: a search field icon, status bar content or a status bar background.
 * The caller supplies variant, and any value other than 0 or 1 selects the background.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.utils.StatusBarKt;

import kotlin.jvm.functions.Function2;

public final class StatusBarLambda implements Function2 {
    // Selects the target: 0 search field icon, 1 and 2 status bar composables.
    public final int variant;
    /**
     * Passed as the first argument to each target, ahead of the Composer and the int that invoke
     * receives.
     */
    public final int changedFlags;

    public StatusBarLambda(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                int iconChanged = this.changedFlags;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return SearchFieldsKt.searchFieldIcon(iconChanged, composer, intValue);
            case 1:
                int contentChanged = this.changedFlags;
                Composer contentComposer = (Composer) p1;
                int contentIntValue = (Integer) p2;
                return StatusBarKt.statusBarContent(contentChanged, contentComposer, contentIntValue);
            default:
                int backgroundChanged = this.changedFlags;
                Composer backgroundComposer = (Composer) p1;
                int backgroundIntValue = (Integer) p2;
                return StatusBarKt.statusBarBackground(backgroundChanged, backgroundComposer, backgroundIntValue);
        }
    }
}
