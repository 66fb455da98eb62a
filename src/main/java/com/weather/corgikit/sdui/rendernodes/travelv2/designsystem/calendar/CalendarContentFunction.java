/*
 * Two unrelated calls share one Function1. The constructor stores five captured objects and a
 * boolean, and invoke appends its single runtime argument as the last parameter of the chosen
 * call. Code 0 casts the captures to a list, a flag, a TravelDateRange, a LocalDate, a callback
 * and a Locale and passes them to TravelDateRangeCalendarKt.c with a LazyListScope. Any other code
 * casts the same slots to text-field state, WindowInfo, a selection manager, a TextFieldValue and
 * an OffsetMapping and passes them to CoreTextFieldKt.f with LayoutCoordinates.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange;

import java.time.LocalDate;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class CalendarContentFunction implements Function1 {
    /**
     * The generic fields mean different types in each branch, so the objects given at construction
     * must match the casts of the chosen branch, or invoke throws ClassCastException.
     */
    public final int switchingField;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The boolean is the last constructor parameter, but both calls in invoke pass it second,
     * right after the first capture.
     */
    public CalendarContentFunction(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z) {
        this.switchingField = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchingField) {
            case 0:
                return TravelDateRangeCalendarKt.c((ImmutableList) this.first, this.flag, (TravelDateRange) this.second, (LocalDate) this.third, (Function1) this.fourth, (Locale) this.fifth, (LazyListScope) obj);
            default:
                return CoreTextFieldKt.f((LegacyTextFieldState) this.first, this.flag, (WindowInfo) this.second, (TextFieldSelectionManager) this.third, (TextFieldValue) this.fourth, (OffsetMapping) this.fifth, (LayoutCoordinates) obj);
        }
    }
}
