/*
 * Collapses thirty unrelated zero-argument callbacks into one class by storing two untyped
 * captures and an index. invoke() casts first and second to the types the selected static function
 * expects, forwards them and returns the function's result. The callbacks span boarding-pass
 * capture, widget configuration, plans and agenda modules, landing and radar UI, experiments, web
 * ads and map layers. The captures are held as Object, so whoever creates an instance must pair
 * the index with matching capture types. A mismatch only surfaces when invoke() runs.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.amplitude.experiment.ExperimentClient;
import com.amplitude.experiment.ExperimentUser;
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.TravelAddControlState;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.widgets.WidgetConfigurationKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansCardData;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansContentKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansContentState;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivityCategory;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaSwipeToDeleteRowKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouPlacesListModuleKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.ui.impl.PaneModalHostKt;
import com.weather.corgikit.ui.impl.landing.Day0TourTooltipModel;
import com.weather.corgikit.ui.impl.landing.LandingRouteKt;
import com.weather.corgikit.ui.impl.landing.LandingViewModel;
import com.weather.corgikit.ui.impl.landing.MainLoginDrawerPresenter;
import com.weather.corgikit.ui.impl.landing.MyPlansTabTooltipModel;
import com.weather.corgikit.ui.impl.sdui.SduiFeedKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastHour;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnToggleData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarSevereAlertRowData;
import com.weather.corgikit.ui.stateless.radar.RadarSpeedOptionData;
import com.weather.corgikit.ui.stateless.radar.RadarThemeOptionData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.experiments.MainExperiments;
import com.weather.helios.AdParameters;
import com.weather.helios.mobile.monitoring.web.WebAdMetricTrackerKt;
import com.weather.helios.web.WebAdSession;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.helios.web.WebViewSupport;
import com.weather.pangea.core.DisposableCallback1;
import com.weather.pangea.layer.grid.PackedLayer;
import com.weather.pangea.map.AutomationOptions;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.mapbox.grid.ExperimentalTiledGridAdapter;
import com.weather.upsx.model.SegmentValue;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Shared two-capture lambda; {@code index} selects which body runs and how the captures are cast.
 */
public final class ActivityCardClickLambda implements Function0 {
    /**
     * Typed only as Object; its real type depends on index. For example, it is a Context for 0, a
     * CoroutineScope for 1 and 2, and a Function1 for the many item-click cases.
     */
    public final Object first;
    /**
     * Second argument of the selected function, also cast only inside invoke(). A wrong type
     * throws ClassCastException there, while null passes the cast and is handed on.
     */
    public final Object second;
    public final int index;

