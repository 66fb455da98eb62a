/*
 * Replays a subtab shelf or weather tab view call with arguments captured at construction,
 * exposing it as a Function2 over a Composer and an Integer. Cases 0 and 1 forward the shelf
 * arguments in their stored order to two shelf entry points, while case 2 forwards to the weather
 * row with a different argument order. The two constructors fill the same fields with different
 * types: the first stores a list, a callback and a Modifier in the Object fields, and the second
 * stores Strings there. Each case casts those fields back to the types its target takes.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.breathing.views.WeatherTabViewKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * {@link Function2} that re-invokes the subtab shelf (cases 0 and 1) or the weather tab view
 * (case 2) with the captured arguments; the Object fields hold Strings in case 2.
 */
public final class SubtabShelfLambda implements Function2 {
    /**
     * Typed Object because it holds an ImmutableList for cases 0 and 1 but a String for case 2;
     * onSelect and modifier below share this arrangement.
     */
    public final Object items;
    public final int selectedIndex;
    public final Object onSelect;
    public final Object modifier;
    public final String label;
    public final long primaryColor;
    public final long secondaryColor;
    public final int rowCount;
    public final int columnCount;
    public final int caseIndex;

    /**
     * Meant for cases 0 and 1; with any other index, invoke casts items, onSelect and modifier to
     * String, and the stored list, function and Modifier fail that cast.
     */
    public SubtabShelfLambda(ImmutableList items, int selectedIndex, Function1 onSelect, Modifier modifier, String label, long primaryColor, long secondaryColor, int rowCount, int columnCount, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.label = label;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any index other than 0 or 1 takes the weather-row branch.
        switch (this.caseIndex) {
            case 0: return SubtabShelfKt.restartSubtabShelf((ImmutableList) this.items, this.selectedIndex, (Function1) this.onSelect, (Modifier) this.modifier, this.label, this.primaryColor, this.secondaryColor, this.rowCount, this.columnCount, (Composer) p1, (Integer) p2);
            case 1: return SubtabShelfKt.restartSubtabShelfAlt((ImmutableList) this.items, this.selectedIndex, (Function1) this.onSelect, (Modifier) this.modifier, this.label, this.primaryColor, this.secondaryColor, this.rowCount, this.columnCount, (Composer) p1, (Integer) p2);
            // The argument order here matches the second constructor's parameter order, so each
            // String reaches the position it was given in.
            default: return WeatherTabViewKt.invokeWeatherRow(this.selectedIndex, this.label, (String) this.items, this.primaryColor, this.secondaryColor, (String) this.onSelect, (String) this.modifier, this.rowCount, this.columnCount, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Fixes caseIndex at 2, so these String arguments are only read back by the weather-row
     * branch.
     */
    public SubtabShelfLambda(int selectedIndex, String label, String items, long primaryColor, long secondaryColor, String onSelect, String modifier, int rowCount, int columnCount) {
        this.caseIndex = 2;
        this.selectedIndex = selectedIndex;
        this.label = label;
        this.items = items;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
}
