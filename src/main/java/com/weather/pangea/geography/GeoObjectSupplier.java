/*
 * Kotlin zero-argument supplier that casts one stored target to the type its variant expects and
 * passes it to a static helper. Variants 0 to 7 compute bounds for circle, line, polygon, tile
 * grid and multi-geometry types. Variants 8 to 16 run renderer, tile cache, loading and palette
 * steps. Variants 17 to 21 reach app service, theme, media and cache database helpers. Variants 22
 * and up go to messaging SDK, test in-app and snackbar helpers.
 */
package com.weather.pangea.geography;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.material3.SnackbarData;

import com.moengage.core.internal.model.analytics.UserSession;
import com.moengage.core.internal.notifier.Notifier;
import com.moengage.core.internal.notifier.appstate.AppStateObserver;
import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier;
import com.moengage.core.model.SdkState;
import com.moengage.inapp.internal.model.enums.SessionTerminationType;
import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.pangea.core.coroutines.ResourceCleaner;
import com.weather.pangea.internal.graphics.radar.RadarRenderRepresentation;
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource;
import com.weather.pangea.mapbox.internal.AndroidRendererMultiPalette;
import com.weather.pangea.mapbox.internal.RendererTileCache;
import com.weather.pangea.mapbox.renderer.RendererMapboxPullAdapter;
import com.weather.pangea.renderer.PaletteBuilder;
import com.weather.pangea.source.LoadingDataProgress;
import com.weather.pangea.source.grid.PackedTiledSourceSupport;
import com.weather.pangea.source.grid.SunGridSource;
import com.weather.pangea.visual.Palette;
import com.weather.performance.NewRelicInitialization;
import com.weather.purchases.internal.repository.MainPurchasesRepository;
import com.weather.resources.AppColors;
import com.weather.resources.ThemeProviderKt;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.weatherkit.persistence.WeatherResponseCacheDatabase_Impl;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.serialization.json.JsonObject;

public final class GeoObjectSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Must be an instance of the type cast in the matching case, for example a GeoLine for variant
     * 1 or a PaletteBuilder array for variant 10; a wrong type throws ClassCastException on
     * invoke, not in the constructor.
     */
    public final Object target;

    public GeoObjectSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Values above 28 and negatives fall to the default branch, which expects an
        // AppStateObserver.
        switch (this.variant) {
            case 0:
                // Variants 0 and 4 both take center-based bounds, one for a single circle and one
                // for a multi-circle.
                return GeoCircle.centerBoundsLambda((GeoCircle) this.target);
            case 1:
                return GeoLine.createBoundsLambda((GeoLine) this.target);
            case 2:
                return GeoPolygon.boundsOfFirstLineLambda((GeoPolygon) this.target);
            case 3:
                return MercatorTileGrid.computeBoundsLambda((MercatorTileGrid) this.target);
            case 4:
                return MultiGeoCircle.centerBoundsLambda((MultiGeoCircle) this.target);
            case 5:
                return MultiGeoLine.boundsLambda((MultiGeoLine) this.target);
            case 6:
                return MultiGeoPoint.boundsLambda((MultiGeoPoint) this.target);
            case 7:
                return MultiGeoPolygon.boundsLambda((MultiGeoPolygon) this.target);
            case 8:
                // Cases 8 to 12 act on a renderer-side object; each invoke runs the helper again,
                // so repeated calls repeat the work.
                return RadarRenderRepresentation.onDeinitializeLambda((RadarRenderRepresentation) this.target);
            case 9:
                return CustomRasterSource.initTransparentImageLambda((CustomRasterSource) this.target);
            case 10:
                return AndroidRendererMultiPalette.deinitializeLambda((PaletteBuilder[]) this.target);
            case 11:
                return RendererTileCache.cancelAllLambda((RendererTileCache) this.target);
            case 12:
                return RendererMapboxPullAdapter.onDrawLambda((RendererMapboxPullAdapter) this.target);
            case 13:
                // Variant 13 stores a coroutine Job itself rather than its owner, so the supplier
                // keeps a reference to that Job for as long as it exists.
                return LoadingDataProgress.cancelLambda((Job) this.target);
            case 14:
                return PackedTiledSourceSupport.initRequestedLambda((ResourceCleaner) this.target);
            case 15:
                return SunGridSource.initFragmentChunksLambda((SunGridSource) this.target);
            case 16:
                return Palette.initUnitsLambda((Palette) this.target);
            case 17:
                return NewRelicInitialization.initializeLambda((NewRelicInitialization) this.target);
            case 18:
                return MainPurchasesRepository.initializeRevenueCatLambda((MainPurchasesRepository) this.target);
            case 19:
                // Variant 19 stores an AppColors value instead of a component, so it supplies the
                // colors object given at construction.
                return ThemeProviderKt.provideColorsLambda((AppColors) this.target);
            case 20:
                return MediaPlayerComposableKt.releaseForActivityLambda((AppCompatActivity) this.target);
            case 21:
                return WeatherResponseCacheDatabase_Impl.createDatabaseInstanceLambda((WeatherResponseCacheDatabase_Impl) this.target);
            case 22:
                // Cases 22 to 26 and the default reach messaging SDK helpers, with targets of user
                // session, SDK state, session termination type, tracking data, JSON object and app
                // state observer.
                return Notifier.o((UserSession) this.target);
            case 23:
                return Notifier.g((SdkState) this.target);
            case 24:
                return TestInAppEventHelper.f((SessionTerminationType) this.target);
            case 25:
                return TestInAppEventHelper.l((TestInAppEventTrackingData) this.target);
            case 26:
                return TestInAppHelper.h((JsonObject) this.target);
            case 27:
                return ToastsKt.onAppSnackbarDismissedLambda((AppSnackbar) this.target);
            case 28:
                return ToastsKt.onSnackbarDataDismissedLambda((SnackbarData) this.target);
            default:
                return GlobalAppStateNotifier.b((AppStateObserver) this.target);
        }
    }
}
