/*
 * Holds three captured values and a boolean, and forwards them with the Composer and integer given
 * to invoke to one of three composables. Each constructor fixes the variant by its parameter
 * types, so the tag and the stored types always agree. primary, secondary and trailing are kept as
 * Object and cast back in invoke.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.corgikit.ui.impl.radar.RadarKt;
import com.weather.corgikit.ui.impl.radar.RadarMapModel;
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarSheetComposable implements Function2<Object, Object, Object> {
    // Selects which composable the captured arguments are forwarded to.
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;
    public final Object trailing;

    /**
     * Sets variant 2, the radar map content, which receives the index state, map model, flag and
     * view model in that order.
     */
    public CalendarSheetComposable(MutableIntState indexState, RadarMapModel mapModel, boolean flag, RadarPageViewModel viewModel) {
        this.variant = 2;
        this.primary = indexState;
        this.secondary = mapModel;
        this.flag = flag;
        this.trailing = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Case 0 passes flag first, then the button style, text and text style, matching
                // the variant 0 constructor below.
                return CalendarImportReviewSheetKt.ctaButtonTextRecompose(this.flag, (CtaButtonStyle.Primary) this.primary, (String) this.secondary, (TextStyle) this.trailing, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TravelFlightEntryFormKt.flightEntryFieldRecompose((String) this.secondary, (String) this.primary, this.flag, (Function1) this.trailing, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RadarKt.radarMapContent((MutableIntState) this.primary, (RadarMapModel) this.secondary, this.flag, (RadarPageViewModel) this.trailing, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Variant 1 stores first in secondary and second in primary. Case 1 reads secondary before
     * primary, so the target gets the strings in first-then-second order, and changing only one
     * side would reverse them.
     */
    public CalendarSheetComposable(String first, String second, boolean flag, Function1 onChange) {
        this.variant = 1;
        this.secondary = first;
        this.primary = second;
        this.flag = flag;
        this.trailing = onChange;
    }

    public CalendarSheetComposable(boolean flag, CtaButtonStyle.Primary style, String text, TextStyle textStyle) {
        this.variant = 0;
        this.flag = flag;
        this.primary = style;
        this.secondary = text;
        this.trailing = textStyle;
    }
}
