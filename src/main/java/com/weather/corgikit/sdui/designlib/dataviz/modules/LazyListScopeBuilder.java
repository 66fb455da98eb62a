/*
 * Builds the rows of a lazy column: invoked with a LazyListScope, it adds items using the
 * arguments captured at construction. Kind 0 fills the hourly/daily table and kind 1 fills the
 * location selection list. Each constructor stores its arguments in shared, loosely named slots,
 * and invoke casts them back for its target.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyTableStyles;
import com.weather.corgikit.sdui.designlib.location.LocationDisplayItem;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionTexts;
import com.weather.corgikit.sdui.rendernodes.daily.HourlyDailyViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class LazyListScopeBuilder implements Function1 {
    /**
     * The object slots change meaning by kind: item, providers, stripes, any2, textY and textStyle
     * hold the table's UI, Logger, styles, AnalyticsLogger, String and State for kind 0. For kind
     * 1 they hold the location item, three lists, texts and a Function1.
     */
    public final Object any2;
    public final Object item;
    public final int kind;
    public final Object providers;
    public final Object stripes;
    public final Object textStyle;
    /**
     * textX is the single float argument of either constructor, forwarded unchanged.
     */
    public final float textX;
    public final Object textY;

    /**
     * Kind 0 stores the String in textY and the State in textStyle. The names do not match the
     * contents, and only addTableRows' parameter order matters.
     */
    public LazyListScopeBuilder(HourlyDailyViewModel.UI ui, float f, Logger logger, HourlyDailyTableStyles hourlyDailyTableStyles, AnalyticsLogger analyticsLogger, String str, State state) {
        this.kind = 0;
        this.item = ui;
        this.textX = f;
        this.providers = logger;
        this.stripes = hourlyDailyTableStyles;
        this.any2 = analyticsLogger;
        this.textY = str;
        this.textStyle = state;
    }

    /**
     * Kind 1 places its float last, both in this constructor and in the call to addLocationRows.
     */
    public LazyListScopeBuilder(LocationDisplayItem locationDisplayItem, ImmutableList immutableList, ImmutableList immutableList2, ImmutableList immutableList3, LocationSelectionTexts locationSelectionTexts, Function1 function1, float f) {
        this.kind = 1;
        this.item = locationDisplayItem;
        this.providers = immutableList;
        this.stripes = immutableList2;
        this.any2 = immutableList3;
        this.textY = locationSelectionTexts;
        this.textStyle = function1;
        this.textX = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The LazyListScope receiver is always passed as the last argument, after all captured
        // values.
        switch (this.kind) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) obj;
                return HourlyDailyTableKt.addTableRows((HourlyDailyViewModel.UI) this.item, this.textX, (Logger) this.providers, (HourlyDailyTableStyles) this.stripes, (AnalyticsLogger) this.any2, (String) this.textY, (State) this.textStyle, LazyColumn);
            default:
                LazyListScope LazyColumn2 = (LazyListScope) obj;
                return LocationSelectionModalKt.addLocationRows((LocationDisplayItem) this.item, (ImmutableList) this.providers, (ImmutableList) this.stripes, (ImmutableList) this.any2, (LocationSelectionTexts) this.textY, (Function1) this.textStyle, this.textX, LazyColumn2);
        }
    }
}
