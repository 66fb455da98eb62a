/*
 * Packs thirty stateless single-argument callbacks from several features into one class, each
 * selected by an int mode fixed at construction. Each call casts its argument to the type the
 * chosen target expects and returns that target's result. Those types include a Prefs.Editor, an
 * SQLiteConnection, an AppState, a SuggestedTimeWindow and a SemanticsPropertyReceiver. Mode is
 * the only state held, so a caller must pair each mode with its matching argument type.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntRect;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao_Impl;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeWindow;
import com.weather.corgikit.sdui.rendernodes.severe.SevereBentoCardKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao_Impl;
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellThreatAnalysisModalKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDetailsDao_Impl;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.AndroidCalendarContentReader;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class RoutinesSingletonDispatcher implements Function1 {
    /**
     * Chooses the target: values 0 to 28 each pick a case, and any other value, including a
     * negative one, reaches the calendar value-prop semantics.
     */
    public final int mode;

    public RoutinesSingletonDispatcher(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A mismatched argument, for example an AppState passed with mode 0, fails its cast with a
        // ClassCastException before the target runs.
        switch (this.mode) {
            case 0:
                // Mode 0 takes a Prefs.Editor, the same argument type used by the editor-based
                // modes of RoutineNotificationSaveLambda.
                return RoutineNotificationPrefsStore.clearAllTimingsEdit((Prefs.Editor) obj);
            case 1:
                // Modes 1, 2, 16, 17 and 20 take an SQLiteConnection and hand it to a DAO
                // function, so the caller must supply the connection.
                return RoutinesDao_Impl.executeRoutinesQuery((SQLiteConnection) obj);
            case 2:
                return RoutinesDao_Impl.executeRoutinesStatement((SQLiteConnection) obj);
            case 3:
                // Modes 3 to 8 serve the suggested-time chart and section; mode 5 takes
                // Diagnostics, mode 8 takes a boxed Integer, and the others take a window.
                return SuggestedTimeChartKt.ignoreWindow((SuggestedTimeWindow) obj);
            case 4:
                return SuggestedTimeChartKt.ignoreWindowChange((SuggestedTimeWindow) obj);
            case 5:
                return SuggestedTimeChartKt.isDiagnosticsEnabled((Diagnostics) obj);
            case 6:
                return SuggestedTimeSectionKt.onWindowSelected((SuggestedTimeWindow) obj);
            case 7:
                return SuggestedTimeSectionKt.onWindowDismissed((SuggestedTimeWindow) obj);
            case 8:
                return SuggestedTimeSectionKt.pickRandomIndex((Integer) obj);
            case 9:
                // Modes 9, 10, 11, 13, 18 and 21 each derive their result from an AppState.
                return SuggestedTimeViewModel.unitsAndLanguage((AppState) obj);
            case 10:
                return SevereBentoCardKt.severeBentoStateFromAppState((AppState) obj);
            case 11:
                return SkinHealthModuleKt.skinHealthStateFromAppState((AppState) obj);
            case 12:
                // Modes 12, 14, 15, 24 to 28 and the default all pass a SemanticsPropertyReceiver
                // to a semantics function.
                return SkinHealthModuleKt.skinHealthLoadingSemantics((SemanticsPropertyReceiver) obj);
            case 13:
                return SkinHealthModuleKt.skinHealthSummaryFromAppState((AppState) obj);
            case 14:
                return SkinHealthModuleKt.skinHealthSkeletonSemantics((SemanticsPropertyReceiver) obj);
            case 15:
                return SkinHealthModuleKt.skinHealthErrorSemantics((SemanticsPropertyReceiver) obj);
            case 16:
                return SeenStoryDao_Impl.querySeenStories((SQLiteConnection) obj);
            case 17:
                return SeenStoryDao_Impl.queryLikedStories((SQLiteConnection) obj);
            case 18:
                return StormCellThreatAnalysisModalKt.threatAnalysisStateFromAppState((AppState) obj);
            case 19:
                // Mode 19 is the only mode that takes an IntRect.
                return SubTabsKt.handleTabBounds((IntRect) obj);
            case 20:
                return TravelDetailsDao_Impl.executeTravelDetailsQuery((SQLiteConnection) obj);
            case 21:
                return CalendarImportViewModel.upsxRegisteredFlag((AppState) obj);
            case 22:
                // Modes 22 and 23 take a CalendarImportRow and a boxed Long respectively.
                return CalendarImportViewModel.markRowImporting((CalendarImportRow) obj);
            case 23:
                return AndroidCalendarContentReader.placeholder((Long) obj);
            case 24:
                return CalendarFlightChoiceSheetKt.flightChoiceSheetSemantics((SemanticsPropertyReceiver) obj);
            case 25:
                return CalendarImportReviewSheetKt.importSheetSemantics((SemanticsPropertyReceiver) obj);
            case 26:
                return CalendarImportReviewSheetKt.doneButtonSemantics((SemanticsPropertyReceiver) obj);
            case 27:
                return CalendarImportReviewSheetKt.scanProgressSemantics((SemanticsPropertyReceiver) obj);
            case 28:
                return CalendarSelectionSheetKt.openSettingsSemantics((SemanticsPropertyReceiver) obj);
            default:
                return CalendarValuePropSheetKt.valuePropSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
