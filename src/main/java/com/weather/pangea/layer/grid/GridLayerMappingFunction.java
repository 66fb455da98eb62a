/*
 * Gathers stateless one-argument mappings for many layer types into one function class indexed by
 * classId. The inputs include fetch progress, features, calculated doubles, ranges, doubles,
 * overlays, data times, integers, map regions and booleans, and each is cast to what its target
 * needs. An instance holds nothing but its id.
 */
package com.weather.pangea.layer.grid;

import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.data.DataTime;
import com.weather.pangea.data.Feature;
import com.weather.pangea.layer.heatmap.HeatmapLayer;
import com.weather.pangea.layer.heatmap.HeatmapLayerOptions;
import com.weather.pangea.layer.image.ImageLayer;
import com.weather.pangea.layer.image.ImageLayer$pushSupport$1;
import com.weather.pangea.layer.overlay.OverlayLayer;
import com.weather.pangea.layer.radar.RadarLayer;
import com.weather.pangea.layer.radar.RadarPushDelegate;
import com.weather.pangea.layer.raster.RasterLayer;
import com.weather.pangea.layer.raster.RasterLayer$adapter$2$1;
import com.weather.pangea.map.MapRegion;
import com.weather.pangea.map.MapViewport;
import com.weather.pangea.overlay.Overlay;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.visual.CalculatedDouble;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class GridLayerMappingFunction implements Function1 {
   public final int classId;

   public GridLayerMappingFunction(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object value) {
      // Ids 0, 1, 8, 12, 13 and 18 all take FetchProgress, for the grid, packed, image, radar and
      // raster layers, and radar has two of them with different handlers.
      switch(this.classId) {
         case 0:
            return GridLayer$adapter$2$2.onProgress((FetchProgress)value);
         case 1:
            return PackedLayer$pushSupportDelegate$1.onProgress((FetchProgress)value);
         case 2:
            return HeatmapLayer.fromFeature((Feature)value);
         case 3:
            return HeatmapLayer.fromCalculated((CalculatedDouble)value);
         case 4:
            return HeatmapLayerOptions.fromFeature((Feature)value);
         case 5:
            return ImageLayer.fromRange((DoubleRange)value);
         case 6:
            return ImageLayer.fromDouble((Double)value);
         case 7:
            return ImageLayer.fromOtherDouble((Double)value);
         case 8:
            return ImageLayer$pushSupport$1.onProgress((FetchProgress)value);
         case 9:
            return OverlayLayer.fromOverlay((Overlay)value);
         case 10:
            // Ids 10 and 14 both take DataTime but reach the radar and raster handlers
            // respectively, so the id alone selects the layer even where the input types match.
            return RadarLayer.fromTime((DataTime)value);
         case 11:
            return RadarLayer.fromInt((Integer)value);
         case 12:
            return RadarPushDelegate.onProgress((FetchProgress)value);
         case 13:
            return RadarPushDelegate.onOtherProgress((FetchProgress)value);
         case 14:
            return RasterLayer.fromTime((DataTime)value);
         case 15:
            return RasterLayer.fromRange((DoubleRange)value);
         case 16:
            return RasterLayer.fromDouble((Double)value);
         case 17:
            return RasterLayer.fromOtherDouble((Double)value);
         case 18:
            return RasterLayer$adapter$2$1.onProgress((FetchProgress)value);
         // Ids 19 to 29 all target MapViewport with eight Boolean handlers and three MapRegion
         // handlers interleaved, so the ids are not grouped by input type.
         case 19:
            return MapViewport.firstFlag((Boolean)value);
         case 20:
            return MapViewport.secondFlag((Boolean)value);
         case 21:
            return MapViewport.firstRegion((MapRegion)value);
         case 22:
            return MapViewport.secondRegion((MapRegion)value);
         case 23:
            return MapViewport.thirdRegion((MapRegion)value);
         case 24:
            return MapViewport.thirdFlag((Boolean)value);
         case 25:
            return MapViewport.fourthFlag((Boolean)value);
         case 26:
            return MapViewport.fifthFlag((Boolean)value);
         case 27:
            return MapViewport.sixthFlag((Boolean)value);
         case 28:
            return MapViewport.seventhFlag((Boolean)value);
         // Every id of 29 or more maps through eighthFlag, so an out-of-range id casts its value
         // to Boolean instead of failing the switch.
         default:
            return MapViewport.eighthFlag((Boolean)value);
      }
   }
}
