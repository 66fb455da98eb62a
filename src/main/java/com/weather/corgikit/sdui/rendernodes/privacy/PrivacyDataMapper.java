/*
 * Maps a single input value to a result through one of thirty static functions, chosen by the
 * integer fixed at construction. This lets one class stand in for many one-argument callbacks.
 * Which input type the caller must pass depends on that integer: AppState, WeatherDataModel,
 * Prefs.Editor, SQLiteConnection, SuggestedTimeWindow, SemanticsPropertyReceiver,
 * FeatureFlagsConfig, Diagnostics or Integer. Nothing is captured beyond the selector, so
 * instances with equal variants behave identically.
 */
package com.weather.corgikit.sdui.rendernodes.privacy;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.b2c.mobile.flagshipdata.WeatherDataModel;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutineSummaryRepository;
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutinesRepository;
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineNotificationPrefsStore;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao_Impl;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeWindow;
import com.weather.corgikit.sdui.rendernodes.severe.SevereBentoCardKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao_Impl;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class PrivacyDataMapper implements Function1 {
    /**
     * Final, so an instance keeps one behaviour for its lifetime. Values 0 to 28 each have their
     * own case, and every other value runs clearSeenStories.
     */
    public final int variant;

    public PrivacyDataMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts the raw argument to the type its target expects. Passing an AppState to
        // an instance built with variant 13 throws ClassCastException before any target code runs.
        // A null argument passes every cast, so the target alone decides what null does.
        switch (this.variant) {
            case 0:
                return PrivacyCardViewModel.mapAppState((AppState) value);
            case 1:
                return AboutThisAppModuleKt.appInfoFromState((AppState) value);
            case 2:
                return AboutThisAppModuleKt.buildInfoFromState((AppState) value);
            case 3:
                return AboutThisAppModuleKt.readFeatureFlags((FeatureFlagsConfig) value);
            // Variants 4 and 20 expect an Integer, so any other boxed number, such as a Long,
            // fails the cast.
            case 4:
                return TwcLicensesModuleKt.onLicenseSelected((Integer) value);
            case 5:
                return DataPrivacyModuleKt.privacySettingsFromState((AppState) value);
            case 6:
                return DataPrivacyModuleKt.consentStateFromState((AppState) value);
            case 7:
                return SubscriptionPlanCardModuleKt.subscriptionFromState((AppState) value);
            case 8:
                return MainRoutineSummaryRepository.summaryFromWeatherData((WeatherDataModel) value);
            case 9:
                return MainRoutineSummaryRepository.conditionsFromWeatherData((WeatherDataModel) value);
            // Variants 10 and 12 take a Prefs.Editor, and 13, 14, 28 and the default take an
            // SQLiteConnection. These objects belong to the caller; this class neither opens nor
            // closes them.
            case 10:
                return MainRoutinesRepository.editRoutinePrefs((Prefs.Editor) value);
            case 11:
                return MainRoutinesRepository.routinesFromState((AppState) value);
            case 12:
                return RoutineNotificationPrefsStore.editNotificationPrefs((Prefs.Editor) value);
            case 13:
                return RoutinesDao_Impl.loadRoutines((SQLiteConnection) value);
            case 14:
                return RoutinesDao_Impl.deleteRoutines((SQLiteConnection) value);
            // Variants 15, 16, 18 and 19 all take a SuggestedTimeWindow, so one window can be fed
            // to several instances that differ only in variant.
            case 15:
                return SuggestedTimeChartKt.windowStartLabel((SuggestedTimeWindow) value);
            case 16:
                return SuggestedTimeChartKt.windowEndLabel((SuggestedTimeWindow) value);
            case 17:
                return SuggestedTimeChartKt.configureDiagnostics((Diagnostics) value);
            case 18:
                return SuggestedTimeSectionKt.windowKey((SuggestedTimeWindow) value);
            case 19:
                return SuggestedTimeSectionKt.windowContentType((SuggestedTimeWindow) value);
            case 20:
                return SuggestedTimeSectionKt.onWindowSelected((Integer) value);
            case 21:
                return SuggestedTimeViewModel.suggestedTimeStateFrom((AppState) value);
            case 22:
                return SevereBentoCardKt.severeAlertsFromState((AppState) value);
            case 23:
                return SkinHealthModuleKt.applyHeaderSemantics((SemanticsPropertyReceiver) value);
            case 24:
                return SkinHealthModuleKt.skinTypeFromState((AppState) value);
            case 25:
                return SkinHealthModuleKt.uvIndexFromState((AppState) value);
            case 26:
                return SkinHealthModuleKt.applyIndexSemantics((SemanticsPropertyReceiver) value);
            case 27:
                return SkinHealthModuleKt.applyButtonSemantics((SemanticsPropertyReceiver) value);
            case 28:
                return SeenStoryDao_Impl.loadSeenStories((SQLiteConnection) value);
            // Any selector outside 0 to 28 lands here, so instances built with 29 and with 100
            // both call clearSeenStories. A new case added above changes behaviour for whichever
            // of those values it claims.
            default:
                return SeenStoryDao_Impl.clearSeenStories((SQLiteConnection) value);
        }
    }
}
