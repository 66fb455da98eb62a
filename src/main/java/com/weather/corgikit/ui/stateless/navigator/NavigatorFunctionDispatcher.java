/*
 * Packs thirty different three-argument callbacks into one Function1. Each instance holds two
 * captured values and an integer selector. invoke passes those two values plus its own single
 * argument to the static method the selector picks. The targets cover navigation registration,
 * notification and places list building, radar menus, ad views and tracing, map layers and
 * adapters, and feature validity checks. Instances share no state and need no call order; the only
 * contract is that the captured values and the invoke argument have the types the chosen branch
 * casts them to.
 */
package com.weather.corgikit.ui.stateless.navigator;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsState;
import com.weather.corgikit.ui.stateless.notifications.NotificationAlertItem;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarChicletRowData;
import com.weather.corgikit.ui.stateless.radar.RadarLayerChicletRowKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarOverlaysSectionData;
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;
import com.weather.helios.adManager.AppEvent;
import com.weather.helios.common.PerfMonitor;
import com.weather.helios.nativeAd.NativeAdViewComposeKt;
import com.weather.helios.nativeAd.NativeAdViewModel;
import com.weather.helios.ui.backfill.ImBackfillAdHostKt;
import com.weather.helios.ui.backfill.ImBackfillRequest;
import com.weather.helios.web.MonitorAdTraceRecorder;
import com.weather.helios.web.WebAdAssets;
import com.weather.helios.web.WebAdSession;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.pangea.data.Feature;
import com.weather.pangea.data.Validity;
import com.weather.pangea.geography.MercatorTileGrid;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerSlot;
import com.weather.pangea.layer.PushLayerSupport;
import com.weather.pangea.layer.grid.GridLayer;
import com.weather.pangea.layer.particle.ParticleMovement;
import com.weather.pangea.layer.raster.RasterLayer;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.mapbox.AbstractMapboxViewport;
import com.weather.pangea.mapbox.ImportContext;
import com.weather.pangea.mapbox.grid.MapboxGridContourAdapter;
import com.weather.pangea.mapbox.grid.MapboxTiledMultiPaletteGridAdapter;
import com.weather.pangea.mapbox.overlay.MapboxShapeAdapter;
import com.weather.pangea.mapbox.particle.BaseExperimentalParticleAdapter;
import com.weather.pangea.mapbox.serialization.ImportOptionsDto;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.source.feature.internal.TemporalTiledFeatureSourceSupportKt;
import com.weather.pangea.visual.GridContourStyle;
import com.weather.util.logging.Logger;
import com.weather.util.navigation.ListNavigationKt;
import com.weather.util.navigation.NavigationRoute;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.time.Instant;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

public final class NavigatorFunctionDispatcher implements Function1<Object, Object> {

    /**
     * Selects the branch of invoke and never changes after construction. Values 0 through 28 have
     * their own case. Every other value, including 29 and negatives, falls to the route-graph
     * branch at the end.
     */
    public final int kind;

    /**
     * First value handed to the selected method. Its required type depends on kind: for example a
     * NavigatorRegistry for kind 0, but a NavigationRoute array for the default branch.
     */
    public final Object target;

    /**
     * Second value handed to the selected method, cast per kind like target. Depending on kind it
     * is a callback, a state holder or plain data.
     */
    public final Object argument;

