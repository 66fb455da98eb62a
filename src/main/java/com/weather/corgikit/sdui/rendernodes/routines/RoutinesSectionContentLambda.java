/*
 * Holds three captured objects and presents them as a Function3, letting thirteen section and
 * modal content blocks across the routines package share one class. Its call-time arguments are a
 * scope or Modal, a Composer and an Integer. invoke() casts first, second and third to the types
 * the kind requires and passes them, with the call-time arguments, to the chosen content function.
 * p3 is passed boxed rather than unboxed, so a null reaches the target unchanged. Captured types
 * that do not match the kind fail only when invoke() runs.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.MapConfig;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class RoutinesSectionContentLambda implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * What this holds depends on kind, as the casts in invoke() show. It is a Modal for 0, 1 and
     * 12, a String for 2, 3, 4, 9's second slot aside, and 11, a Function0 for 5, and a Modifier
     * for 6, 7 and 10.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Shortcut for kind 12, the default branch. It fills first with modal, second with texts and
     * third with callback, and locationModalContent receives them in the order texts, callback,
     * modal.
     */
    public RoutinesSectionContentLambda(Modal modal, RoutinesLocationModalTexts texts, Function1 callback) {
        this.kind = 12;
        this.second = texts;
        this.third = callback;
        this.first = modal;
    }

    /**
     * General constructor with kind as the second argument, the same layout as RoutinesSetupThunk.
     */
    public RoutinesSectionContentLambda(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is cast per kind. It is a Modal for 0, 1, 3 and 12 or above, an
        // AnimatedVisibilityScope for 2, 8 and 11, and a ColumnScope for 4 to 7, 9 and 10.
        switch (this.kind) {
            case 0:
                return RoutinesSetupKt$RoutinesSetup$4$1.navigationModalContent((Modal) this.first, (RoutinesSetupViewModel) this.second, (Navigation) this.third, (Modal) p1, (Composer) p2, (Integer) p3);
            case 1:
                return RoutinesSetupKt$RoutinesSetup$4$1.localeModalContent((Modal) this.first, (RoutinesSetupViewModel) this.second, (Locale) this.third, (Modal) p1, (Composer) p2, (Integer) p3);
            case 2:
                return ActivityNotificationToggleKt.toggleAnimatedContent((String) this.first, (String) this.second, (Function0) this.third, (AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return OutlookCardKt.outlookModalContent((String) this.first, (RoutineTabContext) this.second, (ChartType) this.third, (Modal) p1, (Composer) p2, (Integer) p3);
            case 4:
                return RadarCardKt.radarColumnContent((String) this.first, (String) this.second, (MapConfig) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return RoutineHeaderKt.headerColumnContent((Function0) this.first, (Function0) this.second, (MutableState) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return RoutineLimitReachedModalKt.limitReachedColumnContent((Modifier) this.first, (RoutineLimitReachedModalTexts) this.second, (Function0) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 7:
                return RoutinesActivitySelectorModalKt.activitySelectorColumnContent((Modifier) this.first, (ImmutableList) this.second, (Function1) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return RoutinesDayChipsRowKt.dayChipsAnimatedContent((ImmutableList) this.first, (Set) this.second, (Function1) this.third, (AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return RoutinesEventNameModalKt.eventNameColumnContent((RoutinesEventNameTexts) this.first, (String) this.second, (Function1) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return RoutinesMoreOptionsModalKt.moreOptionsColumnContent((Modifier) this.first, (Function0) this.second, (Function0) this.third, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 11:
                return RoutinesScreenLayoutKt.layoutAnimatedContent((String) this.first, (String) this.second, (String) this.third, (AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            default:
                return RoutinesSetupKt.locationModalContent((RoutinesLocationModalTexts) this.second, (Function1) this.third, (Modal) this.first, (Modal) p1, (Composer) p2, (Integer) p3);
        }
    }
}
