/*
 * Routes thirty different zero-argument callbacks through one Function0 class. Each instance holds
 * one captured object and a kind number, and invoke casts that object to the type the selected
 * case needs, hands it to one static function and returns that result unchanged. The cases span ad
 * debugging, ad parameters, backfill content, geometry bounds, map rendering, purchases, theming,
 * media, persistence and several library helpers. Both fields are final, so an instance always
 * runs the same case against the same object.
 */
package com.weather.helios.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;

import com.moengage.campaigns.core.internal.repository.remote.RemoteRepositoryImpl;
import com.moengage.core.internal.notifier.activitystate.ActivityStateData;
import com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionPurchaseViewModel;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.helios.AdParameters;
import com.weather.helios.ui.backfill.ImBackfillAdHostKt;
import com.weather.pangea.core.coroutines.ResourceCleaner;
import com.weather.pangea.data.FeatureGroup;
import com.weather.pangea.geography.GeoCircle;
import com.weather.pangea.geography.GeoLine;
import com.weather.pangea.geography.GeoPolygon;
import com.weather.pangea.geography.MercatorTileGrid;
import com.weather.pangea.geography.MultiGeoCircle;
import com.weather.pangea.geography.MultiGeoLine;
import com.weather.pangea.geography.MultiGeoPoint;
import com.weather.pangea.geography.MultiGeoPolygon;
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
import com.weather.purchases.internal.repository.MainPurchasesRepository;
import com.weather.resources.AppColors;
import com.weather.resources.ThemeProviderKt;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.weatherkit.persistence.WeatherResponseCacheDatabase_Impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class AdUiThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Its real type depends on kind: for example, kind 4 needs a GeoCircle and kind 14 a
     * PaletteBuilder array. A mismatch is not detected at construction, only as a
     * ClassCastException when invoke runs.
     */
    public final Object target;

    public AdUiThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind values 0 through 28 select an explicit case. Every other value, such as 29 or -1,
        // falls to the default branch, which treats the target as a SheetState.
        switch (this.kind) {
            case 0:
                return AdDebugModuleKt.onReportClicked((AdDebugViewModel) this.target);
            case 1:
                return AdViewComposeKt.adParametersLambda((AdParameters) this.target);
            case 2:
                return ImBackfillAdHostKt.backfillContentLambda((Function2) this.target);
            case 3:
                // Kinds 3 through 11 all compute bounds for a geometry type, each calling the
                // computeBounds function of the same class it casts the target to.
                return FeatureGroup.computeBounds((FeatureGroup) this.target);
            case 4:
                return GeoCircle.computeBounds((GeoCircle) this.target);
            case 5:
                return GeoLine.computeBounds((GeoLine) this.target);
            case 6:
                return GeoPolygon.computeBounds((GeoPolygon) this.target);
            case 7:
                return MercatorTileGrid.computeBounds((MercatorTileGrid) this.target);
            case 8:
                return MultiGeoCircle.computeBounds((MultiGeoCircle) this.target);
            case 9:
                return MultiGeoLine.computeBounds((MultiGeoLine) this.target);
            case 10:
                return MultiGeoPoint.computeBounds((MultiGeoPoint) this.target);
            case 11:
                return MultiGeoPolygon.computeBounds((MultiGeoPolygon) this.target);
            case 12:
                return RadarRenderRepresentation.representationLambda((RadarRenderRepresentation) this.target);
            case 13:
                return CustomRasterSource.rasterSourceLambda((CustomRasterSource) this.target);
            case 14:
                // The target here is an array rather than a single object, so the caller must
                // capture the PaletteBuilder array itself.
                return AndroidRendererMultiPalette.buildPalettes((PaletteBuilder[]) this.target);
            case 15:
                return RendererTileCache.tileCacheLambda((RendererTileCache) this.target);
            case 16:
                return RendererMapboxPullAdapter.pullAdapterLambda((RendererMapboxPullAdapter) this.target);
            case 17:
                // Unlike most cases, the target is cast to a coroutine Job rather than to the
                // class whose function is called.
                return LoadingDataProgress.jobLambda((Job) this.target);
            case 18:
                return PackedTiledSourceSupport.resourceCleanerLambda((ResourceCleaner) this.target);
            case 19:
                return SunGridSource.sunGridLambda((SunGridSource) this.target);
            case 20:
                return Palette.paletteLambda((Palette) this.target);
            case 21:
                return MainPurchasesRepository.purchasesRepositoryLambda((MainPurchasesRepository) this.target);
            case 22:
                return ThemeProviderKt.appColorsLambda((AppColors) this.target);
            case 23:
                return MediaPlayerComposableKt.activityLambda((AppCompatActivity) this.target);
            case 24:
                return WeatherResponseCacheDatabase_Impl.databaseLambda((WeatherResponseCacheDatabase_Impl) this.target);
            case 25:
                return GlobalActivityStateNotifier.b((ActivityStateData) this.target);
            case 26:
                return RemoteRepositoryImpl.a((RemoteRepositoryImpl) this.target);
            case 27:
                return PremiumUpsellsModuleKt.reportIssueFromPurchase((SubscriptionPurchaseViewModel) this.target);
            case 28:
                return DefaultTwoRowsTopAppBarOverride.j((TwoRowsTopAppBarOverrideScope) this.target);
            // Catch-all branch: any kind number the switch does not list lands here. A wrongly
            // numbered callback therefore runs this body with a mismatched cast instead of being
            // rejected up front.
            default:
                return SheetState.a((SheetState) this.target);
        }
    }
}
