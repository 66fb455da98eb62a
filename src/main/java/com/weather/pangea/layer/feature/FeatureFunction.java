/*
 * Carries no state but its id and maps one value through a static function of a feature-related
 * class, with each id expecting its own input type.
 */
package com.weather.pangea.layer.feature;

import com.weather.pangea.data.DataTime;
import com.weather.pangea.data.Feature;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class FeatureFunction implements Function1 {
   public final int classId;

   public FeatureFunction(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object value) {
      // For example, id 2 requires a Double and id 3 or higher a DataTime, and any other type
      // throws ClassCastException.
      switch(this.classId) {
         case 0:
            return FeatureProcessWork.onFeature((Feature)value);
         case 1:
            return FeatureRenderer.fromOverlayGroup((OverlayGroup)value);
         case 2:
            return FeatureLayer.fromDouble((Double)value);
         default:
            return FeatureLayer.fromTime((DataTime)value);
      }
   }
}