    /**
     * The index is the last parameter here, after both captures.
     */
    public ActivityCardClickLambda(Object obj, Object obj2, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch does its own casts, so the same pair of objects can suit one index and fail
        // for another. For example, a (Function1, SegmentValue) pair fits only index 10.
        switch (this.index) {
            case 0:
                // The only branch whose two captures are both Android platform types: a Context
                // paired with a Uri.
                return BoardingPassImageCaptureKt.openUriStream((Context) this.first, (Uri) this.second);
            case 1:
                return WidgetConfigurationKt.requestBackgroundLocation((CoroutineScope) this.first, (BackgroundLocationUseCase) this.second);
            case 2:
                return WidgetConfigurationKt.openPlacesModal((CoroutineScope) this.first, (Modal) this.second);
            case 3:
                // First must be the Success subtype of YourPlansContentState, not some other
                // state, or the cast fails.
                return YourPlansContentKt.onFlightTapHandler((YourPlansContentState.Success) this.first, (YourPlansCardData.Flight) this.second);
            case 4:
                // Cases 4, 5, 8, 10, 18, 19, 20, 21 and 22 share one shape. First is a Function1
                // and second a data item, and the two are passed together to the named helper.
                return YourPlansModuleKt.onActivityCardClick((Function1) this.first, (YourPlansCardData.Activity) this.second);
            case 5:
                return AgendaActivitiesZeroStateKt.onCategoryClick((Function1) this.first, (AgendaActivityCategory) this.second);
            case 6:
                return AgendaSwipeToDeleteRowKt.completeModalResult((CompletableDeferred) this.first, (Modal) this.second);
            case 7:
                return ModuleActivitiesFlightModuleKt.setTravelAddControlState((MutableStateFlow) this.first, (TravelAddControlState) this.second);
            case 8:
                return YouHubAgendaListKt.onRoutineItemClick((Function1) this.first, (RoutineDriverItemData) this.second);
            case 9:
                // Both captures are State objects here; they are distinguished only by position.
                return YouPlacesListModuleKt.filterMyPlacesState((State) this.first, (State) this.second);
            case 10:
                return ProfileDiagnosticPageComposablesKt.onSegmentSelected((Function1) this.first, (SegmentValue) this.second);
            case 11:
                return GoogleLoginButtonKt.logUiState((Logger) this.first, (State) this.second);
            case 12:
                return PaneModalHostKt.registerPaneModalEffect((ApplicationModal) this.first, (ModalViewModel) this.second);
            case 13:
                // First must be a LandingViewModel and second a Function0. Swapping them still
                // constructs fine but throws on invoke.
                return LandingRouteKt.onLoadFailedCallback((LandingViewModel) this.first, (Function0) this.second);
            case 14:
                return LandingRouteKt.updateMyPlansTooltipState((MyPlansTabTooltipModel) this.first, (MutableState) this.second);
            case 15:
                return LandingRouteKt.updateDay0TourTooltipState((Day0TourTooltipModel) this.first, (MutableState) this.second);
            case 16:
                // Callback first, owner second; case 26 uses the same callback-then-owner order
                // with a WebViewSupport.
                return MainLoginDrawerPresenter.invokeCallbackAndDismiss((Function0) this.first, (MainLoginDrawerPresenter) this.second);
            case 17:
                return SduiFeedKt.invokeOnContentLoaded((Function0) this.first, (State) this.second);
            case 18:
                return HourlyForecastListKt.onHourClick((Function1) this.first, (HourlyForecastHour) this.second);
            case 19:
                return RadarFloatingButtonsKt.invokeAddOnTap((Function1) this.first, (RadarAddOnToggleData) this.second);
            case 20:
                return RadarMapMenuKt.selectTheme((Function1) this.first, (RadarThemeOptionData) this.second);
            case 21:
                return RadarPopupSevereKt.invokeAlertTap((Function1) this.first, (RadarSevereAlertRowData) this.second);
            case 22:
                return RadarTimelineKt.speedOptionSelected((Function1) this.first, (RadarSpeedOptionData) this.second);
            case 23:
                // Forwards an ExperimentClient and an ExperimentUser from the Amplitude experiment
                // library to MainExperiments.fetchForUser.
                return MainExperiments.fetchForUser((ExperimentClient) this.first, (ExperimentUser) this.second);
            case 24:
                // First must be a String and second an Exception, so a Throwable that is not an
                // Exception is rejected by the cast.
                return WebAdMetricTrackerKt.pageIdFailureMessage((String) this.first, (Exception) this.second);
            case 25:
                return WebAdViewComposeKt.applyAdParameters((WebAdSession) this.first, (AdParameters) this.second);
            case 26:
                return WebViewSupport.invokeCallback((Function0) this.first, (WebViewSupport) this.second);
            case 27:
                // Cases 27 and 29 both take a DisposableCallback1 first. It is paired with a Job
                // here and with the adapter itself in the default branch.
                return PackedLayer.disposeJobCallback((DisposableCallback1) this.first, (Job) this.second);
            case 28:
                return MapViewport.applyAutomationOptions((MapViewport) this.first, (AutomationOptions) this.second);
            // Reached for index 29 and for any index outside 0 to 28. An unknown index therefore
            // casts the captures for disposeAdapterCallback and fails if they do not match.
            default:
                return ExperimentalTiledGridAdapter.disposeAdapterCallback((DisposableCallback1) this.first, (ExperimentalTiledGridAdapter) this.second);
        }
    }
}
