/*
 * Pairs a stored target object with a later argument and routes both to one of thirty static
 * handlers picked by an index given at construction. Because the target is held as Object, each
 * case casts it to the type its handler expects, so the creator must pair the index with a target
 * of matching type. invoke casts the target before the argument, then returns the handler's result
 * unchanged. Both fields are final, so one instance always calls the same handler with the same
 * target.
 */
package com.weather.pangea.map;

import android.view.MotionEvent;

import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.extension.style.sources.generated.ImageSource;
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings;
import com.weather.pangea.core.coroutines.ResourceCleaner;
import com.weather.pangea.data.DataTile;
import com.weather.pangea.data.TimeSequence;
import com.weather.pangea.geography.GeoBounds;
import com.weather.pangea.mapbox.debug.OptionalPatternLineLayer;
import com.weather.pangea.mapbox.debug.TileLayerGeometrySource;
import com.weather.pangea.mapbox.internal.AndroidMapboxLocationPluginKt;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleSourceExtKt;
import com.weather.pangea.mapbox.internal.PuckConfiguration;
import com.weather.pangea.mapbox.overlay.DataDrivenLayers;
import com.weather.pangea.mapbox.overlay.GeoJsonKt;
import com.weather.pangea.mapbox.raster.RasterFetcher;
import com.weather.pangea.overlay.AbstractOverlay;
import com.weather.pangea.overlay.MultiCircleMarker;
import com.weather.pangea.overlay.MultiTextLine;
import com.weather.pangea.overlay.MultiTextMarker;
import com.weather.pangea.overlay.TextLine;
import com.weather.pangea.overlay.TextMarker;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.source.LoadingDataTileCache;
import com.weather.pangea.source.LoadingRadarCache;
import com.weather.pangea.source.TiledSourceSupport;
import com.weather.pangea.source.Tileset;
import com.weather.pangea.source.grid.PackedLoadingDataTileCache;
import com.weather.pangea.source.grid.PackedTiledSourceSupport;
import com.weather.pangea.source.grid.SunGridSource;
import com.weather.pangea.source.grid.SunPackedSource;
import com.weather.pangea.source.image.TemporalImageSource;
import com.weather.pangea.source.radar.SunRadarSiteFeatureSource;
import com.weather.pangea.source.vector.StaticVectorSource;
import com.weather.pangea.source.vector.SunVectorSource;
import com.weather.pangea.time.AnimationAnimatorMode;
import com.weather.pangea.time.Playhead;
import com.weather.pangea.visual.FillStyle;
import com.weather.pangea.visual.LineStyle;
import com.weather.pangea.visual.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback bound to a target object; the index selects which static handler receives both. */
public final class TargetDispatcher implements Function1 {
    /**
     * Held untyped; its real type is checked only when invoke runs, not when the dispatcher is
     * built, so a mismatched target surfaces later as ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the route; 0 to 28 name a case, and every other value, negatives included, takes the
     * default Playhead route.
     */
    public final int index;

