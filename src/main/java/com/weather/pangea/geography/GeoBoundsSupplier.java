/*
 * Holds one GeoBounds and returns one of its four quadrants, computed by GeoQuadTree, on each
 * invoke rather than when the supplier is built.
 */
package com.weather.pangea.geography;

import kotlin.jvm.functions.Function0;

// Shared function object; classId selects which lambda body runs.
public final class GeoBoundsSupplier implements Function0 {
   public final int classId;
   public final GeoBounds bounds;

   public GeoBoundsSupplier(GeoBounds bounds, int classId) {
      this.classId = classId;
      this.bounds = bounds;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 2 pick the first three quadrants, and every other id, not just 3, yields the
      // fourth.
      switch(this.classId) {
         case 0:
            return GeoQuadTree.firstQuadrant(this.bounds);
         case 1:
            return GeoQuadTree.secondQuadrant(this.bounds);
         case 2:
            return GeoQuadTree.thirdQuadrant(this.bounds);
         default:
            return GeoQuadTree.fourthQuadrant(this.bounds);
      }
   }
}
