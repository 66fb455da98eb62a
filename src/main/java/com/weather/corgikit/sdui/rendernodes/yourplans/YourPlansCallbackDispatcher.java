/*
 * Routes a one-argument call to one of thirty static methods picked by selector, each receiving
 * the stored target as its first argument and the call's argument as its second. Selector and
 * target are final, so one instance always goes to the same method. invoke casts both values to
 * the types that case expects and returns the method's result unchanged. The cases cover
 * preference edits, map views, layer visibility, lifecycle and disposable effects, lazy-list
 * content, semantics, navigation options and Mapbox builders.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches single-argument lambdas that capture one receiver, by selector tag.
 * The captured receiver is passed as the first argument of the delegate method.
 */
public final class YourPlansCallbackDispatcher implements Function1 {
    /**
     * Values 0 to 28 pick their own case; any other value, negative or larger, runs the default
     * image-source case.
     */
    public final int selector;

    /**
     * Typed only as Object; its real type must match what the selector's case casts it to, or
     * invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second, so callers pass (target, tag).
     */
    public YourPlansCallbackDispatcher(final Object obj, final int i) {
        this.selector = i;
        this.target = obj;
    }

    /**
     * p0 is cast per case, so one instance accepts only its own case's argument type; for example
     * selector 20 needs a Boolean and fails on anything else.
     */
    @Override
    public final Object invoke(final Object p0) {
        final int i = this.selector;
        final Object obj = this.target;
        return switch (i) {
            // Case 0 pairs the engagement store with the preferences editor handed in as p0.
            case 0 -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansEngagementStore.applyEngagementEdit(
                    (com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansEngagementStore) obj,
                    (com.weather.util.persistance.preferences.Prefs.Editor) p0);

            case 1 -> com.weather.corgikit.sdui.utils.InteractiveMapKt.createMapView(
                    (com.weather.pangea.map.MapView) obj,
                    (android.content.Context) p0);

            // Cases 2, 3 and 16 take a Compose effect scope as the argument and the object they
            // act on as the stored target.
            case 2 -> com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt.onResumeEffect(
                    (com.weather.corgikit.ui.impl.places.PlacesSearchViewModel) obj,
                    (androidx.lifecycle.compose.LifecycleResumePauseEffectScope) p0);

            case 3 -> com.weather.corgikit.ui.impl.splash.SplashKt.startAndDisposeViewModel(
                    (com.weather.corgikit.ui.impl.splash.SplashErrorViewModel) obj,
                    (androidx.compose.runtime.DisposableEffectScope) p0);

            case 4 -> com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt.applyCollapseTranslation(
                    (com.weather.corgikit.ui.stateless.homescreen.HomeScreenState) obj,
                    (androidx.compose.ui.graphics.GraphicsLayerScope) p0);

            // Cases 5, 6, 7, 10 and 11 each take a LazyListScope, with a data object as target, so
            // the instance fits where a LazyListScope receiver function is expected.
            case 5 -> com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt.manageNotificationsPaneLazyContent(
                    (com.weather.corgikit.ui.stateless.notifications.ManageNotificationsData) obj,
                    (androidx.compose.foundation.lazy.LazyListScope) p0);

            case 6 -> com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt.significantWeatherSheetItemsLambda(
                    (com.weather.corgikit.ui.stateless.notifications.SignificantWeatherSheetData) obj,
                    (androidx.compose.foundation.lazy.LazyListScope) p0);

            case 7 -> com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt.deliveryTimeSheetItemsLambda(
                    (com.weather.corgikit.ui.stateless.notifications.DeliveryTimeSheetData) obj,
                    (androidx.compose.foundation.lazy.LazyListScope) p0);

            case 8 -> com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt.setToggleHeaderSemantics(
                    (com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData) obj,
                    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);

            case 9 -> com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt.setRoutinesSummaryCardSemantics(
                    (com.weather.corgikit.ui.stateless.notifications.RoutinesSummaryCardData) obj,
                    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);

            case 10 -> com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt.populateLocationList(
                    (com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData) obj,
                    (androidx.compose.foundation.lazy.LazyListScope) p0);

            case 11 -> com.weather.corgikit.ui.stateless.settings.LicensesScreenKt.addLicenseItems(
                    (com.weather.corgikit.ui.stateless.settings.LicensesScreenData) obj,
                    (androidx.compose.foundation.lazy.LazyListScope) p0);

            // Case 12 takes a boxed Boolean; a null argument passes the cast and reaches the
            // method as null.
            case 12 -> com.weather.corgikit.ui.stateless.settings.SettingsControlsKt.onChoiceTileChanged(
                    (com.weather.corgikit.ui.stateless.settings.SettingsChoiceTileData) obj,
                    (java.lang.Boolean) p0);

            // Case 13 holds a prompt value as target and takes the whole AppState as argument.
            case 13 -> com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel.applySmartRatingPrompt(
                    (com.weather.corgikit.context.AppState.SmartRatingPrompt) obj,
                    (com.weather.corgikit.context.AppState) p0);

            case 14 -> com.weather.corgikit.viewmodel.CorgiViewModel.clearStackIfOnboarded(
                    (com.weather.corgikit.viewmodel.CorgiViewModel) obj,
                    (androidx.navigation.NavOptionsBuilder) p0);

            case 15 -> com.weather.corgikit.viewmodel.SduiStateViewModel.resetState(
                    (com.weather.corgikit.viewmodel.SduiStateViewModel) obj,
                    (com.weather.corgikit.viewmodel.SduiState) p0);

            case 16 -> com.weather.corgikit.viewmodel.SduiViewModelKt.ownerDisposeEffect(
                    (com.weather.corgikit.viewmodel.DisposableViewModelOwner) obj,
                    (androidx.compose.runtime.DisposableEffectScope) p0);

            // Case 17 reverses the usual roles: the stored target is a Throwable and the argument
            // is a Map.
            case 17 -> com.weather.helios.config.CachingAdConfigsRepository.appendExceptionMessage(
                    (java.lang.Throwable) obj,
                    (java.util.Map) p0);

            // Case 18 takes a Throwable as the argument rather than as the target.
            case 18 -> com.weather.helios.module.mediaTrust.MediaFilterService.cancelRefreshJobs(
                    (com.weather.helios.module.mediaTrust.MediaFilterService) obj,
                    (java.lang.Throwable) p0);

            case 19 -> com.weather.helios.module.uid2.UID2Service.onIdentityGenerated(
                    (com.weather.helios.module.uid2.UID2Service) obj,
                    (com.uid2.UID2Manager.GenerateIdentityResult) p0);

            // Cases 20 to 23 share one shape, a layer as target and a Boolean as argument, across
            // four different layer classes.
            case 20 -> com.weather.pangea.layer.background.BackgroundLayer.setAdapterVisible(
                    (com.weather.pangea.layer.background.BackgroundLayer) obj,
                    (java.lang.Boolean) p0);

            case 21 -> com.weather.pangea.layer.debug.GraticuleLayer.setAdapterVisible(
                    (com.weather.pangea.layer.debug.GraticuleLayer) obj,
                    (java.lang.Boolean) p0);

            case 22 -> com.weather.pangea.layer.debug.MeridianLayer.updateAdapterVisibility(
                    (com.weather.pangea.layer.debug.MeridianLayer) obj,
                    (java.lang.Boolean) p0);

            case 23 -> com.weather.pangea.layer.debug.TileLayer.applyAdapterVisibility(
                    (com.weather.pangea.layer.debug.TileLayer) obj,
                    (java.lang.Boolean) p0);

            // Case 24 takes kotlin.Unit, so the argument carries no data and only the stored layer
            // matters.
            case 24 -> com.weather.pangea.layer.vector.VectorLayer.resetAndUpdate(
                    (com.weather.pangea.layer.vector.VectorLayer) obj,
                    (kotlin.Unit) p0);

            case 25 -> com.weather.pangea.map.MotionEventMapTouch.handleMotionEvent(
                    (com.weather.pangea.map.MotionEventMapTouch) obj,
                    (android.view.MotionEvent) p0);

            case 26 -> com.weather.pangea.mapbox.debug.OptionalPatternLineLayer.onSlotChanged(
                    (com.weather.pangea.mapbox.debug.OptionalPatternLineLayer) obj,
                    (java.lang.String) p0);

            case 27 -> com.weather.pangea.mapbox.debug.TileLayerGeometrySource.onTileRequested(
                    (com.weather.pangea.mapbox.debug.TileLayerGeometrySource) obj,
                    (com.mapbox.maps.CanonicalTileID) p0);

            case 28 -> com.weather.pangea.mapbox.internal.AndroidMapboxLocationPluginKt.showPuckSettings(
                    (com.weather.pangea.mapbox.internal.PuckConfiguration) obj,
                    (com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings.Builder) p0);

            // Runs for selector 29 and every value outside 0 to 28, so an unexpected tag lands
            // here and fails its cast unless the target is a GeoBounds.
            default -> com.weather.pangea.mapbox.internal.AndroidMapboxStyleSourceExtKt.applyImageSourceBounds(
                    (com.weather.pangea.geography.GeoBounds) obj,
                    (com.mapbox.maps.extension.style.sources.generated.ImageSource.Builder) p0);
        };
    }
}
