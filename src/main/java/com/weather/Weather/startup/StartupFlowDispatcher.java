/*
 * Pairs one captured value with the invoke argument and forwards both to one of eight startup
 * helpers. This lets a helper that needs an extra input be passed around as a one-argument
 * function. The index picks the helper and fixes the types both values must have.
 */
package com.weather.Weather.startup;

import com.weather.b2c.mobile.flagshipdata.WeatherDataType;
import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.SegmentMetrics;
import com.weather.upsx.model.UserPreferences;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class StartupFlowDispatcher implements Function1 {
    /**
     * Its type depends on the index: for example an Asking for 0, an ImmutableList for 1, a
     * ServicesStartupJob for 3 and a SegmentMetrics for the default. The cast in invoke throws
     * ClassCastException on a mismatch.
     */
    public final Object captured;
    public final int index;

    public StartupFlowDispatcher(Object captured, int index) {
        this.index = index;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        // Index 6 differs from the rest. Its captured value is a String and its argument a
        // Prefs.Editor, rather than a model object and an AppState or Throwable.
        switch (this.index) {
            case 0:
                return ConsentConflictPrompt$start$1$askable$2.isAskedFor((Asking) this.captured, (AppState.PrivacyConsentConflict) argument);
            case 1:
                return MainProfileSyncInitJob$updateSavedLocationAfterRegistration$1$2.buildUpdatedPreferences((ImmutableList) this.captured, (UserPreferences) argument);
            case 2:
                return SduiKitPrefetchSubJob$prefetch$10$1$1$1$settled$1.isSettled((WeatherDataType) this.captured, (WeatherParams) argument);
            case 3:
                return ServicesStartupJob$run$3$1.handleFailure((ServicesStartupJob) this.captured, (Throwable) argument);
            case 4:
                return TouNoticePrompt$start$1.resolveNoticeTarget((TouNoticePrompt) this.captured, (AppState) argument);
            case 5:
                return ConsentConflictPrompt.withoutConflict((AppState.PrivacyConsentConflict) this.captured, (AppState) argument);
            case 6:
                return ExperimentsIdentity.writeIdentity((String) this.captured, (Prefs.Editor) argument);
            default:
                return UpsxSegmentMetricsSubJob.withSegmentMetrics((SegmentMetrics) this.captured, (AppState) argument);
        }
    }
}
