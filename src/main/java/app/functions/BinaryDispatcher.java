/*
 * Packs thirty unrelated two-argument callbacks into one Function2 class. Each instance captures
 * one target and a kind, and invoke casts the target and both call arguments to the chosen
 * destination's types, calls it and returns its result. Destinations range from ktor string values
 * and retry hooks, through ad renderer helpers and Compose content lambdas taking a Composer and
 * an Integer, to map tile status and tile fetch handlers. Types are checked only at invocation, so
 * an instance built with a mismatched target and kind fails with a ClassCastException when it is
 * first called.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;

import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.CustomRasterSourceTileStatus;
import com.moloco.sdk.internal.error.crash.m_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2$b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2;
import com.weather.corgikit.diagnostics.ui.profile.ProfileAction;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestPageKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestUiState;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel;
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditUiState;
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyConditions;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenData;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsAccountState;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenKt;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.AdViewModel;
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource;
import com.weather.pangea.mapbox.raster.MapboxRasterAdapter;
import com.weather.pangea.source.Tileset;

import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.StringValuesBuilderImpl;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.MutableStateFlow;

// Shared two-argument function over one captured value; kind selects which target is invoked.
public final class BinaryDispatcher implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 each name one case, and any other value,
     * negative ones included, runs the MapboxRasterAdapter default.
     */
    public final int kind;
    /**
     * The single captured value, whose required type changes with kind: a StringValuesBuilderImpl
     * for kind 0, a CustomRasterSource for kind 28.
     */
    public final Object target;

    /**
     * Keeps target and kind as given. No check ties them together, so a mismatch stays hidden
     * until invoke runs.
     */
    public BinaryDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * p0 and p1 come from the caller and are cast per case; the destination's return value is
     * passed back unchanged.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return StringValuesBuilderImpl.a((StringValuesBuilderImpl) this.target, (String) p0, (List) p1);
            case 1:
                // Unboxes p0 as a Long, so a null first argument throws NullPointerException
                // before m_2.a runs. In the other cases a null simply passes through the cast.
                return m_2.a((m_2) this.target, ((Long) p0).longValue(), (String) p1);
            case 2:
                // Kinds 2 and 3 share the argument shape of ktor's retry request-modification
                // hook, a HttpRetryModifyRequestContext and the HttpRequestBuilder to change, and
                // differ only in the captured receiver class.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b) this.target,
                        (HttpRetryModifyRequestContext) p0, (HttpRequestBuilder) p1);
            case 3:
                return d.a((d) this.target, (HttpRetryModifyRequestContext) p0, (HttpRequestBuilder) p1);
            case 4:
                // Here the target is a ProducerScope rather than an object of the destination's
                // own class, and the File and its c_2.d value follow it.
                return b$a.a((ProducerScope) this.target, (File) p0, (c_2.d) p1);
            case 5:
                return a_2$b.a((h) this.target, (androidx.compose.ui.geometry.Offset) p0, (androidx.compose.ui.geometry.Offset) p1);
            case 6:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b) this.target,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2) p0,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2) p1);
            case 7:
                return j_2.a((k_2) this.target, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) p0,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4) p1);
            case 8:
                // Kinds 8 to 26, except 11 and 15, take the Compose content lambda shape. The
                // Composer for the current composition and an Integer are forwarded together with
                // the captured state or view model.
                return ProfileDiagnosticsPageKt.routinesCacheSection((RoutinesCacheState) this.target, (Composer) p0, (Integer) p1);
            case 9:
                return ProfileDiagnosticsPageKt.profileActionRow((ProfileAction) this.target, (Composer) p0, (Integer) p1);
            case 10:
                return TestAutomationTestPageKt.buildTestAutomationContent((TestAutomationTestUiState) this.target, (Composer) p0, (Integer) p1);
            case 11:
                // Kind 11 takes a String and an Integer instead of a Composer and passes them with
                // the captured MutableIntState to onModalOptionSelected. Kind 15 has the same
                // String and Integer shape.
                return ModalKt.onModalOptionSelected((MutableIntState) this.target, (String) p0, (Integer) p1);
            case 12:
                // The target here is the MutableStateFlow itself, not the ModalViewModel whose
                // static method is called.
                return ModalViewModel.collectModalState((MutableStateFlow) this.target, (Composer) p0, (Integer) p1);
            case 13:
                return DailyDetailModuleKt.dailyDetailContent((DailyDetailViewModel) this.target, (Composer) p0, (Integer) p1);
            case 14:
                return DynamicDailyDetailModuleKt.dynamicDailyDetailContent((DynamicDailyDetailViewModel) this.target, (Composer) p0, (Integer) p1);
            case 15:
                return DynamicExperienceModuleKt.onExperienceEvent((DynamicExperiencePageViewModel) this.target, (String) p0, (Integer) p1);
            case 16:
                return LoginCommonKt.loginCommonContent((LoginUiState) this.target, (Composer) p0, (Integer) p1);
            case 17:
                return OnboardingSignInFormKt.signInFormContent((LoginViewModel) this.target, (Composer) p0, (Integer) p1);
            case 18:
                return PasswordEditModuleKt.passwordEditContent((PasswordEditUiState) this.target, (Composer) p0, (Integer) p1);
            case 19:
                return HomeScreenKt.renderContent((HomeScreenData) this.target, (Composer) p0, (Integer) p1);
            case 20:
                return HourlyForecastListKt.hourlyConditionIcon((HourlyConditions) this.target, (Composer) p0, (Integer) p1);
            case 21:
                return LandingPageKt.invokePhoneTabBar((LandingPageData.PhoneLayout) this.target, (Composer) p0, (Integer) p1);
            case 22:
                return LocationAlertsScreenKt.alertsListContent((LocationAlertsScreenData) this.target, (Composer) p0, (Integer) p1);
            case 23:
                return SettingsDetailScreenKt.invokeNavBarBackButton((SettingsNavBarData) this.target, (Composer) p0, (Integer) p1);
            case 24:
                return SettingsDetailScreenKt.invokeCollapsedTitle((SettingsDetailScreenData) this.target, (Composer) p0, (Integer) p1);
            case 25:
                return SettingsScreenKt.accountCardContent((SettingsAccountState) this.target, (Composer) p0, (Integer) p1);
            case 26:
                return LoginPromptModuleKt.continueWithEmailButton((Modal) this.target, (Composer) p0, (Integer) p1);
            case 27:
                // Kind 27 expects two Integer arguments and no Composer, unlike the other
                // Compose-side cases.
                return AdViewComposeKt.adViewContent((AdViewModel) this.target, (Integer) p0, (Integer) p1);
            case 28:
                // Kind 28 passes a tile id and its new status to the captured CustomRasterSource.
                return CustomRasterSource.onTileStatusChanged((CustomRasterSource) this.target, (CanonicalTileID) p0, (CustomRasterSourceTileStatus) p1);
            // Default branch for kind 29 and every value outside 0 to 28. Target must be a
            // MapboxRasterAdapter and the arguments a Tileset and a List, otherwise the casts
            // throw.
            default:
                return MapboxRasterAdapter.onTilesFetched((MapboxRasterAdapter) this.target, (Tileset) p0, (List) p1);
        }
    }
}
