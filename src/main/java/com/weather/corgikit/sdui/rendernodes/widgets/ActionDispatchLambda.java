/*
 * Stores two untyped captured values and, when invoked with no arguments, casts them to the
 * parameter types of the body that dispatchIndex selects and calls that body. The bodies live in
 * widget configuration, your-plans, agenda and places, login, hourly forecast, experiments, web
 * ads, map layers and location, video, text selection and messaging-campaign code. One class thus
 * serves thirty distinct callbacks, each identified only by its index, and the callee's return
 * value is returned unchanged. The pairing of index and value types is kept only by whoever
 * constructs the instance; nothing checks it before invoke.
 */
package com.weather.corgikit.sdui.rendernodes.widgets;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.amplitude.experiment.ExperimentClient;
import com.amplitude.experiment.ExperimentUser;
import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;
import com.moengage.core.internal.notifier.BaseData;
import com.moengage.core.internal.notifier.BaseNotifier;
import com.moengage.core.internal.notifier.BaseObserver;
import com.moengage.core.internal.notifier.appstate.AppStateData;
import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.TravelAddControlState;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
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
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastHour;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.utils.loginprompt.LoginModelViewModel;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;
import com.weather.experiments.MainExperiments;
import com.weather.helios.AdParameters;
import com.weather.helios.web.WebAdSession;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.helios.web.WebViewSupport;
import com.weather.pangea.core.Disposable;
import com.weather.pangea.core.DisposableCallback1;
import com.weather.pangea.layer.grid.PackedLayer;
import com.weather.pangea.map.AutomationOptions;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.mapbox.grid.ExperimentalTiledGridAdapter;
import com.weather.pangea.mapbox.internal.AndroidMapboxLocationPluginKt;
import com.weather.pangea.mapbox.internal.MapboxLocationListener;
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin;
import com.weather.pangea.mapbox.internal.MapboxLocationRequest;
import com.weather.pangea.source.LoadingDataTileCacheProgress;
import com.weather.upsx.model.SegmentValue;
import com.weather.util.logging.Logger;
import com.weather.videokit.compose.FullScreenHandler;
import com.weather.videokit.compose.MediaPlayerComposableKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

// No-argument lambda holding two captured values; dispatchIndex selects the body that uses them.
public final class ActionDispatchLambda implements Function0 {
    /**
     * The listed indexes are 0 through 28. Any other value, such as 30 or -1, runs the
     * TestInAppHelper branch.
     */
    public final int dispatchIndex;
    /**
     * Typed as Object so one class can carry any pair. The meaning of first and second changes
     * with dispatchIndex: for example, a CoroutineScope and a Modal for 0, but a Logger and a
     * State for 9.
     */
    public final Object first;
    public final Object second;