    /**
     * Parameters arrive as target, argument, kind, unlike the field order. The constructor checks
     * nothing, so callers that swap target and argument get a ClassCastException only when invoke
     * runs.
     */
    public NavigatorFunctionDispatcher(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts target, argument and value to the types the chosen method takes and returns whatever
     * it returns. Example: an instance built with (registry, key, 0) and invoked with a
     * DisposableEffectScope calls registerTargetEffect(registry, key, scope). A value of the wrong
     * type throws ClassCastException. Null passes every cast, so handling of null is left to the
     * called method.
     */
    public final Object invoke(final Object value) {
        switch (this.kind) {
            case 0: {
                return NavigatorTargetKt.registerTargetEffect((NavigatorRegistry)this.target, this.argument, (DisposableEffectScope)value);
            }
            case 1: {
                return LatestNotificationsKt.alertItemSemantics((NotificationAlertItem)this.target, (String)this.argument, (SemanticsPropertyReceiver)value);
            }
            case 2: {
                return LatestNotificationsKt.receivedAlertItems((ImmutableList)this.target, (LatestNotificationsState.Received)this.argument, (LazyListScope)value);
            }
            case 3: {
                return PlacesSearchScreenKt.placesListContent((PlacesSearchScreenData)this.target, (Function0)this.argument, (LazyListScope)value);
            }
            case 4: {
                // value is the new focus flag as a boxed Boolean. The cast keeps it boxed, so a
                // null here reaches onSearchFocusChanged unchanged.
                return PlacesSearchScreenKt.onSearchFocusChanged((PlacesSearchScreenData)this.target, (MutableState)this.argument, (Boolean)value);
            }
            case 5: {
                return PlacesSearchScreenKt.suggestionItems((ImmutableList)this.target, (PlacesSearchScreenData)this.argument, (LazyListScope)value);
            }
            case 6: {
                return RadarLayerChicletRowKt.chicletItems((RadarChicletRowData)this.target, (Function1)this.argument, (LazyListScope)value);
            }
            case 7: {
                return RadarMapMenuKt.overlaysSectionItems((RadarOverlaysSectionData)this.target, (RadarMapMenuActions)this.argument, (LazyListScope)value);
            }
            case 8: {
                // target is the coroutine scope and argument the sheet state, so the toggle call
                // gets both plus the Boolean from the caller.
                return RadarScreenKt.onBottomSheetToggle((CoroutineScope)this.target, (BottomSheetScaffoldState)this.argument, (Boolean)value);
            }
            case 9: {
                return PerfMonitor.onTraceAttributes((PerfMonitor)this.target, (String)this.argument, (Map)value);
            }
            case 10: {
                return NativeAdViewComposeKt.updateNativeAdView((State)this.target, (NativeAdViewModel)this.argument, (FrameLayout)value);
            }
            case 11: {
                return ImBackfillAdHostKt.onBackfillResult((Logger)this.target, (ImBackfillRequest)this.argument, (Boolean)value);
            }
            case 12: {
                return MonitorAdTraceRecorder.onSnapshotsUpdated((Map)this.target, (MonitorAdTraceRecorder)this.argument, (Map)value);
            }
            case 13: {
                return WebAdAssets.loadAsset((Context)this.target, (Logger)this.argument, (String)value);
            }
            case 14: {
                return WebAdViewComposeKt.bindSessionCallbacks((State)this.target, (WebAdSession.Callbacks)this.argument, (WebAdSession)value);
            }
            case 15: {
                return WebAdViewComposeKt.onAppEvent((Logger)this.target, (State)this.argument, (AppEvent)value);
            }
            case 16: {
                // value is the zoom level as a boxed Integer. The Function4 argument is passed
                // through to forEachTileAtZoom together with the grid.
                return MercatorTileGrid.forEachTileAtZoom((MercatorTileGrid)this.target, (Function4)this.argument, (Integer)value);
            }
            case 17: {
                return PushLayerSupport.onFetchProgress((PushLayerSupport)this.target, (Instant)this.argument, (FetchProgress)value);
            }
            case 18: {
                // The GridLayer and RasterLayer branches take a Unit value, so the caller's
                // argument carries no data. Only the captured layer and String matter.
                return GridLayer.onSourceUpdated((GridLayer)this.target, (String)this.argument, (Unit)value);
            }
            case 19: {
                return RasterLayer.onSourceUpdated((RasterLayer)this.target, (String)this.argument, (Unit)value);
            }
            case 20: {
                return MapViewport.addLayerToSlot((MapViewport)this.target, (Layer)this.argument, (LayerSlot)value);
            }
            case 21: {
                return MapboxGridContourAdapter.applyContourStyle((MapboxGridContourAdapter)this.target, (AbstractMapboxViewport)this.argument, (GridContourStyle)value);
            }
            case 22: {
                return MapboxTiledMultiPaletteGridAdapter.applyPalettes((MapboxTiledMultiPaletteGridAdapter)this.target, (AbstractMapboxViewport)this.argument, (List)value);
            }
            case 23: {
                // Here the captured callback is target and the adapter is argument. This reverses
                // the adapter-first order of branches 21 and 22; the vector branch 26 uses the
                // same reversed order.
                return MapboxShapeAdapter.updateShapes((Function1)this.target, (MapboxShapeAdapter)this.argument, (List)value);
            }
            case 24: {
                return BaseExperimentalParticleAdapter.onParticleMovement((BaseExperimentalParticleAdapter)this.target, (Function1)this.argument, (ParticleMovement)value);
            }
            case 25: {
                // value is a single Map.Entry; target and argument carry the ImportContext and the
                // LinkedHashMap passed alongside it.
                return ImportOptionsDto.importEntry((ImportContext)this.target, (LinkedHashMap)this.argument, (Map.Entry)value);
            }
            case 26: {
                return MapboxVectorAdapter.updateFeatures((Function1)this.target, (MapboxVectorAdapter)this.argument, (List)value);
            }
            case 27: {
                // Unlike most branches, target here is an Instant rather than an owner object. The
                // Validity and Feature follow it, and the result is whatever isFeatureValidAt
                // returns.
                return TemporalTiledFeatureSourceSupportKt.isFeatureValidAt((Instant)this.target, (Validity)this.argument, (Feature)value);
            }
            case 28: {
                return ListNavigationKt.routeListItems((List)this.target, (NavController)this.argument, (LazyListScope)value);
            }
            // Reached for kind 29 and for any value outside 0 to 28. target must then be a
            // NavigationRoute array, or the cast throws.
            default: {
                return ListNavigationKt.buildRouteGraph((NavigationRoute[])this.target, (NavHostController)this.argument, (NavGraphBuilder)value);
            }
        }
    }
}
