/*
 * Packs many two-argument callbacks into one Function2 class. Each instance holds four captured
 * values and a case index, and invoke passes the captured values plus both call-time arguments to
 * the target that the index selects. Cases 0 to 5, 9 and 11 to 13 expect a Composer and an Integer
 * at call time. Cases 6, 7, 8, 10 and the default expect other pairs, such as a Location and a
 * Boolean. Several constructors store their parameters in fields out of order, and invoke reads
 * the fields back in the order each target needs. Every index other than 0 to 13 reaches the
 * default branch.
 */
package app.compose.actions;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import com.mediatrust.mediafilter.MediaFilterListener;
import com.mediatrust.mediafilter.model.AdUnitDetails;
import com.mediatrust.mediafilter.u0_2;
import com.weather.Weather.widgets.WeatherWidget1x1;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.composer.sdui.PageDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.SduiRootPageKt;
import com.weather.corgikit.ui.impl.splash.SplashErrorViewModel;
import com.weather.corgikit.ui.impl.splash.SplashKt;
import com.weather.corgikit.view.SkeletonContentLoadedCompleted;
import com.weather.location.model.Location;
import com.weather.util.ui.ResourceProvider;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Two-argument callback holding four captured values; {@code caseIndex} picks which target receives them.
 */
public final class MultiCaseComposeLambda implements Function2 {
    /**
     * The general constructors take the index as their last parameter; the three typed
     * constructors fix it at 6, 5 and 13.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Stores the values in field order, which the cases that read the fields in sequence rely on,
     * for example cases 0 to 3, 11 and 12.
     */
    public MultiCaseComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    /**
     * Fixes case 6. The callback goes into thirdArg and the action into fourthArg. Case 6 reads
     * fourthArg before thirdArg, so onLocationSelected receives focusManager, viewModel, action,
     * callback, which is the constructor order.
     */
    public MultiCaseComposeLambda(FocusManager focusManager, LocationSearchViewModel viewModel, Function0 action, Function2 callback) {
        this.caseIndex = 6;
        this.firstArg = focusManager;
        this.secondArg = viewModel;
        this.fourthArg = action;
        this.thirdArg = callback;
    }

    /**
     * Fixes case 5. The modifier is stored in firstArg and the view model in secondArg. Case 5
     * reads secondArg first, so renderModal receives viewModel, modifier, stateFlow, modal, which
     * is the constructor order.
     */
    public MultiCaseComposeLambda(ModalViewModel viewModel, Modifier modifier, MutableStateFlow stateFlow, Modal modal) {
        this.caseIndex = 5;
        this.secondArg = viewModel;
        this.firstArg = modifier;
        this.thirdArg = stateFlow;
        this.fourthArg = modal;
    }

    /**
     * Fixes case 13. Case 13 reads secondArg, thirdArg, firstArg, fourthArg, so splashErrorContent
     * receives resourceProvider, viewModel, modifier, state, which is the constructor order.
     */
    public MultiCaseComposeLambda(ResourceProvider resourceProvider, SplashErrorViewModel viewModel, Modifier modifier, State state) {
        this.caseIndex = 13;
        this.secondArg = resourceProvider;
        this.thirdArg = viewModel;
        this.firstArg = modifier;
        this.fourthArg = state;
    }

    /**
     * Puts the MutableState in secondArg and obj in thirdArg. Cases 4 and 8 read thirdArg before
     * secondArg, so their targets receive str, obj, state, obj2 in the order given here.
     */
    public MultiCaseComposeLambda(String str, Object obj, MutableState state, Object obj2, int i) {
        this.caseIndex = i;
        this.firstArg = str;
        this.thirdArg = obj;
        this.secondArg = state;
        this.fourthArg = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the captured values and the call-time arguments before the call.
        // Where a call-time argument is unboxed to an int or a boolean, a null value throws
        // NullPointerException.
        switch (this.caseIndex) {
            case 0:
                return BasicTextContextMenuProviderKt.e((Modifier) this.firstArg, (MutableState) this.secondArg, (Function2) this.thirdArg, (BasicTextContextMenuProvider) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return WeatherWidget1x1.glanceContent((Flow) this.firstArg, (WeatherWidget1x1) this.secondArg, (Context) this.thirdArg, (Integer) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FeatureFilterOverrideKt.featureDataContent((FeatureFilterOverrideViewModel.FeatureData) this.firstArg, (FeatureFilterOverrideViewModel.FeatureFlagsData) this.secondArg, (Function2) this.thirdArg, (Function2) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return HomeDiagnosticsKt.diagnosticsContent((String) this.firstArg, (Diagnostics) this.secondArg, (DiagnosticsViewModel) this.thirdArg, (Context) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return OverrideContextKt.overrideContextRowContent((String) this.firstArg, (Boolean) this.thirdArg, (MutableState) this.secondArg, (Function1) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ModalViewModel.renderModal((ModalViewModel) this.secondArg, (Modifier) this.firstArg, (MutableStateFlow) this.thirdArg, (Modal) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // The selected Location arrives as the first call-time argument, and the Boolean
                // flag is unboxed from the second.
                return LocationSearchKt.onLocationSelected((FocusManager) this.firstArg, (LocationSearchViewModel) this.secondArg, (Function0) this.fourthArg, (Function2) this.thirdArg, (Location) obj, ((Boolean) obj2).booleanValue());
            case 7:
                // The captured boolean array is the same object that was given at construction,
                // not a copy. Element changes made by either side are therefore visible to the
                // other across calls.
                return HealthAllergyHistoricalModuleKt.onChartBarDrag((boolean[]) this.firstArg, (AnalyticsLogger) this.secondArg, (String) this.thirdArg, (Function1) this.fourthArg, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
            case 8:
                // Here both call-time arguments are data: an Integer that is unboxed and a String.
                // There is no Composer in this case.
                return TrendingConditionsGraphModuleKt.onGraphSelection((String) this.firstArg, (Navigation) this.thirdArg, (MutableState) this.secondArg, (State) this.fourthArg, ((Integer) obj).intValue(), (String) obj2);
            case 9:
                return OnboardingSignInFormKt.signInFormContent((String) this.firstArg, (LoginViewModel) this.secondArg, (Modal) this.thirdArg, (Function0) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // The call-time arguments are the chosen RoutineDriverItemData and a LocalDate,
                // each passed after a cast.
                return YouHubAgendaListKt.onAgendaItemSelected((AnalyticsLogger) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (ImmutableList) this.fourthArg, (RoutineDriverItemData) obj, (LocalDate) obj2);
            case 11:
                return ProfileDiagnosticPageComposablesKt.diagnosticEntryContent((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SduiRootPageKt.renderRootContent((SduiNodeDefinition) this.firstArg, (PageDefinition) this.secondArg, (Function0) this.thirdArg, (SkeletonContentLoadedCompleted) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return SplashKt.splashErrorContent((ResourceProvider) this.secondArg, (SplashErrorViewModel) this.thirdArg, (Modifier) this.firstArg, (State) this.fourthArg, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // thirdArg is passed as a plain Object with no cast, so this branch accepts any
                // type there. The call-time arguments must be an Activity and a WebView.
                return u0_2.a((u0_2) this.firstArg, (AdUnitDetails) this.secondArg, this.thirdArg, (MediaFilterListener) this.fourthArg, (Activity) obj, (WebView) obj2);
        }
    }
}
