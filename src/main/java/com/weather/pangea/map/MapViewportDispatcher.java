/*
 * Turns one integer into one of thirty fixed routes for a one-argument callback. invoke switches
 * on the index given at construction, casts the argument to the type that route expects, and
 * returns whatever the static handler returns. No other state is kept, so one instance can be
 * reused for any number of calls, and two instances with the same index behave alike. The index
 * must be chosen to match the type of argument the caller will pass.
 */
package com.weather.pangea.map;

import com.mapbox.geojson.Feature;
import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings;
import com.weather.pangea.cache.Buffer;
import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.mapbox.grid.AbstractMapboxTiledGridAdapter;
import com.weather.pangea.mapbox.internal.AndroidMapboxLocationPluginKt;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleKt;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleSourceExtKt;
import com.weather.pangea.mapbox.internal.FillExtrusionLayer;
import com.weather.pangea.mapbox.internal.LineLayer;
import com.weather.pangea.mapbox.internal.MapboxLayer;
import com.weather.pangea.mapbox.internal.SymbolLayer;
import com.weather.pangea.mapbox.overlay.DataDrivenLayersKt;
import com.weather.pangea.mapbox.overlay.MapboxShapeAdapter;
import com.weather.pangea.mapbox.particle.ParticleFetcher;
import com.weather.pangea.mapbox.particle.SpeedDirectionExperimentalParticleAdapter;
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset;
import com.weather.pangea.time.TimeSpan;

import kotlin.jvm.functions.Function1;

/** Stateless callback that dispatches its argument to a static handler chosen by index. */
public final class MapViewportDispatcher implements Function1 {
    /**
     * Route selector fixed at construction; 0 through 28 pick a named case, and every other value,
     * including negatives, falls to the last handler.
     */
    public final int index;

    public MapViewportDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case labels, not the numeric suffixes in handler names, decide the route: index 1
        // reaches onAttachFlag15 and index 2 reaches onAttachFlag4.
        switch (this.index) {
            case 0:
                return MapViewport.onAttachWithToFlag((Boolean) obj);
            case 1:
                return MapViewport.onAttachFlag15((Boolean) obj);
            case 2:
                return MapViewport.onAttachFlag4((Boolean) obj);
            case 3:
                return MapViewport.onAttachFlag6((Boolean) obj);
            case 4:
                return MapViewport.onAttachFlag3((Boolean) obj);
            case 5:
                return MapViewport.onAttachFlag11((Boolean) obj);
            case 6:
                return MapViewport.onAttachFlag8((Boolean) obj);
            case 7:
                return MapViewport.onAttachFlag10((Boolean) obj);
            case 8:
                return MapViewport.onAttachFlag5((Boolean) obj);
            case 9:
                return MapViewport.onAttachFlag9((Boolean) obj);
            case 10:
                return MapViewport.onAttachFlag12((Boolean) obj);
            case 11:
                return MapViewport.onAttachFlag7((Boolean) obj);
            case 12:
                // Indices 12 and 14 both expect a DoubleRange; a TimeSpan or any other object here
                // fails the cast with ClassCastException before the handler runs.
                return MapViewportOptions.onPitchRange((DoubleRange) obj);
            case 13:
                return MapViewportOptions.onTimeSpan((TimeSpan) obj);
            case 14:
                return MapViewportOptions.onRollRange((DoubleRange) obj);
            case 15:
                return TransitionExtKt.toTransition((CameraOptions) obj);
            case 16:
                return AbstractMapboxTiledGridAdapter.checkAllVisible((Buffer) obj);
            case 17:
                return AndroidMapboxLocationPluginKt.let((LocationComponentSettings.Builder) obj);
            case 18:
                // This route and index 28 pass the argument uncast, so any type reaches the
                // handler unchanged.
                return AndroidMapboxStyleKt.addOffline(obj);
            case 19:
                return AndroidMapboxStyleSourceExtKt.unpackTile((CanonicalTileID) obj);
            case 20:
                return DataDrivenLayersKt.configureLineLayer((LineLayer) obj);
            case 21:
                return DataDrivenLayersKt.configureFillExtrusionLayer((FillExtrusionLayer) obj);
            case 22:
                return DataDrivenLayersKt.configureSymbolLayer((SymbolLayer) obj);
            case 23:
                return DataDrivenLayersKt.configureSecondaryFillExtrusionLayer((FillExtrusionLayer) obj);
            case 24:
                return DataDrivenLayersKt.configureSecondarySymbolLayer((SymbolLayer) obj);
            case 25:
                return DataDrivenLayersKt.configureSecondaryLineLayer((LineLayer) obj);
            case 26:
                return MapboxShapeAdapter.configureShapeLayer((MapboxLayer) obj);
            case 27:
                return MapboxShapeAdapter.observeOverlayFeature((Feature) obj);
            case 28:
                return ParticleFetcher.matcher(obj);
            // Reached for index 29 and for any index outside 0 to 28; for example, new
            // MapViewportDispatcher(99) casts its argument to SpeedDirectionParticleTileset.
            default:
                return SpeedDirectionExperimentalParticleAdapter.onTileset((SpeedDirectionParticleTileset) obj);
        }
    }
}
