/*
 * Computes download work for one fixed Tileset from three integers and a Size. classId chooses
 * among five calculators: one in TweeningPushLayerDelegate and two each in DownloadWorkKt and
 * RendererDownloadWorkCalculator. All five take the same arguments in the same order, so only the
 * id differs between them.
 */
package com.weather.pangea.layer;

import com.weather.pangea.core.Size;
import com.weather.pangea.mapbox.renderer.DownloadWorkKt;
import com.weather.pangea.mapbox.renderer.RendererDownloadWorkCalculator;
import com.weather.pangea.source.Tileset;

import kotlin.jvm.functions.Function4;

// Shared function object; classId selects which lambda body runs.
public final class TilesetDownloadFunction implements Function4 {
   public final int classId;
   public final Tileset tileset;

   public TilesetDownloadFunction(Tileset tileset, int classId) {
      this.classId = classId;
      this.tileset = tileset;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      // All four arguments are cast and unboxed before dispatch, so a null or wrongly typed
      // argument fails here whichever calculator would run.
      int id = this.classId;
      int firstValue = (Integer)first;
      int secondValue = (Integer)second;
      int thirdValue = (Integer)third;
      Size size = (Size)fourth;
      switch(id) {
         case 0:
            return TweeningPushLayerDelegate.downloadWork(this.tileset, firstValue, secondValue, thirdValue, size);
         case 1:
            return DownloadWorkKt.downloadWork(this.tileset, firstValue, secondValue, thirdValue, size);
         case 2:
            return DownloadWorkKt.otherDownloadWork(this.tileset, firstValue, secondValue, thirdValue, size);
         case 3:
            return RendererDownloadWorkCalculator.downloadWork(this.tileset, firstValue, secondValue, thirdValue, size);
         // Ids 4 and above all use otherDownloadWork of the renderer calculator.
         default:
            return RendererDownloadWorkCalculator.otherDownloadWork(this.tileset, firstValue, secondValue, thirdValue, size);
      }
   }
}
