/*
 * Replays one of two composable calls from stored arguments when invoked with a Composer and an
 * Integer. Each constructor fixes caseIndex at 0 or 1. Case 0 sends a RadarSettingsViewModel, a
 * boolean and a Function0 to MapMenuKt.d. Case 1 reuses the same fields to hold an Integer and a
 * Dp for SwipeOnboardingOverlayKt.g.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.sdui.designlib.tooltip.SwipeOnboardingOverlayKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadarMenuComposableLambda implements Function2 {
    public final int caseIndex;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;
    /**
     * Holds a RadarSettingsViewModel in case 0 and an Integer in case 1; callback likewise holds a
     * Function0 or a Dp.
     */
    public final Object settingsModel;
    public final Object callback;
    public final boolean flag;

    public RadarMenuComposableLambda(RadarSettingsViewModel settingsModel, boolean flag, Function0 callback, boolean enabled, int changedBits, int defaultBits) {
        this.caseIndex = 0;
        this.settingsModel = settingsModel;
        this.flag = flag;
        this.callback = callback;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.caseIndex) {
            case 0:
                return MapMenuKt.d((RadarSettingsViewModel) this.settingsModel, this.flag, (Function0) this.callback, this.enabled, this.changedBits, this.defaultBits, (Composer) firstArg, ((Integer) secondArg).intValue());
            default:
                // Reached only for case 1. The Integer is cast but not unboxed, so a null stored
                // in settingsModel reaches the target unchanged.
                return SwipeOnboardingOverlayKt.g(this.flag, (Integer) this.settingsModel, (Dp) this.callback, this.enabled, this.changedBits, this.defaultBits, (Composer) firstArg, ((Integer) secondArg).intValue());
        }
    }

    public RadarMenuComposableLambda(boolean flag, Integer settingsModel, Dp callback, boolean enabled, int changedBits, int defaultBits) {
        this.caseIndex = 1;
        this.flag = flag;
        this.settingsModel = settingsModel;
        this.callback = callback;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
