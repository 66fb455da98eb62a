/*
 * Turns up to seven stored values into a three-argument function, so one slot that expects that
 * shape can run any of ten composable content bodies. invoke switches on variant and casts each
 * field to the type the chosen body expects. It then appends the three runtime arguments: a
 * ColumnScope or Modifier, the Composer, and an Integer unboxed to int. Every field is final and
 * set once by a constructor. Nothing checks the stored types when an instance is built, so a field
 * that does not suit its variant fails with ClassCastException only when invoked.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.PlacesModuleKt;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;
import com.weather.corgikit.sdui.rendernodes.travel.TravelNameInputModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorViewModel;
import com.weather.experiments.Experiments;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileContentInvoker implements Function3 {
    // Selects which composable content body this instance dispatches to.
    public final int variant;
    /**
     * The slots are untyped and their meaning depends on variant: first is a Function1 for variant
     * 0, a String for variants 1 and 6, a List for variant 2 and a PagerState for variant 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * seventh holds a MutableState for variants 0, 4 and 6, an ImmutableList for variant 1 and a
     * State for variant 8, so code reading it must know the variant first.
     */
    public final Object seventh;

    /**
     * General constructor: each argument lands in the field of the same name, and the caller picks
     * variant without any check that the values suit it.
     */
    public ProfileContentInvoker(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Takes seventh before sixth, the same order in which variants 4 and 6 pass them on. second is
     * typed String, which both of those variants expect.
     */
    public ProfileContentInvoker(Object first, String second, Object third, Object fourth, Object fifth, MutableState seventh, Object sixth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
    }

    /**
     * Fixes variant 0. The parameters follow the argument order of routineSheetContent, so the
     * Routine comes second and lands in sixth, while the Function1 values fill first through
     * fifth.
     */
    public ProfileContentInvoker(Function1 first, Routine sixth, Function1 second, Function1 third, Function1 fourth, Function1 fifth, MutableState seventh) {
        this.variant = 0;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case unpacks fields in the target's own argument order, which is not always field
        // order: variant 0 moves sixth ahead of second, and variants 4 and 6 pass seventh before
        // sixth.
        switch (this.variant) {
            case 0:
                // obj3 must be a non-null Integer; unboxing null throws NullPointerException
                // before any body runs.
                return ProfileDiagnosticsPageKt.routineSheetContent((Function1) this.first, (Routine) this.sixth, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (MutableState) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return PlacesModuleKt.placesSheetContent((String) this.first, (SearchContext) this.second, (String) this.third, (String) this.fourth, (ToastConfiguration) this.fifth, (String) this.sixth, (ImmutableList) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return WebViewPageKt.webViewModalContent((List) this.first, (String) this.second, (String) this.third, (Context) this.fourth, (Modal) this.fifth, (WebView) this.sixth, (ResourceProvider) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // Variants 3 and 4 expect a Modifier as the first runtime argument where the
                // others expect a ColumnScope, so the caller must supply the matching receiver or
                // the cast fails.
                return MainExperienceModuleKt.mainExperiencePagerContent((PagerState) this.first, (ExpandableHeaderViewModel) this.second, (ImmutableList) this.third, (CoroutineScope) this.fourth, (HeliosCoreService) this.fifth, (AnalyticsNodesLogger) this.sixth, (String) this.seventh, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return LandingPageModuleKt.landingPageContent((Logger) this.first, (String) this.second, (LandingPageViewModel.UI) this.third, (Experiments) this.fourth, (LandingPageViewModel) this.fifth, (MutableState) this.seventh, (String) this.sixth, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return RoutinesNotificationDetailModalKt.renderRoutineDetailScaffold((RoutinesNotificationsTexts) this.first, (RoutinesNotificationsTexts) this.second, (RoutinesNotificationDetailViewModel) this.third, (String) this.fourth, (Modal) this.fifth, (State) this.sixth, (String) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return TravelNameInputModuleKt.travelNameInputContent((String) this.first, (String) this.second, (String) this.third, (AnalyticsLogger) this.fourth, (String) this.fifth, (MutableState) this.seventh, (MutableState) this.sixth, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ChicletDetailSheetKt.renderSheetBody((Modifier) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Function3) this.fifth, (Map) this.sixth, (Map) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return TravelTripDatesModalKt.renderModalContent((TravelTripDatesViewModel.SaveState) this.first, (TravelTripDatesViewModel) this.second, (ImmutableList) this.third, (YearMonth) this.fourth, (Boolean) this.fifth, (String) this.sixth, (State) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any variant other than 0 through 8, including negative numbers, reaches this branch
            // and calls renderTripNameEditor instead of failing on the number, although the casts
            // can still throw if the fields hold other types.
            default:
                return TravelTripNameEditorModalKt.renderTripNameEditor((String) this.first, (String) this.second, (TravelTripNameEditorViewModel) this.third, (String) this.fourth, (Modifier) this.fifth, (State) this.sixth, (TravelTripNameEditorViewModel.SaveState) this.seventh, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