    public TargetDispatcher(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Java evaluates arguments left to right, so in each case a wrong target type fails before
        // the argument is cast; for example, index 21 with a Playhead target throws before the
        // DataTile cast is reached.
        switch (this.index) {
            case 0:
                return MotionEventMapTouch.onEnableMotionEvent((MotionEventMapTouch) this.target, (MotionEvent) obj);
            case 1:
                return OptionalPatternLineLayer.attachPattern((OptionalPatternLineLayer) this.target, (String) obj);
            case 2:
                return TileLayerGeometrySource.attachTile((TileLayerGeometrySource) this.target, (CanonicalTileID) obj);
            case 3:
                return AndroidMapboxLocationPluginKt.configurePuck((PuckConfiguration) this.target, (LocationComponentSettings.Builder) obj);
            case 4:
                // Index 4 binds a GeoBounds and expects an ImageSource.Builder; indices 6 to 8
                // likewise pair a style target with a StringBuilder argument.
                return AndroidMapboxStyleSourceExtKt.applyImageBounds((GeoBounds) this.target, (ImageSource.Builder) obj);
            case 5:
                return DataDrivenLayers.handleLayerId((DataDrivenLayers) this.target, (String) obj);
            case 6:
                return GeoJsonKt.appendLineStyleOptions((LineStyle) this.target, (StringBuilder) obj);
            case 7:
                return GeoJsonKt.appendTextStyleOptions((TextStyle) this.target, (StringBuilder) obj);
            case 8:
                return GeoJsonKt.appendFillStyleOptions((FillStyle) this.target, (StringBuilder) obj);
            case 9:
                return RasterFetcher.onFetchProgress((RasterFetcher) this.target, (FetchProgress) obj);
            case 10:
                // The only route here that passes the argument uncast, so any object or null
                // reaches applyDrawStyle.
                return AbstractOverlay.applyDrawStyle((AbstractOverlay) this.target, obj);
            case 11:
                return MultiCircleMarker.applyRadiusPixels((MultiCircleMarker) this.target, (Double) obj);
            case 12:
                return MultiTextLine.refreshGeometryAnchorText((MultiTextLine) this.target, (String) obj);
            case 13:
                return MultiTextMarker.refreshGeometryAnchorText((MultiTextMarker) this.target, (String) obj);
            case 14:
                return TextLine.refreshGeometryAnchorText((TextLine) this.target, (String) obj);
            case 15:
                return TextMarker.refreshGeometryAnchorText((TextMarker) this.target, (String) obj);
            case 16:
                // Indices 16 to 20 and the default all expect an Integer argument; passing a Long
                // or Double fails the cast, since Java does not widen boxed types.
                return LoadingDataTileCache.handleTileUpdate((LoadingDataTileCache) this.target, (Integer) obj);
            case 17:
                return LoadingRadarCache.onStartLoading((LoadingRadarCache) this.target, (Integer) obj);
            case 18:
                return TiledSourceSupport.handleValue((TiledSourceSupport) this.target, (Integer) obj);
            case 19:
                return PackedLoadingDataTileCache.handleValue((PackedLoadingDataTileCache) this.target, (Integer) obj);
            case 20:
                return PackedTiledSourceSupport.observeWindowIndex((PackedTiledSourceSupport) this.target, (Integer) obj);
            case 21:
                // Unlike its neighbours, this route binds a ResourceCleaner rather than a
                // PackedTiledSourceSupport, even though the handler is declared on
                // PackedTiledSourceSupport.
                return PackedTiledSourceSupport.reduceTile((ResourceCleaner) this.target, (DataTile) obj);
            case 22:
                return SunGridSource.onActivateSignal((SunGridSource) this.target, (Unit) obj);
            case 23:
                return SunPackedSource.onActivateSignal((SunPackedSource) this.target, (Unit) obj);
            case 24:
                return TemporalImageSource.onTimeSequence((TemporalImageSource) this.target, (TimeSequence) obj);
            case 25:
                return SunRadarSiteFeatureSource.onActivateSignal((SunRadarSiteFeatureSource) this.target, (Unit) obj);
            case 26:
                return StaticVectorSource.cacheTilesetManifest((StaticVectorSource) this.target, (Tileset) obj);
            case 27:
                return SunVectorSource.observeTileDataSignal((SunVectorSource) this.target, (Unit) obj);
            case 28:
                // Index 28 expects a Double argument; an Integer value here throws
                // ClassCastException rather than being converted.
                return AnimationAnimatorMode.onForwardsTiming((AnimationAnimatorMode) this.target, (Double) obj);
            default:
                // Reached for index 29 and for any other unlisted value, so a stray index ends
                // here, with the target cast to Playhead.
                return Playhead.handleValue((Playhead) this.target, (Integer) obj);
        }
    }
}
