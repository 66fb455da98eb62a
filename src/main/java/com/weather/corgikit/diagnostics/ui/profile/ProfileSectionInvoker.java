/*
 * Packs up to six stored values plus a stored flags integer into a two-argument function that
 * reruns one of eleven composable bodies with a given Composer. invoke switches on variant and
 * casts each field to the target's parameter type. It then passes changed, the Composer and an
 * Integer unboxed to int. Three constructors fill the same final fields: two reorder their
 * parameters to match the bodies they feed, and one also fixes the variant. Stored types are never
 * checked at construction, so a wrong pairing fails with ClassCastException only when invoked.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavHostController;

import com.google.android.gms.ads.nativead.NativeAd;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTrendingConditionsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTrendingConditionsViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;
import com.weather.corgikit.sdui.rendernodes.severe.SevereDataBoxKt;
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselModuleKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionTabModel;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.StateFlow;

public final class ProfileSectionInvoker implements Function2 {
    // Selects which composable body this instance recomposes.
    public final int variant;
    /**
     * The slots are untyped: first is a Routine for variant 0, a String for variants 1, 2, 3 and
     * 6, a Modifier for variant 4 and the default branch, and a MainNavigation for variant 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    // Compose change flags passed through to the target composable.
    public final int changed;

    /**
     * General constructor: each argument lands in the field of the same name, and the caller picks
     * variant without any check that the values suit it.
     */
    public ProfileSectionInvoker(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    /**
     * third comes before second in the parameter list, which matches variants 5 and 7; both pass
     * this.third ahead of this.second and cast second to Function1 and fourth to Function0.
     */
    public ProfileSectionInvoker(Object first, Object third, Function1 second, Function0 fourth, Object fifth, Object sixth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    /**
     * Fixes variant 2 and takes changed before sixth, the same order in which
     * recomposeTrendingConditionsTabs receives them.
     */
    public ProfileSectionInvoker(String first, ChartType second, RoutineTrendingConditionsViewModel.UiState.Success third, List fourth, ReorderListViewModel fifth, int changed, State sixth) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.sixth = sixth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // changed is the last stored argument before the Composer in every case except variant 2,
        // where it comes before the State held in sixth. obj2 must be a non-null Integer, or
        // unboxing throws NullPointerException.
        switch (this.variant) {
            case 0:
                return ProfileDiagnosticsPageKt.recomposeRoutineRow((Routine) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DailyForecastInsightModuleKt.recomposeDailyForecastInsight((String) this.first, (String) this.second, (Modifier) this.third, (Logger) this.fourth, (AnalyticsLogger) this.fifth, (Function2) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RoutineTrendingConditionsModalKt.recomposeTrendingConditionsTabs((String) this.first, (ChartType) this.second, (RoutineTrendingConditionsViewModel.UiState.Success) this.third, (List) this.fourth, (ReorderListViewModel) this.fifth, this.changed, (State) this.sixth, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SevereDataBoxKt.recomposeSevereDataBox((String) this.first, (ImmutableList) this.second, (ImmutableList) this.third, (ImmutableList) this.fourth, (String) this.fifth, (ResourceProvider) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return TravelCarouselModuleKt.recomposeTravelCarouselCard((Modifier) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (Function0) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Variant 5 expects StateFlow values in both fifth and sixth, and a
                // NavHostController in third rather than second.
                return NativeUIRouteHandlerKt.recomposeRouteHandler((MainNavigation) this.first, (NavHostController) this.third, (Function1) this.second, (Function0) this.fourth, (StateFlow) this.fifth, (StateFlow) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CustomizeActivitiesSheetKt.recomposeCustomizeActivitiesSheet((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Function0) this.fifth, (Function0) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return SubscriptionsScreenKt.recomposeSubscriptionTab((SubscriptionTabModel) this.first, (String) this.third, (Function1) this.second, (Function0) this.fourth, (Function2) this.fifth, (Function2) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return NativeAdComposeKt.recomposeNativeAd((NativeAd) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return BottomSheetScaffoldKt.f((Function2) this.first, (Function2) this.second, (Function2) this.third, (Function2) this.fourth, (Function0) this.fifth, (SheetState) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Any variant not matched above, including 10 and any negative number, reaches this
            // branch instead of failing on the number.
            default:
                return TimePickerKt.f((Modifier) this.first, (TimePickerState) this.second, (TimePickerColors) this.third, (MeasurePolicy) this.fourth, (Shape) this.fifth, (Shape) this.sixth, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
