/*
 * Bundles thirty unrelated single-argument mappings from the particle, raster, vector, network,
 * overlay, source and transition code into one Kotlin Function1 type. No receiver is captured, so
 * each instance holds only the case number chosen at construction, and invoke is a pure dispatch:
 * it casts the argument to the type the chosen handler takes, calls that handler statically and
 * returns its result. The case number alone decides the behaviour, so renumbering the branches
 * changes what every existing instance does.
 */
package com.weather.pangea.mapbox.particle;

import com.weather.pangea.data.DataTile;
import com.weather.pangea.layer.particle.ParticleMovement;
import com.weather.pangea.mapbox.internal.MapboxLayer;
import com.weather.pangea.mapbox.raster.RasterFetcher;
import com.weather.pangea.mapbox.renderer.DataTileFetcher;
import com.weather.pangea.mapbox.renderer.DataTilePreloader;
import com.weather.pangea.mapbox.renderer.DownloadWork;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.pangea.network.AndroidHttpClientKt;
import com.weather.pangea.network.HttpClientOptions;
import com.weather.pangea.network.HttpRequestOptions;
import com.weather.pangea.network.HttpTestEngine;
import com.weather.pangea.overlay.AbstractOverlay;
import com.weather.pangea.overlay.CircleMarker;
import com.weather.pangea.overlay.MultiCircleMarker;
import com.weather.pangea.source.BlendingTileResultBuilder;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.source.NonBlendingTileResultBuilder;
import com.weather.pangea.source.PreloadTileResultBuilder;
import com.weather.pangea.source.Source;
import com.weather.pangea.source.TiledSourceSupport;
import com.weather.pangea.source.choropleth.ChoroplethSource;
import com.weather.pangea.source.image.HttpImageSource;
import com.weather.pangea.source.image.ImageSource;
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset;
import com.weather.pangea.source.particle.UVParticleTileset;
import com.weather.pangea.source.vector.StaticVectorSource;
import com.weather.pangea.source.vector.StaticVectorSourceOptions;
import com.weather.pangea.transition.KeyFrame;
import com.weather.pangea.transition.Transition;
import com.weather.pangea.transition.TransitionKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Stateless one-argument callback that forwards to the handler picked by {@code caseIndex}.
 */
public final class TileAdapterSelectorFunction implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 28 map to their own case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int caseIndex;

    public TileAdapterSelectorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return SpeedDirectionExperimentalParticleAdapter.mapTileset((SpeedDirectionParticleTileset) obj);
            case 1:
                return UVExperimentalParticleAdapter.mapTileset((UVParticleTileset) obj);
            case 2:
                return UVExperimentalParticleAdapter.filterTileset((UVParticleTileset) obj);
            case 3:
                return UVExperimentalParticleAdapter.mapMovement((ParticleMovement) obj);
            case 4:
                // Unlike most cases, the argument is passed on as a plain Object with no cast, so
                // any type reaches the handler here; cases 6 and 27 do the same.
                return RasterFetcher.mapRasterItem(obj);
            case 5:
                return DataTileFetcher.mapDownloadWork((DownloadWork) obj);
            case 6:
                return DataTilePreloader.mapPreloadItem(obj);
            case 7:
                return MapboxVectorAdapter.mapLayer((MapboxLayer) obj);
            case 8:
                // Case 8 takes HttpClientOptions while cases 9 and 19 to 21 take
                // HttpRequestOptions, so passing the other options type throws ClassCastException
                // before the handler runs.
                return AndroidHttpClientKt.configureClient((HttpClientOptions) obj);
            case 9:
                return HttpTestEngine.handleRequest((HttpRequestOptions) obj);
            case 10:
                return AbstractOverlay.mapRange((IntRange) obj);
            case 11:
                // A cast to Double accepts null, so a null argument reaches the handler unboxed;
                // cases 12 and 26 take the same path.
                return CircleMarker.mapValue((Double) obj);
            case 12:
                return MultiCircleMarker.mapValue((Double) obj);
            case 13:
                return BlendingTileResultBuilder.mapTile((DataTile) obj);
            case 14:
                return NonBlendingTileResultBuilder.mapTile((DataTile) obj);
            case 15:
                return PreloadTileResultBuilder.mapTile((DataTile) obj);
            case 16:
                // The argument is cast to a raw List, so its element types are not checked here.
                return Source.mapList((List) obj);
            case 17:
                return TiledSourceSupport.mapNumber((Integer) obj);
            case 18:
                // Cases 18 and 22 both receive a FetchProgress but route it to different sources'
                // handlers.
                return ChoroplethSource.onFetchProgress((FetchProgress) obj);
            case 19:
                return HttpImageSource.adjustRequest((HttpRequestOptions) obj);
            case 20:
                return HttpImageSource.prepareRequest((HttpRequestOptions) obj);
            case 21:
                return HttpImageSource.buildRequest((HttpRequestOptions) obj);
            case 22:
                return ImageSource.onFetchProgress((FetchProgress) obj);
            case 23:
                return StaticVectorSource.convertString((String) obj);
            case 24:
                return StaticVectorSource.parseString((String) obj);
            case 25:
                return StaticVectorSourceOptions.parseString((String) obj);
            case 26:
                return KeyFrame.mapValue((Double) obj);
            case 27:
                return Transition.mapValue(obj);
            case 28:
                return TransitionKt.mapIntValue((Integer) obj);
            // Every index not matched above lands here, so an out-of-range caseIndex behaves as
            // case 29 and expects an Integer argument.
            default:
                return TransitionKt.mapIntIndex((Integer) obj);
        }
    }
}
