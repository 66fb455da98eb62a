/*
 * Carries an icon resource id, three strings, a Modifier and two int flags to one of three row
 * composables that share one parameter list. invoke picks the target by variant and adds the
 * Composer and unboxed integer it receives.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;

import kotlin.jvm.functions.Function2;

public final class CalendarConfirmContent implements Function2<Object, Object, Object> {
    // Selects which composable the captured arguments are forwarded to.
    public final int variant;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * This constructor always sets variant 0, the value-prop row. Its parameter order differs from
     * the field order, so callers pass iconRes, then both flags, then the modifier and the three
     * strings.
     */
    public CalendarConfirmContent(int iconRes, int changedFlags, int defaultFlags, Modifier modifier, String title, String subtitle, String detail) {
        this.variant = 0;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CalendarValuePropSheetKt.valuePropRowUpdate(this.iconRes, this.title, this.subtitle, this.detail, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TravelFlightConfirmKt.confirmDetailRowUpdate(this.iconRes, this.title, this.subtitle, this.detail, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TravelFlightConfirmKt.confirmSummaryRowUpdate(this.iconRes, this.title, this.subtitle, this.detail, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The general constructor takes the tag last. 0 reaches the same value-prop row as the
     * constructor above, 1 the confirm detail row, and 2 or any other value the confirm summary
     * row.
     */
    public CalendarConfirmContent(String title, String subtitle, int iconRes, String detail, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.detail = detail;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
