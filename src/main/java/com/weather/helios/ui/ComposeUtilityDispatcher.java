/*
 * Implements twenty-one stateless three-argument callbacks in one Function3. The instance stores
 * only a kind, and invoke casts its three arguments to the types that case expects before
 * delegating. Most cases interpolate between two values of one type using a Double third argument.
 * The others build composable content, modifiers, measure results or feature options, or decide
 * whether to retry an HTTP response. Since nothing else is captured, two instances with the same
 * kind always behave identically.
 */
package com.weather.helios.ui;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.ComposableSingletons$CheckBoxSelectionControlKt;
import com.weather.pangea.core.Point;
import com.weather.pangea.core.Size;
import com.weather.pangea.data.FeatureOptions;
import com.weather.pangea.data.GeoJsonKt;
import com.weather.pangea.geography.Distance;
import com.weather.pangea.geography.GeoBounds;
import com.weather.pangea.geography.GeoCircle;
import com.weather.pangea.geography.GeoPoint;
import com.weather.pangea.visual.InterpolatorsKt;
import com.weather.util.ui.SessionReplayMaskHookKt;
import com.weather.util.ui.compose.ShimmerKt;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.statement.HttpResponse;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class ComposeUtilityDispatcher implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    public ComposeUtilityDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$AdDebugModuleKt.debugRowContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return GeoJsonKt.applyFeatureOptions((FeatureOptions) p1, (Map) p2, (Map) p3);
            case 2:
                // Kinds 2 through 12 share one shape: the first two arguments are the start and
                // end values, and the third is the Double passed as the interpolation argument.
                Double startDouble = (Double) p1;
                Double endDouble = (Double) p2;
                return InterpolatorsKt.interpolateDouble(startDouble, endDouble, (Double) p3);
            case 3:
                return InterpolatorsKt.interpolateGeoPoint((GeoPoint) p1, (GeoPoint) p2, (Double) p3);
            case 4:
                return InterpolatorsKt.interpolateDistance((Distance) p1, (Distance) p2, (Double) p3);
            case 5:
                return InterpolatorsKt.interpolateFloat((Float) p1, (Float) p2, (Double) p3);
            case 6:
                // Assigning the boxed Integers to int unboxes them here, so a null start or end
                // throws NullPointerException before interpolateInt is reached. The Double moves
                // to the first parameter position in this call.
                int startInt = (Integer) p1;
                int endInt = (Integer) p2;
                return InterpolatorsKt.interpolateInt((Double) p3, startInt, endInt);
            case 7:
                return InterpolatorsKt.interpolateLong((Long) p1, (Long) p2, (Double) p3);
            case 8:
                return InterpolatorsKt.interpolatePoint((Point) p1, (Point) p2, (Double) p3);
            case 9:
                return InterpolatorsKt.interpolateSize((Size) p1, (Size) p2, (Double) p3);
            case 10:
                // Colors arrive as boxed Integers and are unboxed the same way, with the same
                // reordering that puts the Double first.
                int startColor = (Integer) p1;
                int endColor = (Integer) p2;
                return InterpolatorsKt.interpolateColor((Double) p3, startColor, endColor);
            case 11:
                return InterpolatorsKt.interpolateGeoBounds((GeoBounds) p1, (GeoBounds) p2, (Double) p3);
            case 12:
                return InterpolatorsKt.interpolateGeoCircle((GeoCircle) p1, (GeoCircle) p2, (Double) p3);
            case 13:
                // Kinds 13 and 14 take a Modifier followed by the Composer and integer pair that
                // composable calls receive.
                return SessionReplayMaskHookKt.sessionReplayMaskModifier((Modifier) p1, (Composer) p2, (Integer) p3);
            case 14:
                return ShimmerKt.shimmerModifier((Modifier) p1, (Composer) p2, (Integer) p3);
            case 15:
                // Kinds 15 to 17 are measure callbacks that take a MeasureScope, a Measurable and
                // Constraints in that order.
                return BadgeKt.a((MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 16:
                return AccessibilityUtilKt.f((MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 17:
                return AccessibilityUtilKt.d((MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 18:
                return ComposableSingletons$CheckBoxSelectionControlKt.checkBoxColumnContent((ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 19:
                return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors) p1, (Composer) p2, (Integer) p3);
            // Every unlisted kind is treated as the retry check, so its arguments must be a retry
            // context, the request and the response.
            default:
                return HttpRequestRetryConfig.b((HttpRetryShouldRetryContext) p1, (HttpRequest) p2, (HttpResponse) p3);
        }
    }
}
