/*
 * Holds seven captured values plus a variant number so that one Function3 class can forward to
 * eight different composable content functions. Each of those functions takes the seven values
 * followed by the three call arguments. The general constructor fills every slot from its matching
 * parameter. The four typed constructors fix the variant at 4, 5, 6 or 7 and assign slots to match
 * how invoke reads them back for that variant. The slots are untyped, so correctness depends on
 * each variant's construction agreeing with its casts in invoke.
 */
package app.compose.wrappers;

import android.content.Context;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.CurrentLocationCardData;
import com.weather.corgikit.sdui.designlib.places.LocationCoplanarViewModel;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripDatesViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripNameEditorViewModel;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.ui.ResourceProvider;

import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shared lambda wrapper capturing seven values; the variant selects which composable is called
 * and how the captured values map to its parameters.
 */
public final class ScreenComposableDispatcher implements Function3 {
    /**
     * Any value other than 0 to 6 selects the trip name editor branch.
     */
    public final int variant;
    /**
     * A slot's meaning depends on the variant. For example, first is a Modifier in variants 0 and
     * 7 but a PagerState in variant 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * This is the only way to build variants 0 to 3, which have no typed constructor. The caller
     * must pass values whose runtime types match that variant's casts.
     */
    public ScreenComposableDispatcher(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int variant) {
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
     * Fixes variant 4. The trailing String is stored in second, and renderSubTabs receives it
     * right after seventh. Parameter order here therefore mirrors the call order rather than the
     * slot order.
     */
    public ScreenComposableDispatcher(PagerState first, ExpandableHeaderViewModel third, ImmutableList fourth, CoroutineScope fifth, HeliosCoreService sixth,
            AnalyticsNodesLogger seventh, String second) {
        this.variant = 4;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.second = second;
    }

    /**
     * Fixes variant 5. invoke passes the slots in the order first, fourth, fifth, second, sixth,
     * seventh, third, which is exactly the order of these parameters.
     */
    public ScreenComposableDispatcher(RoutinesNotificationsTexts first, RoutinesNotificationsTexts fourth, RoutinesNotificationDetailViewModel fifth,
            String second, Modal sixth, State seventh, String third) {
        this.variant = 5;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.sixth = sixth;
        this.seventh = seventh;
        this.third = third;
    }

    /**
     * Fixes variant 6. Parameter order again follows the tripDatesModalContent call: the String is
     * stored in second and the Boolean in sixth.
     */
    public ScreenComposableDispatcher(TravelTripDatesViewModel.SaveState first, TravelTripDatesViewModel third, ImmutableList fourth, YearMonth fifth,
            Boolean sixth, String second, State seventh) {
        this.variant = 6;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.second = second;
        this.seventh = seventh;
    }

    /**
     * Fixes variant 7. The Modifier goes into first even though it is the fifth parameter, and it
     * is also fifth in the tripNameEditorModalContent call.
     */
    public ScreenComposableDispatcher(String second, String third, TravelTripNameEditorViewModel fifth, String fourth, Modifier first, State sixth,
            TravelTripNameEditorViewModel.SaveState seventh) {
        this.variant = 7;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // In every variant p2 is the Composer and p3 is a boxed Integer unboxed before the call,
        // so a null p3 throws NullPointerException. p1 is a ColumnScope in most variants, a
        // LazyItemScope in variant 2 and a Modifier in variant 4.
        switch (this.variant) {
            case 0:
                // Variant 0 forwards the slots in plain order: a Modifier, three Strings, a
                // Function3 and two Maps.
                return ChicletDetailSheetKt.detailSheetContent((Modifier) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Function3) this.fifth, (Map) this.sixth, (Map) this.seventh, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                // Variant 1 passes the same MutableState reference held in seventh on every call.
                // State changes made by RoutineCardContent are therefore seen by whoever built
                // this instance.
                return ProfileDiagnosticsPageKt.RoutineCardContent((Function1) this.first, (Routine) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (MutableState) this.seventh, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                // Variant 2 is the only branch that needs p1 to be a LazyItemScope, so it must be
                // called as lazy list item content.
                return PlacesCardKt.placeCardItem((PlaceCardData) this.first, (Function1) this.second, (CurrentLocationCardData) this.third, (Function2) this.fourth, (AppSnackbar) this.fifth, (LocationCoplanarViewModel) this.sixth, (ComponentActivity) this.seventh, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return WebViewPageKt.overflowMenuItems((List) this.first, (String) this.second, (String) this.third, (Context) this.fourth, (Modal) this.fifth, (WebView) this.sixth, (ResourceProvider) this.seventh, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                // Variant 4 is the only branch that takes a Modifier as p1 instead of a layout
                // scope.
                return MainExperienceModuleKt.renderSubTabs((PagerState) this.first, (ExpandableHeaderViewModel) this.third, (ImmutableList) this.fourth, (CoroutineScope) this.fifth, (HeliosCoreService) this.sixth, (AnalyticsNodesLogger) this.seventh, (String) this.second, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return RoutinesNotificationDetailModalKt.detailModalContent((RoutinesNotificationsTexts) this.first, (RoutinesNotificationsTexts) this.fourth, (RoutinesNotificationDetailViewModel) this.fifth, (String) this.second, (Modal) this.sixth, (State) this.seventh, (String) this.third, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return TravelTripDatesModalKt.tripDatesModalContent((TravelTripDatesViewModel.SaveState) this.first, (TravelTripDatesViewModel) this.third, (ImmutableList) this.fourth, (YearMonth) this.fifth, (Boolean) this.sixth, (String) this.second, (State) this.seventh, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                // The default branch catches every variant above 6, including any value never
                // produced by a typed constructor.
                return TravelTripNameEditorModalKt.tripNameEditorModalContent((String) this.second, (String) this.third, (TravelTripNameEditorViewModel) this.fifth, (String) this.fourth, (Modifier) this.first, (State) this.sixth, (TravelTripNameEditorViewModel.SaveState) this.seventh, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
