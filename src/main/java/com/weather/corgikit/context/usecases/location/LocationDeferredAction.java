/*
 * Bundles a deferred call that takes no arguments. The constructor stores a receiver and a
 * selector id. invoke later switches on that id, casts the receiver to the type one target method
 * expects, and returns that method's result. One class serves thirty call sites across
 * diagnostics, databases, server-driven UI modules, radar and ads. The id and the receiver's type
 * must therefore be chosen together, and nothing checks that pairing until invoke runs, where a
 * mismatch shows up as a ClassCastException.
 */
package com.weather.corgikit.context.usecases.location;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavHostController;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.weather.corgikit.diagnostics.MainDiagnosticsKt;
import com.weather.corgikit.location.MainLocationStoreRepository;
import com.weather.corgikit.location.database.LocationDatabase_Impl;
import com.weather.corgikit.maps.snapshot.MapSnapshotViewKt;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.network.alerts.V3AlertsHeadlinesService;
import com.weather.corgikit.network.tropical.MainTropicalTimesRepository;
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter;
import com.weather.corgikit.sdui.SnackBarViewModel;
import com.weather.corgikit.sdui.actions.ModalAction;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfIconKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.error.ErrorScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModuleViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDatabase_Impl;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDatabase_Impl;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.stories.database.StoriesDatabase_Impl;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.DeviceCalendarSource;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelScanLoadingIndicatorKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationCardData;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.view.DynamicExperienceSubTabNavigator;
import com.weather.corgikit.viewmodel.SduiStateViewModel;
import com.weather.experiments.MainExperiments;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ui.AdContainer;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.PersistentList;

public final class LocationDeferredAction implements Function0 {
    /**
     * Selects the target method. Values 0 to 28 pick an explicit case, and every other value,
     * including negatives, falls through to the banner case.
     */
    public final int id;
    /**
     * Typed as Object because its real type depends on id, for example a NavHostController for id
     * 1 or a SnackBarViewModel for id 8. The field is final, so repeated invokes reach the same
     * instance.
     */
    public final Object receiver;

    /**
     * The receiver comes first and the id second, the reverse of the field order. The receiver is
     * stored as given, with no null or type check.
     */
    public LocationDeferredAction(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Each case casts first and calls second, so a receiver of the wrong type fails at the
        // cast before any target code runs. A null receiver passes the cast and reaches the target
        // unchanged.
        switch (this.id) {
            case 0:
                return LocationUseCasesKt.resolveGoToSettingsPrompt((GoToSettingsPromptOutcome) this.receiver);
            case 1:
                return MainDiagnosticsKt.onDiagnosticsBack((NavHostController) this.receiver);
            case 2:
                return MainLocationStoreRepository.loadLocationStore((MainLocationStoreRepository) this.receiver);
            case 3:
                // Cases 3, 15, 18 and 20 pass a database implementation to a DAO factory. No
                // result is kept here, so every invoke calls the factory again.
                return LocationDatabase_Impl.createLocationDao((LocationDatabase_Impl) this.receiver);
            case 4:
                return MapSnapshotViewKt.openSnapshotUri((UriHandler) this.receiver);
            case 5:
                return V3AlertsHeadlinesService.buildApiDeferred((V3AlertsHeadlinesService) this.receiver);
            case 6:
                return MainTropicalTimesRepository.loadTropicalTimes((MainTropicalTimesRepository) this.receiver);
            case 7:
                return OngoingNotificationExecuter.runOngoingNotification((OngoingNotificationExecuter) this.receiver);
            case 8:
                return SnackBarViewModel.dismissSnackBar((SnackBarViewModel) this.receiver);
            case 9:
                // Id 9 casts to the Compose Dp type, so the receiver must be a Dp object rather
                // than a bare Float, or the cast fails.
                return ModalAction.identityDp((Dp) this.receiver);
            case 10:
                // The cast checks only that the receiver is a PersistentList, not the type of its
                // elements.
                return InformCarouselKt.getPreviewListSize((PersistentList) this.receiver);
            case 11:
                return SubtabShelfIconKt.onSubtabShelfClick((SubtabShelfData) this.receiver);
            case 12:
                return AlertDetailsPageModuleKt.refreshAd((HeliosCoreService) this.receiver);
            case 13:
                return DynamicExperienceModuleKt.getSubTabBarMode((ExpandableHeaderViewModel) this.receiver);
            case 14:
                return ErrorScreenModuleKt.onRefreshClick((LocalOnlyErrorModuleViewModel) this.receiver);
            case 15:
                return AlertSubscriptionDatabase_Impl.createAlertSubscriptionDao((AlertSubscriptionDatabase_Impl) this.receiver);
            case 16:
                return PremiumPerksParentPageKt.onPremiumPerksAction((PremiumPerksParentViewModel) this.receiver);
            case 17:
                return PasswordEditModuleKt.togglePasswordVisibility((AccountDetailsViewModel) this.receiver);
            case 18:
                return RoutinesDatabase_Impl.createRoutinesDao((RoutinesDatabase_Impl) this.receiver);
            case 19:
                return ConvectiveWatchCardKt.openEventTab((DynamicExperienceSubTabNavigator) this.receiver);
            case 20:
                return StoriesDatabase_Impl.createStoriesDao((StoriesDatabase_Impl) this.receiver);
            case 21:
                return DeviceCalendarSource.loadDeviceCalendars((DeviceCalendarSource) this.receiver);
            case 22:
                // The state object is held by reference, so each invoke hands the target the same
                // LottieAnimationState as it stands at call time.
                return TravelScanLoadingIndicatorKt.getAnimationProgress((LottieAnimationState) this.receiver);
            case 23:
                return NativeUIRouteHandlerKt.clearStackUnlessLanding((MainNavigation) this.receiver);
            case 24:
                return PlacesSearchRouteKt.closePlacesSearch((ComponentActivity) this.receiver);
            case 25:
                return OngoingNotificationKt.onOngoingNotificationClick((OngoingNotificationCardData) this.receiver);
            case 26:
                return RadarTimelineKt.togglePlayPause((RadarScreenActions) this.receiver);
            case 27:
                return SduiStateViewModel.createInternalState((SduiStateViewModel) this.receiver);
            case 28:
                return MainExperiments.loadExperiments((MainExperiments) this.receiver);
            // Catch-all for every id not listed above, so a wrong id silently runs the banner call
            // instead of failing.
            default:
                return AdContainer.Banner.loadBanner((AdContainer.Banner) this.receiver);
        }
    }
}
