/*
 * One two-argument function class that stands in for sixteen different callbacks. Most are Compose
 * content lambdas that take a Composer and an integer, spread across widgets, diagnostics screens,
 * SDUI pages and other UI. Each instance captures up to four untyped objects and a selector.
 * invoke() casts the captured objects and both arguments to the types the chosen helper expects
 * and returns its result. Selectors 5, 6, 8 and 14 are not composables. The selector must match
 * the captured types, because a mismatch only shows up as ClassCastException when invoke() runs.
 */
package com.weather.Weather.widgets;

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
import androidx.navigation.NavHostController;

import com.mediatrust.mediafilter.MediaFilterListener;
import com.mediatrust.mediafilter.model.AdUnitDetails;
import com.mediatrust.mediafilter.u0;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.composer.sdui.PageDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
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

public final class WidgetComposeLambda implements Function2 {
    /**
     * Fixed at construction. Values 0 to 14 select explicit cases, and anything else, including
     * 15, falls to the default.
     */
    public final int variant;
    /**
     * In case 2 this slot holds the DiagnosticsViewModel and capturedThree holds the Context, the
     * reverse of how the general constructor fills them.
     */
    public final Object capturedFour;
    public final Object capturedOne;
    public final Object capturedThree;
    public final Object capturedTwo;

    /**
     * Always builds selector 2. It stores the view model in capturedFour and the context in
     * capturedThree, which matches how case 2 reads them back, even though its parameter order
     * differs from the slot order.
     */
    public WidgetComposeLambda(String str, Diagnostics diagnostics, DiagnosticsViewModel diagnosticsViewModel, Context context) {
        this.variant = 2;
        this.capturedOne = str;
        this.capturedTwo = diagnostics;
        this.capturedFour = diagnosticsViewModel;
        this.capturedThree = context;
    }

    /**
     * The general constructor: the four objects fill capturedOne to capturedFour in order, and the
     * caller supplies the selector. Their types are not checked until invoke().
     */
    public WidgetComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.capturedOne = obj;
        this.capturedTwo = obj2;
        this.capturedThree = obj3;
        this.capturedFour = obj4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In the Composer cases, obj2 is the boxed integer that Compose passes alongside the
        // Composer. It is unboxed with intValue(), so a null there throws NullPointerException.
        switch (this.variant) {
            case 0:
                // The captured Integer is passed still boxed, so unlike obj2 it is not unboxed
                // here.
                return WeatherWidget1x1.provideGlance$lambda$27((Flow) this.capturedOne, (WeatherWidget1x1) this.capturedTwo, (Context) this.capturedThree, (Integer) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FeatureFilterOverrideKt.FeatureFlagsSubRow$callSubConfigList((FeatureFilterOverrideViewModel.FeatureData) this.capturedOne, (FeatureFilterOverrideViewModel.FeatureFlagsData) this.capturedTwo, (Function2) this.capturedThree, (Function2) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Reads capturedFour before capturedThree to restore the argument order that the
                // first constructor rearranged.
                return HomeDiagnosticsKt.DiagnosticsDisplay$lambda$8$lambda$6$lambda$5((String) this.capturedOne, (Diagnostics) this.capturedTwo, (DiagnosticsViewModel) this.capturedFour, (Context) this.capturedThree, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return OverrideContextKt.access$OverrideItemMedium$lambda$7((String) this.capturedOne, (Boolean) this.capturedTwo, (MutableState) this.capturedThree, (Function1) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ModalViewModel.renderModal$lambda$1((ModalViewModel) this.capturedOne, (Modifier) this.capturedTwo, (MutableStateFlow) this.capturedThree, (Modal) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Not a composable: the arguments are a Location and a Boolean, and the Boolean is
                // unboxed, so a null throws.
                return LocationSearchKt.rememberAddLocationImeKeyboardAction$lambda$7((FocusManager) this.capturedOne, (LocationSearchViewModel) this.capturedTwo, (Function0) this.capturedThree, (Function2) this.capturedFour, (Location) obj, ((Boolean) obj2).booleanValue());
            case 6:
                // The captured boolean array is passed by reference, so any writes the helper
                // makes to it are seen by whoever created this lambda. The arguments are an
                // unboxed int and boolean.
                return HealthAllergyHistoricalModuleKt.AllergyCard$lambda$8((boolean[]) this.capturedOne, (AnalyticsLogger) this.capturedTwo, (String) this.capturedThree, (Function1) this.capturedFour, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
            case 7:
                return OnboardingSignInFormKt.OnboardingSignInForm$lambda$7((String) this.capturedOne, (LoginViewModel) this.capturedTwo, (Modal) this.capturedThree, (Function0) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // Takes a RoutineDriverItemData and a LocalDate rather than a Composer.
                return YouHubAgendaListKt.access$RoutineExpandableItem$lambda$24((AnalyticsLogger) this.capturedOne, (String) this.capturedTwo, (String) this.capturedThree, (ImmutableList) this.capturedFour, (RoutineDriverItemData) obj, (LocalDate) obj2);
            case 9:
                return ProfileDiagnosticPageComposablesKt.OpenSourceLicensesBottomSheetContent$lambda$3((String) this.capturedOne, (String) this.capturedTwo, (String) this.capturedThree, (String) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // Passes the two State holders themselves rather than their values, so the helper
                // reads them when it runs.
                return NativeUIRouteHandlerKt.AppNavHostStateContent$lambda$3((MainNavigation) this.capturedOne, (NavHostController) this.capturedTwo, (State) this.capturedThree, (State) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return NativeUIRouteHandlerKt.sduiPageContent$lambda$2((String) this.capturedOne, (MainNavigation.NavigationData) this.capturedTwo, (Function1) this.capturedThree, (Function0) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SduiRootPageKt.renderContentLoaded$lambda$2((Function0) this.capturedOne, (SkeletonContentLoadedCompleted) this.capturedTwo, (SduiNodeDefinition) this.capturedThree, (PageDefinition) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return SplashKt.renderSplash$lambda$1((ResourceProvider) this.capturedOne, (SplashErrorViewModel) this.capturedTwo, (Modifier) this.capturedThree, (State) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                // Takes an Activity and a WebView; capturedThree is passed uncast, as Object.
                return u0.a((u0) this.capturedOne, (AdUnitDetails) this.capturedTwo, this.capturedThree, (MediaFilterListener) this.capturedFour, (Activity) obj, (WebView) obj2);
            // Reached for 15 and for any selector outside 0 to 14.
            default:
                return BasicTextContextMenuProviderKt.e((Modifier) this.capturedOne, (MutableState) this.capturedTwo, (Function2) this.capturedThree, (BasicTextContextMenuProvider) this.capturedFour, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
