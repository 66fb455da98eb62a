/*
 * Stores two strings, a Modifier, an enabled flag, a click callback and two ints. When invoke
 * runs, it forwards them with a Composer and unboxed Integer to one of three composables. Each of
 * the three constructors takes the same seven values in a different order and fixes kind: 0 for
 * PrecipRadarCardKt.e, 1 for RoutinesDayChipsRowKt.e and 2 for ChicletDetailSheetsKt.k. Whichever
 * constructor was used, invoke passes the values in one order: primaryText, secondaryText,
 * modifier, enabled, onClick, startIndex, endit.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDayChipsRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoOpDragStartCallback implements Function2 {

    // Selects which composable invoke() calls
    public final int kind;
    public final String primaryText;
    public final String secondaryText;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * startIndex and endit are passed through as the sixth and seventh arguments without being
     * read here.
     */
    public final int startIndex;
    public final int endit;

    /**
     * The parameter order, not an explicit flag, selects the target. Two Strings then a Modifier
     * means kind 2, a String then a boolean means kind 1, and a boolean first means kind 0.
     */
    public NoOpDragStartCallback(String primaryText, String secondaryText, Modifier modifier, boolean enabled, Function0 onClick, int startIndex, int endit) {
        this.kind = 2;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.startIndex = startIndex;
        this.endit = endit;
    }

    public NoOpDragStartCallback(String primaryText, boolean enabled, Function0 onClick, Modifier modifier, String secondaryText, int startIndex, int endit) {
        this.kind = 1;
        this.primaryText = primaryText;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.secondaryText = secondaryText;
        this.startIndex = startIndex;
        this.endit = endit;
    }

    public NoOpDragStartCallback(boolean enabled, String primaryText, String secondaryText, Function0 onClick, Modifier modifier, int startIndex, int endit) {
        this.kind = 0;
        this.enabled = enabled;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onClick = onClick;
        this.modifier = modifier;
        this.startIndex = startIndex;
        this.endit = endit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 2 falls to the default branch, as would any value other than 0 or 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return PrecipRadarCardKt.e(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.startIndex, this.endit, composer, changed);
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return RoutinesDayChipsRowKt.e(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.startIndex, this.endit, composer2, changed2);
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                return ChicletDetailSheetsKt.k(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.startIndex, this.endit, composer3, changed3);
        }
    }
}
