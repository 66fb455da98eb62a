/*
 * Bundles four captured arguments and an int change mask into a single two-argument function that
 * is called with a Composer and an Integer, then forwards everything to one target function chosen
 * by variant. The general constructor accepts any variant with untyped arguments. The three typed
 * constructors fix variant at 1, 7 or 19 and store their arguments in the slots those cases read.
 * Each case casts the Object fields to its own target's parameter types, so the stored objects
 * must match the variant. A mismatch only surfaces as a ClassCastException when invoke runs.
 */
package app.compose.actions;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.ui.mockpurchase.MockPurchaseSheetKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.CurrentLocationCardData;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRowKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.NewMainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.SubTabBarTab;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant;
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorData;
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListUiItem;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListWithViewDataModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.FlightDelaysModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.UiState;
import com.weather.corgikit.sdui.rendernodes.travel.shared.FlightRisk;
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherModalKt;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.PendingFlightChoice;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingUiState;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.util.ui.ResourceProvider;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlinx.collections.immutable.ImmutableList;

// Shared composable restart lambda; variant picks which composable is re-invoked with the captured values.
public final class SwitchingComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Each value from 0 to 20 has its own case, and any other int,
     * negative ones included, reaches the default branch.
     */
    public final int variant;
    /**
     * Its runtime type depends on variant; for example, variant 5 expects a LazyListState here and
     * variant 3 expects a String.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds the third captured argument. In variant 19 it is read as a String but passed after
     * fourth, so slot position and call position differ.
     */
    public final Object third;
    public final Object fourth;
    /**
     * Forwarded unchanged to the target. Most cases pass it right after the four captured values,
     * but variant 7 passes it between second and third.
     */
    public final int changed;

    /**
     * Stores the arguments without any type check, so the caller is responsible for pairing
     * variant with objects of the types that case casts to. For example, variant 16 needs String,
     * String, UiState, String in first through fourth.
     */
    public SwitchingComposeLambda(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 20:
                // Passes the four slots in stored order, then changed, then the Composer and
                // Integer. Most of the cases below follow this same layout.
                return ProTipModuleKt.recomposeProTip((ProTipData) this.first, (Function0) this.second, (MutableState) this.third, (ResourceProvider) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 19:
                // Passes fourth (the Function2) ahead of third (the String), matching the typed
                // constructor below that takes them in that order.
                return OnboardingKt.restartOnboardingStepContent((OnboardingUiState.Showing) this.first, (OnboardingViewModel) this.second, (Function2) this.fourth, (String) this.third, changed,  (Composer) p1, (Integer) p2);
            case 18:
                return CalendarImportSheetKt.recomposeFlightChoiceRow((Modal) this.first, (PendingFlightChoice) this.second, (ImportRowUi) this.third, (Function1) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 17:
                return TripSwitcherModalKt.recomposeTripSwitcherItem((String) this.first, (String) this.second, (String) this.third, (FlightRisk) this.fourth, changed,  (Composer) p1, (Integer) p2);
            case 16:
                return FlightDelaysModuleKt.recomposeFlightDelays((String) this.first, (String) this.second, (UiState) this.third, (String) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 15:
                // Shares its module with case 14; the two differ in that this one passes a List in
                // second, while case 14 passes a single DynamicListUiItem.
                return DynamicListWithViewDataModuleKt.recomposeDynamicList((Modifier) this.first, (List) this.second, (Function1) this.third, (List) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 14:
                return DynamicListWithViewDataModuleKt.recomposeDynamicListItem((Modifier) this.first, (DynamicListUiItem) this.second, (Function1) this.third, (List) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 13:
                return ActivityNotificationToggleKt.recomposeActivityNotificationToggle((RoutinesNotificationsTexts) this.first, (Set) this.second, (Function1) this.third, (Function0) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 12:
                return RecommendedListModuleKt.recomposeRecommendedList((TravelDataEntryViewModel) this.first, (String) this.second, (List) this.third, (List) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 11:
                return EmailCommunicationsToggleModuleKt.recomposeEmailCommunicationsToggle((ImmutableList) this.first, (String) this.second, (Function1) this.third, (Function1) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 10:
                return RoutinesNotificationDetailModalKt.renderRoutineNotificationDetailModal((String) this.first, (String) this.second, (String) this.third, (RoutinesNotificationsTexts) this.fourth, changed,  (Composer) p1, (Integer) p2);
            case 9:
                return KeyFactorsModuleKt.recomposeKeyFactors((Modifier) this.first, (String) this.second, (KeyFactorData) this.third, (List) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 8:
                return ActivityHubUpsellCardModuleKt.recomposeUpsellCard((ActivityVariant) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 7:
                // Argument order here is tab, String, changed, SubTabsState, ImmutableList,
                // matching the typed constructor that fixes variant 7.
                return NewMainExperienceModuleKt.recomposeSubTabBarTab((SubTabBarTab) this.first, (String) this.second, changed, (SubTabsState) this.third, (ImmutableList) this.fourth, (Composer) p1, (Integer) p2);
            case 6:
                return BreathingMapKt.recomposeBreathingMap((ImmutableList) this.first, (ImmutableList) this.second, (Function1) this.third, (ResourceProvider) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 5:
                return FilterPillRowKt.recomposeFilterPillRow((LazyListState) this.first, (Pill) this.second, (ImmutableList) this.third, (Function1) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 4:
                return EditPlacesKt.recomposeCurrentLocationCard((CurrentLocationCardData) this.first,  (ResourceProvider) this.second, (String) this.third, (Function0) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 3:
                // Both Boolean casts accept null, since a cast of null succeeds in Java; whether
                // the target tolerates null is up to that function.
                return OverrideContextKt.recomposeOverrideContextRow((String) this.first, (Boolean) this.second, (Boolean) this.third, (Function1) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 2:
                return MockPurchaseSheetKt.updateMockPurchaseSheet((String) this.first, (List) this.second, (Function1) this.third, (Function0) this.fourth, changed, (Composer) p1, (Integer) p2);
            case 1:
                // Passes second (a Function1) before first (a Modifier). The typed constructor for
                // variant 1 stores its arguments to line up with this order.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a((Function1) this.second, (Modifier) this.first, (String) this.third, (Function1) this.fourth, changed,  (Composer) p1, (Integer) p2);
            case 0:
                return BasicTextContextMenuProviderKt.a((Modifier) this.first, (ProvidableCompositionLocal) this.second, (Function5) this.third, (Function2) this.fourth, changed, (Composer) p1, (Integer) p2);
            // Reached for every variant outside 0 to 20. It casts first, second and third to
            // String, so a wrong variant lands here and fails on those casts rather than being
            // rejected.
            default:
                return ProTipModuleKt.recomposeProTipText((String) this.first, (String) this.second, (String) this.third, (ResourceProvider) this.fourth, changed, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Fixes variant at 1. The Function1 parameter goes to second and the Modifier to first, so
     * invoke's case 1 passes them back out in parameter order.
     */
    public SwitchingComposeLambda(Function1 second, Modifier modifier, String third, Function1 fourth, int changed) {
        this.variant = 1;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes variant at 7 and takes changed in third position, mirroring the argument order case 7
     * passes to its target.
     */
    public SwitchingComposeLambda(SubTabBarTab first, String second, int changed, SubTabsState third, ImmutableList fourth) {
        this.variant = 7;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes variant at 19. The Function2 parameter is stored in fourth and the String in third,
     * which is the slot layout case 19 reads.
     */
    public SwitchingComposeLambda(OnboardingUiState.Showing first, OnboardingViewModel second, Function2 fourth, String third, int changed) {
        this.variant = 19;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }
}