    /**
     * dispatchIndex is the third argument; the two captured values come first, in the order they
     * are stored.
     */
    public ActionDispatchLambda(Object obj, Object obj2, int i) {
        this.dispatchIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casts happen only here, so a value of the wrong type for its index is accepted at
        // construction and throws ClassCastException on the first invoke. A null value passes the
        // cast and reaches the callee as null.
        switch (this.dispatchIndex) {
            case 0:
                // Cases 0, 4 and 11 all pair their first value with a Modal, so the type in the
                // second slot does not by itself identify the index.
                return WidgetConfigurationKt.widgetConfigurationModal$lambda((CoroutineScope) this.first, (Modal) this.second);
            case 1:
                return YourPlansContentKt.flightCard$lambda((YourPlansContentState.Success) this.first, (YourPlansCardData.Flight) this.second);
            case 2:
                return YourPlansModuleKt.activityCard$lambda((Function1) this.first, (YourPlansCardData.Activity) this.second);
            case 3:
                return AgendaActivitiesZeroStateKt.activityCategory$lambda((Function1) this.first, (AgendaActivityCategory) this.second);
            case 4:
                return AgendaSwipeToDeleteRowKt.swipeToDeleteModal$lambda((CompletableDeferred) this.first, (Modal) this.second);
            case 5:
                return ModuleActivitiesFlightModuleKt.travelAddControl$lambda((MutableStateFlow) this.first, (TravelAddControlState) this.second);
            case 6:
                return YouHubAgendaListKt.routineDriverItem$lambda((Function1) this.first, (RoutineDriverItemData) this.second);
            case 7:
                // Both slots hold State objects here, so swapping them at construction would pass
                // every cast and only change behavior inside the callee.
                return YouPlacesListModuleKt.placesList$lambda((State) this.first, (State) this.second);
            case 8:
                return ProfileDiagnosticPageComposablesKt.segmentValueChanged$lambda2((Function1) this.first, (SegmentValue) this.second);
            case 9:
                return GoogleLoginButtonKt.googleLoginButton$lambda((Logger) this.first, (State) this.second);
            case 10:
                return HourlyForecastListKt.invokeHourClick$lambda1((Function1) this.first, (HourlyForecastHour) this.second);
            case 11:
                return LoginPromptModuleKt.loginPromptModal$lambda((LoginModelViewModel) this.first, (Modal) this.second);
            case 12:
                // Takes an ExperimentClient and an ExperimentUser from the Amplitude experiment
                // library and returns whatever the callee returns, with no catching here.
                return MainExperiments.fetchUserVariants$lambda12((ExperimentClient) this.first, (ExperimentUser) this.second);
            case 13:
                return WebAdViewComposeKt.webAdSession$lambda((WebAdSession) this.first, (AdParameters) this.second);
            case 14:
                // The callee takes the Function0 first and its own class's instance second, as
                // case 17 also does, while cases 16 and 25 to 29 pass their class's instance
                // first.
                return WebViewSupport.isSupportedSafely$lambda0((Function0) this.first, (WebViewSupport) this.second);
            case 15:
                return PackedLayer.disposeCallbackAndCancel$lambda1((DisposableCallback1) this.first, (Job) this.second);
            case 16:
                return MapViewport.applyBasemapAutomation$lambda5$lambda3$lambda2((MapViewport) this.first, (AutomationOptions) this.second);
            case 17:
                return ExperimentalTiledGridAdapter.onViewportExtremaReady$lambda2((DisposableCallback1) this.first, (ExperimentalTiledGridAdapter) this.second);
            case 18:
                return AndroidMapboxLocationPluginKt.removeBearingListener$lambda3((MapboxLocationPlugin) this.first, (MapboxLocationListener) this.second);
            case 19:
                return AndroidMapboxLocationPluginKt.removePositionListener$lambda9((MapboxLocationPlugin) this.first, (MapboxLocationRequest) this.second);
            case 20:
                return LoadingDataTileCacheProgress.cancelAndDispose$lambda1((List) this.first, (Disposable) this.second);
            case 21:
                return MediaPlayerComposableKt.fullScreenHandler$lambda((FullScreenHandler) this.first, (MutableState) this.second);
            case 22:
                return SelectionManager_androidKt.f((SelectionManager) this.first, (MutableState) this.second);
            case 23:
                // This is the one case where second is passed before first. first must hold the
                // CoroutineScope and second the Function1, even though the callee's parameters
                // come in the reverse order.
                return TextFieldSelectionManager_androidKt.g((Function1) this.second, (CoroutineScope) this.first);
            case 24:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.first, (MutableState) this.second);
            case 25:
                // Cases 25 and 26 call the same observer class with different second types,
                // AppStateData and UserStateData, so the index, not the observer, decides which
                // callback runs.
                return CampaignsCoreStateObserver.b((CampaignsCoreStateObserver) this.first, (AppStateData) this.second);
            case 26:
                return CampaignsCoreStateObserver.c((CampaignsCoreStateObserver) this.first, (UserStateData) this.second);
            case 27:
                return BaseNotifier.g((BaseNotifier) this.first, (BaseObserver) this.second);
            case 28:
                return BaseNotifier.c((BaseNotifier) this.first, (BaseData) this.second);
            // Unlike the switches in the well-being lambdas, this default carries one specific
            // callback, so an unlisted index runs real code instead of failing.
            default:
                return TestInAppHelper.l((TestInAppHelper) this.first, (TestInAppMeta) this.second);
        }
    }
}
