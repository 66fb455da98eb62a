/*
 * Adapts many two-argument functions to one Function2 class: the constructor captures a target and
 * a kind, and invoke passes the target and both arguments to that kind's static method and returns
 * its result unchanged. Cases 8 to 29 follow the Compose content-lambda shape, with p1 as the
 * Composer and p2 as the Integer change flags. The earlier cases serve plain callbacks that take
 * two values. Function2 is used raw, so argument types are checked only by the casts inside
 * invoke.
 */
package app.composable;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.moloco.sdk.internal.error.crash.m_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2$b;
import com.weather.corgikit.diagnostics.ui.profile.ProfileAction;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestPageKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestUiState;
import com.weather.corgikit.privacy.ui.TouNoticePresenterKt;
import com.weather.corgikit.privacy.ui.TouNoticeToastSession;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.HourlyDailyViewModel;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel;
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditUiState;
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyConditions;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenData;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupStormCellKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupTropicalKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupWildfireKt;
import com.weather.corgikit.ui.stateless.radar.RadarSeverePopupData;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellPopupData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.ui.stateless.radar.RadarTropicalPopupData;
import com.weather.corgikit.ui.stateless.radar.RadarWildfirePopupData;

import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.MutableStateFlow;

// Two-argument function that forwards to one of several targets, chosen by kind.
public final class SwitchInvokeFunction implements Function2 {
    /**
     * Fixed at construction. Values 0 to 28 have their own branch, and 29 or any other value
     * reaches the RadarTimelineKt default.
     */
    public final int kind;
    /**
     * Always passed as the first argument of the chosen method. Depending on kind, it may be UI
     * state, a view model, a Modifier, a state holder or a callback.
     */
    public final Object target;

    public SwitchInvokeFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return SelectionRegistrarImpl.a((LayoutCoordinates) target, (Selectable) p1, (Selectable) p2);
            case 1:
                // p1 is unboxed with longValue, so it must be a non-null Long; a null p1 throws a
                // NullPointerException before the handler is reached.
                return m_2.a((m_2) target, ((Long) p1).longValue(), (String) p2);
            case 2:
                // Cases 2 and 3 share one shape, a Ktor retry context and a request builder, and
                // differ only in the class whose method handles them.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b) target, (HttpRetryModifyRequestContext) p1, (HttpRequestBuilder) p2);
            case 3:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d) target, (HttpRetryModifyRequestContext) p1, (HttpRequestBuilder) p2);
            case 4:
                // Here the target is a coroutine ProducerScope, not an instance of the class whose
                // method runs; p1 is a File and p2 a value of the nested d class in c_2.
                return b$a.a((ProducerScope) target, (File) p1, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2.d) p2);
            case 5:
                // Both arguments are Offset values and the captured h_2 goes first, while the
                // method itself belongs to a_2$b.
                return a_2$b.a((h_2) target, (Offset) p1, (Offset) p2);
            case 6:
                // Both arguments share the type f_2, and the target is an instance of the same
                // class b whose method runs.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b) target, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2) p1, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2) p2);
            case 7:
                // The target is a k_2 from the linear package while the method lives on j_2; p2 is
                // the a_4 type nested in c_2, which is the type of p1.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2) target, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) p1, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4) p2);
            case 8:
                // The Integer in p2 is passed on still boxed, so a null value reaches the method
                // instead of failing in invoke.
                return ProfileDiagnosticsPageKt.displayRoutinesData((RoutinesCacheState) target, (Composer) p1, (Integer) p2);
            case 9:
                return ProfileDiagnosticsPageKt.dropdownActionItem((ProfileAction) target, (Composer) p1, (Integer) p2);
            case 10:
                return TestAutomationTestPageKt.testPageContent((TestAutomationTestUiState) target, (Composer) p1, (Integer) p2);
            case 11:
                return TouNoticePresenterKt.toastOverlayContent((TouNoticeToastSession) target, (Composer) p1, (Integer) p2);
            case 12:
                // Unlike its neighbours, p1 here is a String rather than a Composer, and the
                // target is a MutableIntState; case 16 has the same String and Integer shape with
                // a view model as the target.
                return ModalKt.setSelectedTab((MutableIntState) target, (String) p1, (Integer) p2);
            case 13:
                return ModalViewModel.collectModalState((MutableStateFlow) target, (Composer) p1, (Integer) p2);
            case 14:
                return DailyForecastInsightModuleKt.insightModuleContent((HourlyDailyViewModel) target, (Composer) p1, (Integer) p2);
            case 15:
                return DynamicDailyDetailModuleKt.getModuleUiState((DynamicDailyDetailViewModel) target, (Composer) p1, (Integer) p2);
            case 16:
                return DynamicExperienceModuleKt.selectTab((DynamicExperiencePageViewModel) target, (String) p1, (Integer) p2);
            case 17:
                return LoginCommonKt.passwordVisibilityIcon((LoginUiState) target, (Composer) p1, (Integer) p2);
            case 18:
                return OnboardingSignInFormKt.signInFormContent((LoginViewModel) target, (Composer) p1, (Integer) p2);
            case 19:
                return PasswordEditModuleKt.renderVisibilityIcon((PasswordEditUiState) target, (Composer) p1, (Integer) p2);
            case 20:
                // The captured target is itself a Function0, handed on as the first argument.
                return PlacesSearchRouteKt.searchRouteContent((Function0) target, (Composer) p1, (Integer) p2);
            case 21:
                return HomeScreenKt.homeScreenContent((HomeScreenData) target, (Composer) p1, (Integer) p2);
            case 22:
                return HourlyForecastListKt.hourlyConditionsContent((HourlyConditions) target, (Composer) p1, (Integer) p2);
            case 23:
                return LocationAlertsScreenKt.locationAlertsContent((LocationAlertsScreenData) target, (Composer) p1, (Integer) p2);
            case 24:
                // Here the captured target is a Modifier rather than data or a view model.
                return RadarMapMenuKt.renderCornerBadgeIcon((Modifier) target, (Composer) p1, (Integer) p2);
            case 25:
                return RadarPopupSevereKt.severePopupContent((RadarSeverePopupData) target, (Composer) p1, (Integer) p2);
            case 26:
                return RadarPopupStormCellKt.buildStormCellPreviewContent((RadarStormCellPopupData) target, (Composer) p1, (Integer) p2);
            case 27:
                return RadarPopupTropicalKt.tropicalPopupPreviewContent((RadarTropicalPopupData) target, (Composer) p1, (Integer) p2);
            case 28:
                return RadarPopupWildfireKt.wildfirePopupPreviewContentLambda((RadarWildfirePopupData) target, (Composer) p1, (Integer) p2);
            default:
                // The target must be a RadarTimelineData, so a wrong kind that lands here fails
                // with a ClassCastException on this cast.
                return RadarTimelineKt.nowLabelContent((RadarTimelineData) target, (Composer) p1, (Integer) p2);
        }
    }
}
