/*
 * Stores four captured values in generic slots and replays them, with a Composer and an Integer,
 * into one of three composable calls. Each of the three constructors fixes its own kind, so the
 * constructor used decides the target for the object's lifetime. The first two constructors take
 * the same four types in different orders. The order alone separates the chart preview (kind 0)
 * from the chart preview card (kind 1). The third constructor stores a button style, a label and a
 * text style for the calendar import button.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.previewutils.PreviewResourceProvider;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;

import kotlin.jvm.functions.Function2;

public final class ChartStyleComposable implements Function2 {
    /**
     * The meaning of first, second and third depends on kind: a ChartType, ChartData and
     * PreviewResourceProvider for kinds 0 and 1, or a CtaButtonStyle.Primary, String and TextStyle
     * for kind 2.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final int kind;

    public ChartStyleComposable(ChartType chartType, ChartData chartData, boolean z, PreviewResourceProvider previewResourceProvider) {
        this.kind = 0;
        this.first = chartType;
        this.second = chartData;
        this.flag = z;
        this.third = previewResourceProvider;
    }

    /**
     * Swapping this constructor's argument order with the first one changes which preview is
     * drawn, even though the stored fields end up identical apart from kind.
     */
    public ChartStyleComposable(PreviewResourceProvider previewResourceProvider, ChartType chartType, ChartData chartData, boolean z) {
        this.kind = 1;
        this.third = previewResourceProvider;
        this.first = chartType;
        this.second = chartData;
        this.flag = z;
    }

    public ChartStyleComposable(boolean z, CtaButtonStyle.Primary primary, String str, TextStyle textStyle) {
        this.kind = 2;
        this.flag = z;
        this.first = primary;
        this.second = str;
        this.third = textStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts assume the slots hold the types the matching constructor stored. Because kind
        // is never set separately, the two always agree, and a mismatch could only come from
        // passing a wrong object type, which would fail here with ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return TrendingConditionsGraphKt.recomposeChartPreview((ChartType) this.first, (ChartData) this.second, this.flag, (PreviewResourceProvider) this.third, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return TrendingConditionsGraphKt.recomposeChartPreviewCard((ChartType) this.first, (ChartData) this.second, this.flag, (PreviewResourceProvider) this.third, composer2, intValue2);
            // Only the third constructor sets kind 2, so only its objects reach this branch.
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return CalendarImportReviewSheetKt.recomposeImportButton(this.flag, (CtaButtonStyle.Primary) this.first, (String) this.second, (TextStyle) this.third, composer3, intValue3);
        }
    }
}
