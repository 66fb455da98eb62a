/*
 * Holds the radar settings dependencies and flags, and on each invoke with a Composer and a boxed
 * int forwards them to RadarModuleKt.recomposeRadarSettings. It keeps no state beyond its final
 * fields, so repeated invocations pass the same captured values.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.maps.RadarViewModel;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function2;

public final class RadarModuleLambda implements Function2 {
    public final RadarSettingsViewModel radarSettingsViewModel;
    public final AppSnackbar appSnackbar;
    public final AnalyticsLogger analyticsLogger;
    public final RadarViewModel radarViewModel;
    public final boolean firstFlag;
    public final Modal modal;
    public final long packedValue;
    public final boolean secondFlag;

    /**
     * The constructor's parameter order differs from the order invoke passes the fields in: the
     * analytics logger comes first here, but the radar settings view model comes first in the
     * call. Keep both in step when adding a field.
     */
    public RadarModuleLambda(AnalyticsLogger analyticsLogger, RadarViewModel radarViewModel, boolean firstFlag,
            RadarSettingsViewModel radarSettingsViewModel, Modal modal, long packedValue, AppSnackbar appSnackbar,
            boolean secondFlag) {
        this.radarSettingsViewModel = radarSettingsViewModel;
        this.appSnackbar = appSnackbar;
        this.analyticsLogger = analyticsLogger;
        this.radarViewModel = radarViewModel;
        this.firstFlag = firstFlag;
        this.modal = modal;
        this.packedValue = packedValue;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // packedValue is forwarded as the raw long, without being unpacked.
        return RadarModuleKt.recomposeRadarSettings(radarSettingsViewModel, appSnackbar, analyticsLogger,
                radarViewModel, firstFlag, modal, packedValue, secondFlag, composer, intValue);
    }
}
