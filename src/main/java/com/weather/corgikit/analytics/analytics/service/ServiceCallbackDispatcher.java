/*
 * Bundles thirty one-argument callbacks into a single Function1. The constructor captures one
 * target object and an id. invoke then casts the target and the incoming argument to the types the
 * selected case expects and calls that case's static helper, returning its result. The target
 * plays a different role per id: a service, view model, DAO, preference value, navigation object
 * or UI state. Whoever builds an instance must therefore pair the id with a target of the matching
 * type. A mismatch only shows up when invoke runs, as a ClassCastException, and not when the
 * object is built.
 */
package com.weather.corgikit.analytics.analytics.service;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavOptionsBuilder;
import androidx.sqlite.SQLiteConnection;

import com.moengage.geofence.model.GeofenceData;
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.usecases.location.CurrentLocationFailure;
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase;
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase;
import com.weather.corgikit.context.usecases.location.GoToSettingsPromptOutcome;
import com.weather.corgikit.context.usecases.location.LocationUseCasesKt;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsFilter;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageUiState;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageViewModel;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorViewModel;
import com.weather.corgikit.diagnostics.usecases.ConsentConflictTestUseCase;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.corgikit.maps.feature.LightningConfigurer;
import com.weather.corgikit.maps.snapshot.Snapshotter;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.actions.PopAction;
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshotKt;
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleViewModel;
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineDataTransformer;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRowStatus;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.PirateFlightsScanRepository;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderChip;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFlightSummaryViewModel;
import com.weather.corgikit.sdui.viewdata.ContentType;
import com.weather.corgikit.sdui.viewdata.ForYouItem;
import com.weather.corgikit.view.FullScreenState;
import com.weather.pangea.geography.GeoPoint;
import com.weather.pangea.layer.LayerSlot;
import com.weather.pangea.layer.feature.FeatureLayer;
import com.weather.pangea.time.TimeChangedEvent;
import com.weather.purchases.api.Subscription;
import com.weather.util.logging.Logger;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class ServiceCallbackDispatcher implements Function1 {
    /**
     * Fixed per instance. Ids 0 to 28 name specific helpers, and any other value takes the default
     * branch.
     */
    public final int classId;
    /**
     * Typed only as Object because its real type changes with the id: a HightouchAnalyticsService
     * for 0, a Long for 1, a Subscription for 2, a FocusManager for 20.
     */
    public final Object target;

    public ServiceCallbackDispatcher(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Object target = this.target;
        // Unlike the Koin dispatchers, the casts happen inside each case, so only the chosen id's
        // types are checked. With id 13 the target must be a FullScreenState and the argument a
        // Boolean. A String argument would fail there but pass under id 17 or 27.
        switch (classId) {
            case 0:
                // Here the target is the service itself and the argument a Long, so the callback
                // works as a method reference on that service instance.
                return HightouchAnalyticsService.onTimestampChanged((HightouchAnalyticsService) target, (Long) obj);
            case 1:
                // The target is a captured Long and the argument a Prefs.Editor. This id therefore
                // works as an editor block that hands both to putAnonymousMpid.
                return MParticleAnalyticsService.putAnonymousMpid((Long) target, (Prefs.Editor) obj);
            case 2:
                // Same shape as id 1, but the captured value is a Subscription handed with the
                // editor to saveSubscription.
                return MoEngageAnalyticsService.saveSubscription((Subscription) target, (Prefs.Editor) obj);
            case 3:
                return MoEngageGeoFencingService.onGeofenceHit((MoEngageGeoFencingService) target, (GeofenceData) obj);
            case 4:
                // Both target and argument are cast to MainVideoAnalyticsHandler.State.Playing, so
                // this id only accepts a Playing state on each side; any other State subtype
                // throws.
                return MainVideoAnalyticsHandler.updatePlayingState((MainVideoAnalyticsHandler.State.Playing) target, (MainVideoAnalyticsHandler.State.Playing) obj);
            case 5:
                return CurrentLocationUseCase.handleAppState((CurrentLocationUseCase) target, (AppState) obj);
            case 6:
                return GetLocationAndNotificationPermissionUseCase.onLocationFailure((GetLocationAndNotificationPermissionUseCase) target, (CurrentLocationFailure) obj);
            case 7:
                // With a DisposableEffectScope argument, this id serves as a Compose
                // DisposableEffect body, so whatever settingsPromptEffect returns becomes that
                // effect's result.
                return LocationUseCasesKt.settingsPromptEffect((GoToSettingsPromptOutcome) target, (DisposableEffectScope) obj);
            case 8:
                return ExperimentsPageViewModel.applyFilter((ExperimentsFilter) target, (ExperimentsPageUiState) obj);
            case 9:
                // Taking a LazyListScope lets this id serve as the content block of a lazy list,
                // built from the captured UI state.
                return SduiNodeInspectorKt.buildPageList((SduiNodeInspectorViewModel.UI) target, (LazyListScope) obj);
            case 10:
                return ConsentConflictTestUseCase.applyVariant((ConsentConflictTestUseCase.Variant) target, (AppState) obj);
            case 11:
                // The target is a FeatureLayer and the argument a TimeChangedEvent, so this
                // callback reacts to time changes for that one captured layer.
                return LightningConfigurer.onTimeChanged((FeatureLayer) target, (TimeChangedEvent) obj);
            case 12:
                return Snapshotter.configureLayer((LayerSlot) target, (LayerConfiguration) obj);
            case 13:
                return VideoPlayerKt.setFullScreen((FullScreenState) target, (Boolean) obj);
            case 14:
                // The target is a MainNavigation and the argument a NavOptionsBuilder, so this id
                // fits as the options block of a navigation call.
                return PopAction.configurePopOptions((MainNavigation) target, (NavOptionsBuilder) obj);
            case 15:
                return MapSnapshotKt.updateCenter((GeoPoint) target, (AppState) obj);
            case 16:
                // Receives a Modifier and returns whatever applyScrollState produces with the
                // captured ScrollState, so it can be used to transform a modifier.
                return FilterPillListKt.applyScrollState((ScrollState) target, (Modifier) obj);
            case 17:
                return LocationSearchKt.onSearchTextChanged((LocationSearchViewModel) target, (String) obj);
            case 18:
                // A SemanticsPropertyReceiver argument makes this id usable as a Compose semantics
                // block for the captured card data. Id 28 has the same shape for a header chip.
                return NewsNearYouCardKt.cardSemantics((NewsNearYouCardData) target, (SemanticsPropertyReceiver) obj);
            case 19:
                return RecommendationCardKt.buildHeadlineInlineContent((ContentType) target, (String) obj);
            case 20:
                return InputFieldsKt.clearFocusOnAction((FocusManager) target, (KeyboardActionScope) obj);
            case 21:
                // Ids 21 and 22 take the same Boolean argument but call different helpers, each
                // bound to its own view model type, so their targets are not interchangeable.
                return PrecipitationChartModuleKt.onNotificationToggle((PrecipitationChartViewModel) target, (Boolean) obj);
            case 22:
                return SnowfallProbabilityModuleKt.onNotificationToggle((SnowfallProbabilityViewModel) target, (Boolean) obj);
            case 23:
                // The target is the DAO itself and the argument an androidx SQLiteConnection, so
                // this id runs the DAO helper against whatever connection the caller supplies.
                return NotificationAlertDao_Impl.executeWithConnection((NotificationAlertDao_Impl) target, (SQLiteConnection) obj);
            case 24:
                return EmailCommunicationsToggleModuleKt.onToggleClick((EmailCommunicationsToggleViewModel) target, (EmailCommunicationsToggleModel) obj);
            case 25:
                return RecommendationEngineDataTransformer.transformItem((RecommendationEngineDataTransformer) target, (ForYouItem) obj);
            case 26:
                // The target is a CalendarImportRowStatus and the argument a row, so one instance
                // can be applied to many rows, always with the same captured status.
                return CalendarImportViewModel.hasStatus((CalendarImportRowStatus) target, (CalendarImportRow) obj);
            case 27:
                // The target is a Logger and the argument a String, letting one captured logger
                // serve every string passed in.
                return PirateFlightsScanRepository.buildService((Logger) target, (String) obj);
            case 28:
                return TravelTripHeaderKt.invokeChipPillSemantics((TravelTripHeaderChip) target, (SemanticsPropertyReceiver) obj);
            default:
                // Id 29 and any other unlisted id cast the target to TravelFlightSummaryAlert and
                // the argument to UiState.Content. An unexpected id with other types fails here
                // with ClassCastException.
                return TravelFlightSummaryViewModel.applyAlert((TravelFlightSummaryAlert) target, (TravelFlightSummaryViewModel.UiState.Content) obj);
        }
    }
}
