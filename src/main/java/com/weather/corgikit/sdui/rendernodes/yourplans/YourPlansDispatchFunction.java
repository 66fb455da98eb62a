/*
 * Routes a one-argument callback to one of thirty static functions, chosen by `id` and bound to a
 * stored `target` object. Each call casts `target` and the incoming argument to the types that
 * branch expects, then returns the result unchanged. The targets span the Your Plans store,
 * places, splash, home, notification, radar and settings screens, app-state updates, view models,
 * ad and identity services, and map layers. Both `id` and `target` are fixed at construction, so
 * the same instance always runs the same function on the same bound object.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.navigation.NavOptionsBuilder;

import com.uid2.UID2Manager;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.impl.places.PlacesSearchViewModel;
import com.weather.corgikit.ui.impl.splash.SplashErrorViewModel;
import com.weather.corgikit.ui.impl.splash.SplashKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeSheetData;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsData;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData;
import com.weather.corgikit.ui.stateless.notifications.RoutinesSummaryCardData;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherSheetData;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnColumnData;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnItemData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapLayerItemData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenData;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsChoiceTileData;
import com.weather.corgikit.ui.stateless.settings.SettingsControlsKt;
import com.weather.corgikit.utils.MainLoginDrawerManager;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel;
import com.weather.corgikit.viewmodel.CorgiViewModel;
import com.weather.corgikit.viewmodel.DisposableViewModelOwner;
import com.weather.corgikit.viewmodel.SduiState;
import com.weather.corgikit.viewmodel.SduiStateViewModel;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.helios.config.CachingAdConfigsRepository;
import com.weather.helios.module.mediaTrust.MediaFilterService;
import com.weather.helios.module.uid2.UID2Service;
import com.weather.pangea.layer.background.BackgroundLayer;
import com.weather.pangea.layer.debug.GraticuleLayer;
import com.weather.pangea.layer.debug.MeridianLayer;
import com.weather.pangea.layer.debug.TileLayer;
import com.weather.pangea.layer.vector.VectorLayer;
import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YourPlansDispatchFunction implements Function1 {

    /**
     * Selects the branch. Values 0–28 have their own case, and every other value goes to the
     * `VectorLayer` default.
     */
    public final int id;
    /**
     * Held as a plain Object, so its type is only checked when `invoke` casts it. The object's
     * class must match what the chosen id expects, or every call throws `ClassCastException`.
     */
    public final Object target;

    /**
     * The argument order is (target, id). A target built for one id but paired with another still
     * compiles and only fails on first call.
     */
    public YourPlansDispatchFunction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                // Id 0 is the only branch in this package: it applies an edit to the bound
                // engagement store through the supplied preferences editor.
                return YourPlansEngagementStore.applyEngagementEdit((YourPlansEngagementStore) target, (Prefs.Editor) argument);
            case 1:
                return PlacesSearchRouteKt.placesSearchResumePauseEffect((PlacesSearchViewModel) target, (LifecycleResumePauseEffectScope) argument);
            case 2:
                return SplashKt.splashErrorDisposableEffect((SplashErrorViewModel) target, (DisposableEffectScope) argument);
            case 3:
                return HomeScreenKt.homeScreenGraphicsLayer((HomeScreenState) target, (GraphicsLayerScope) argument);
            case 4:
                return ManageNotificationsKt.manageNotificationsListContent((ManageNotificationsData) target, (LazyListScope) argument);
            case 5:
                return NotificationSheetsKt.significantWeatherSheetContent((SignificantWeatherSheetData) target, (LazyListScope) argument);
            case 6:
                return NotificationSheetsKt.deliveryTimeSheetContent((DeliveryTimeSheetData) target, (LazyListScope) argument);
            case 7:
                // Ids 7, 8 and 11–14 all take a semantics receiver. The bound data object decides
                // what each one writes to it.
                return NotificationToggleCardKt.toggleCardSemantics((NotificationToggleCardData) target, (SemanticsPropertyReceiver) argument);
            case 8:
                return NotificationToggleCardKt.routinesSummaryCardSemantics((RoutinesSummaryCardData) target, (SemanticsPropertyReceiver) argument);
            case 9:
                return OngoingNotificationKt.ongoingNotificationLocationsContent((OngoingNotificationLocationsData) target, (LazyListScope) argument);
            case 10:
                // Ids 10, 16 and 25–28 take a Boolean argument. Casting a null reference succeeds
                // in Java, so null reaches the target unchanged.
                return RadarFloatingButtonsKt.fullScreenToggleHandler((RadarScreenActions) target, (Boolean) argument);
            case 11:
                return RadarFloatingButtonsKt.setCollapseDescription((RadarAddOnColumnData) target, (SemanticsPropertyReceiver) argument);
            case 12:
                return RadarMapMenuKt.applyAddOnSemantics((RadarAddOnItemData) target, (SemanticsPropertyReceiver) argument);
            case 13:
                return RadarMapMenuKt.applyLayerSemantics((RadarMapLayerItemData) target, (SemanticsPropertyReceiver) argument);
            case 14:
                return RadarTimelineKt.playPauseSemantics((RadarTimelineData) target, (SemanticsPropertyReceiver) argument);
            case 15:
                return LicensesScreenKt.licensesListContent((LicensesScreenData) target, (LazyListScope) argument);
            case 16:
                return SettingsControlsKt.onChoiceTileToggled((SettingsChoiceTileData) target, (Boolean) argument);
            case 17:
                return MainLoginDrawerManager.applyDrawerDismissed((MainLoginDrawerManager) target, (AppState) argument);
            case 18:
                // Here the bound object is an `AppState.SmartRatingPrompt` value, not a view
                // model, and the incoming `AppState` is the value being updated.
                return SmartRatingsPromptViewModel.applySmartRatingPrompt((AppState.SmartRatingPrompt) target, (AppState) argument);
            case 19:
                // The bound view model is paired with the navigation options being built for the
                // call.
                return CorgiViewModel.clearStackOnNavigate((CorgiViewModel) target, (NavOptionsBuilder) argument);
            case 20:
                return SduiStateViewModel.resetState((SduiStateViewModel) target, (SduiState) argument);
            case 21:
                return SduiViewModelKt.disposeViewModelOwnerEffect((DisposableViewModelOwner) target, (DisposableEffectScope) argument);
            case 22:
                // This case reverses the usual roles: the bound object is the `Throwable` and the
                // incoming argument is a `Map`. By contrast, id 23 binds the service and receives
                // the `Throwable` as its argument.
                return CachingAdConfigsRepository.handleAdConfigsError((Throwable) target, (Map) argument);
            case 23:
                return MediaFilterService.onMediaFilterError((MediaFilterService) target, (Throwable) argument);
            case 24:
                // Receives the identity-generation result from `UID2Manager` and hands it to the
                // bound service.
                return UID2Service.onIdentityGenerated((UID2Service) target, (UID2Manager.GenerateIdentityResult) argument);
            case 25:
                // Ids 25–28 call methods of the same name on four different layer classes. Each
                // casts the target to its own class, so a `BackgroundLayer` bound with id 26
                // throws `ClassCastException`.
                return BackgroundLayer.onVisibilityChanged((BackgroundLayer) target, (Boolean) argument);
            case 26:
                return GraticuleLayer.onVisibilityChanged((GraticuleLayer) target, (Boolean) argument);
            case 27:
                return MeridianLayer.onVisibilityChanged((MeridianLayer) target, (Boolean) argument);
            case 28:
                return TileLayer.onVisibilityChanged((TileLayer) target, (Boolean) argument);
            // Catch-all: id 29 and any unlisted id land here. The argument must then be `Unit` or
            // null, or the cast throws.
            default:
                return VectorLayer.onLayerChanged((VectorLayer) target, (Unit) argument);
        }
    }
}
