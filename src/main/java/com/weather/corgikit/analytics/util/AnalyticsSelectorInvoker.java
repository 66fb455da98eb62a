/*
 * Packs thirty different one-argument callbacks into a single Function1 class. The constructor
 * stores a captured object and a selector, and invoke(Object) uses the selector to pick a static
 * target method. Each case casts the captured object to the target's first parameter type and the
 * incoming argument to its second, then returns whatever the target returns. The types are checked
 * only when invoke() runs, so the selector and the captured object must be paired correctly at
 * construction.
 */
package com.weather.corgikit.analytics.util;

import android.net.Uri;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.usecases.location.CurrentLocationFailure;
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase;
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase;
import com.weather.corgikit.context.usecases.location.GoToSettingsPromptOutcome;
import com.weather.corgikit.context.usecases.location.LocationUseCasesKt;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsFilter;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageUiState;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageViewModel;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorViewModel;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.corgikit.maps.config.OverlayConfiguration;
import com.weather.corgikit.maps.feature.LightningConfigurer;
import com.weather.corgikit.maps.snapshot.Snapshotter;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.navigation.MainDeepLinkConverter;
import com.weather.corgikit.navigation.RevCatPaywallModalKt;
import com.weather.corgikit.navigation.RevCatPaywallModalViewModel;
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshotKt;
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchModalKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchViewModel;
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleViewModel;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineModuleKt;
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineDataTransformer;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportRowStatus;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert;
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

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AnalyticsSelectorInvoker implements Function1 {
    // Chooses which lambda body invoke() runs.
    public final int $selector;
    /**
     * Typed as Object because each case casts it to a different class. A captured object of the
     * wrong type for its selector still constructs fine and fails with ClassCastException only
     * when invoke() is called.
     */
    public final Object this$0;

    /**
     * Performs no validation. Callers must pass a selector and a captured object that match one
     * case below; for example, selector 4 needs an ExperimentsFilter and later an
     * ExperimentsPageUiState argument.
     */
    public AnalyticsSelectorInvoker(Object obj, int i) {
        this.$selector = i;
        this.this$0 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$selector;
        Object obj2 = this.this$0;
        // Cases 0 through 28 are explicit and default is the thirtieth target. Selector 29, and
        // any value outside 0 to 28, runs the TravelFlightSummaryViewModel branch.
        switch (i) {
            case 0:
                // Both values are cast to the same MainVideoAnalyticsHandler.State.Playing type:
                // the captured state goes first and the incoming one second. Any other State
                // subtype as argument throws ClassCastException.
                return MainVideoAnalyticsHandler.invoke$lambda$3(
                        (MainVideoAnalyticsHandler.State.Playing) obj2, (MainVideoAnalyticsHandler.State.Playing) obj);
            case 1:
                // The captured object is the use case itself, and the argument is the AppState
                // handed to the callback.
                return CurrentLocationUseCase.invoke$updateConsentState((CurrentLocationUseCase) obj2, (AppState) obj);
            case 2:
                return GetLocationAndNotificationPermissionUseCase.invoke$logLocationFailure((GetLocationAndNotificationPermissionUseCase) obj2,
                        (CurrentLocationFailure) obj);
            case 3:
                // The argument is a DisposableEffectScope, the receiver type Compose supplies to a
                // DisposableEffect body. The captured GoToSettingsPromptOutcome is the only other
                // input.
                return LocationUseCasesKt.onDisposeCancel((GoToSettingsPromptOutcome) obj2, (DisposableEffectScope) obj);
            case 4:
                // The captured filter is applied against the ExperimentsPageUiState passed in, and
                // the static method's result is returned unchanged.
                return ExperimentsPageViewModel.withFilter((ExperimentsFilter) obj2, (ExperimentsPageUiState) obj);
            case 5:
                // The argument is a LazyListScope, the receiver of a lazy list content block. The
                // captured SduiNodeInspectorViewModel.UI supplies the data.
                return SduiNodeInspectorKt.ScreenNodesListArea$lambda$32$lambda$31((SduiNodeInspectorViewModel.UI) obj2, (LazyListScope) obj);
            case 6:
                // Pairs a captured FeatureLayer with each incoming TimeChangedEvent, so one layer
                // instance receives every event routed through this object.
                return LightningConfigurer.onTimeChanged$lambda$0((FeatureLayer) obj2, (TimeChangedEvent) obj);
            case 7:
                return Snapshotter.layerForConfiguration((LayerSlot) obj2, (LayerConfiguration) obj);
            case 8:
                return VideoPlayerKt.constructPlayerUrl$lambda$14((FullScreenState) obj2, (Boolean) obj);
            case 9:
                // This case and the next two target MainDeepLinkConverter, but each needs a
                // different captured type: a Map.Entry here, then a Uri, then a Diagnostics.
                return MainDeepLinkConverter.validatorForDeepLink$lambda$32((Map.Entry) obj2, (AppState) obj);
            case 10:
                return MainDeepLinkConverter.convertDeepLinkToDestination$lambda$25((Uri) obj2, (Map) obj);
            case 11:
                // Both the captured object and the argument must be Diagnostics instances.
                return MainDeepLinkConverter.convertDeepLinkToDestination$lambda$0((Diagnostics) obj2, (Diagnostics) obj);
            case 12:
                // The argument is again a DisposableEffectScope, this time paired with a captured
                // RevCatPaywallModalViewModel.
                return RevCatPaywallModalKt.RevCatPaywallModal$lambda$3((RevCatPaywallModalViewModel) obj2, (DisposableEffectScope) obj);
            case 13:
                return MapSnapshotKt.resolveViewLocation$lambda$15((GeoPoint) obj2, (AppState) obj);
            case 14:
                // The argument is a Modifier, and the captured ScrollState is passed alongside it.
                return FilterPillListKt.FilterPillList$lambda$43$lambda$42((ScrollState) obj2, (Modifier) obj);
            case 15:
                // The String argument is not checked for null: a null passes the cast and reaches
                // the target method as null.
                return LocationSearchKt.TowerLocationSearchContents$lambda$14$lambda$13((LocationSearchViewModel) obj2, (String) obj);
            case 16:
                // The argument is a SemanticsPropertyReceiver, the receiver type of a Compose
                // semantics block. The case at the end of this group takes the same argument type.
                return NewsNearYouCardKt.NewsNearYouCard$lambda$19$lambda$10$lambda$9((NewsNearYouCardData) obj2, (SemanticsPropertyReceiver) obj);
            case 17:
                return RecommendationCardKt.recommendationCardInnerBox$lambda$33$lambda$27((ContentType) obj2, (String) obj);
            case 18:
                // The argument is a KeyboardActionScope, the receiver Compose passes to keyboard
                // action callbacks. The captured FocusManager goes first.
                return InputFieldsKt.OutlinedInputField$lambda$30$lambda$29((FocusManager) obj2, (KeyboardActionScope) obj);
            case 19:
                return AirportSearchModalKt.AirportSearchModal$lambda$4((AirportSearchViewModel) obj2, (String) obj);
            case 20:
                // The argument is a LayoutCoordinates value, paired with the captured
                // DailyAdInsightViewModel.
                return DailyAdInsightModuleKt.DailyAdInsightModule$lambda$26(
                        (DailyAdInsightViewModel) obj2, (LayoutCoordinates) obj);
            case 21:
                // The argument is a boxed Boolean. A null argument passes the cast, and any
                // unboxing would then happen inside the target method. The same holds for the
                // snowfall case below.
                return PrecipitationChartModuleKt.PrecipitationChartModule$lambda$10((PrecipitationChartViewModel) obj2,
                        (Boolean) obj);
            case 22:
                return SnowfallProbabilityModuleKt.SnowfallProbabilityModule$lambda$10(
                        (SnowfallProbabilityViewModel) obj2, (Boolean) obj);
            case 23:
                // The captured DAO instance goes first and the SQLiteConnection argument second.
                return NotificationAlertDao_Impl.getAllAlertItems$lambda$14((NotificationAlertDao_Impl) obj2,
                        (SQLiteConnection) obj);
            case 24:
                // The argument must be an EmailCommunicationsToggleModel, paired with the captured
                // view model.
                return EmailCommunicationsToggleModuleKt.EmailCommunicationsToggleModule$lambda$3((EmailCommunicationsToggleViewModel) obj2,
                        (EmailCommunicationsToggleModel) obj);
            case 25:
                // Pairs the captured RadarSettingsViewModel with each OverlayConfiguration passed
                // in.
                return RadarTimelineModuleKt.setupStateAndConfigure$lambda$10((RadarSettingsViewModel) obj2,
                        (OverlayConfiguration) obj);
            case 26:
                // The captured transformer is applied to each ForYouItem passed in.
                return RecommendationEngineDataTransformer.toForYouRecommendation$lambda$26$lambda$1((RecommendationEngineDataTransformer) obj2,
                        (ForYouItem) obj);
            case 27:
                // The captured CalendarImportRowStatus is applied to each CalendarImportRow
                // argument.
                return CalendarImportViewModel.rowInfoFor$applyRowStatus((CalendarImportRowStatus) obj2,
                        (CalendarImportRow) obj);
            case 28:
                return TravelTripHeaderKt.TravelTripHeader$lambda$13$lambda$11((TravelTripHeaderChip) obj2,
                        (SemanticsPropertyReceiver) obj);
            default:
                // Reached by every selector not listed above. Casting a non-Content UiState
                // argument throws ClassCastException.
                return TravelFlightSummaryViewModel.applyAlertToContent$lambda$5((TravelFlightSummaryAlert) obj2,
                        (TravelFlightSummaryViewModel.UiState.Content) obj);
        }
    }
}
