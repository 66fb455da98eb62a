/*
 * Replays one of four composables (an hourly/daily table, a landing-page row, an agenda
 * swipe-to-delete row or a sheet header) when called with a Composer and an Integer. Five object
 * slots, one float and two ints hold the captured arguments, and kind chooses which call invoke
 * rebuilds from them. The general constructor stores arguments positionally and takes kind from
 * the caller, which suits kinds 0 and 1. The two typed constructors fix kinds 2 and 3 and scatter
 * their arguments across the slots in a layout that only the matching branch of invoke reverses.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.model.FullScreenState;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyTableStyles;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaSwipeToDeleteRowKt;
import com.weather.corgikit.ui.stateless.components.SheetHeaderKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSlotLambda implements Function2 {
    /**
     * endY always carries the constructor's final int and is passed just before the Composer in
     * every branch.
     */
    public final int endY;
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object third;
    public final float width;
    /**
     * x1 is an object slot; despite the name it holds a lambda, a Function3 or an
     * SduiNodeDefinition, depending on kind.
     */
    public final Object x1;
    public final int y1;

    // The last argument selects which call invoke forwards to.
    public ComposableSlotLambda(Object o, Object o1, Object o2, Object o3, Object o4, float f, int i, int i2, int i3) {
        this.kind = i3;
        this.first = o;
        this.second = o1;
        this.third = o2;
        this.fourth = o3;
        this.x1 = o4;
        this.width = f;
        this.y1 = i;
        this.endY = i2;
    }

    /**
     * For kind 2 the String goes into first and the two functions into second and third. invoke
     * case 2 restores the original order of Function1, Function0 and then String.
     */
    public ComposableSlotLambda(Function1 function1, Function0 function0, String str, Modifier modifier, float f, Function2 function2, int i, int i2) {
        this.kind = 2;
        this.second = function1;
        this.third = function0;
        this.first = str;
        this.fourth = modifier;
        this.width = f;
        this.x1 = function2;
        this.y1 = i;
        this.endY = i2;
    }

    /**
     * For kind 3 the Modifier sits in third while the two Function3 slots are fourth and x1, which
     * matches the branch in invoke one to one.
     */
    public ComposableSlotLambda(String str, String str2, Modifier modifier, float f, Function3 function3, Function3 function32, int i, int i2) {
        this.kind = 3;
        this.first = str;
        this.second = str2;
        this.third = modifier;
        this.width = f;
        this.fourth = function3;
        this.x1 = function32;
        this.y1 = i;
        this.endY = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Kind 0 needs the general constructor given a String, Logger, AnalyticsLogger,
                // table styles and a Function2 in that order. Any other order throws
                // ClassCastException here.
                return HourlyDailyTableKt.recomposeHourlyDailyTable((String) this.first, (Logger) this.second, (AnalyticsLogger) this.third, (HourlyDailyTableStyles) this.fourth, (Function2) this.x1, this.width, this.y1, this.endY, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Kind 1 expects a RowScope in the first slot, so it must be built inside a row's
                // content, where that scope is available.
                return LandingPageModuleKt.recomposeLandingRow((RowScope) this.first, (Modifier) this.second, (FullScreenState) this.third, (RadarSettingsViewModel) this.fourth, (SduiNodeDefinition) this.x1, this.width, this.y1, this.endY, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // The width float goes between the Modifier and the Function2, matching its
                // position in the constructor rather than its slot order.
                return AgendaSwipeToDeleteRowKt.rerunAgendaSwipeToDeleteRow((Function1) this.second, (Function0) this.third, (String) this.first, (Modifier) this.fourth, this.width, (Function2) this.x1, this.y1, this.endY, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return SheetHeaderKt.invokeSheetHeader((String) this.first, (String) this.second, (Modifier) this.third, this.width, (Function3) this.fourth, (Function3) this.x1, this.y1, this.endY, composer4, intValue4);
        }
    }
}
