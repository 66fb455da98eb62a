/*
 * Routes overlays, features and feature groups to a captured FeatureRenderer, with two separate
 * handlers each for features and for groups. The id, not the value's runtime type, decides which
 * handler runs.
 */
package com.weather.pangea.layer.feature;

import com.weather.pangea.data.Feature;
import com.weather.pangea.data.FeatureGroup;
import com.weather.pangea.overlay.Overlay;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class FeatureRendererFunction implements Function1 {
   public final int classId;
   public final FeatureRenderer renderer;

   public FeatureRendererFunction(FeatureRenderer renderer, int classId) {
      this.classId = classId;
      this.renderer = renderer;
   }

   @Override
   public final Object invoke(Object value) {
      // A Feature sent with id 0 is cast to Overlay and throws unless it is one, so the id must
      // match the kind of value the caller sends.
      switch(this.classId) {
         case 0:
            return FeatureRenderer.onOverlay(this.renderer, (Overlay)value);
         case 1:
            return FeatureRenderer.onFeature(this.renderer, (Feature)value);
         case 2:
            return FeatureRenderer.onOtherFeature(this.renderer, (Feature)value);
         case 3:
            return FeatureRenderer.onGroup(this.renderer, (FeatureGroup)value);
         // Every id from 4 upward reaches onOtherGroup.
         default:
            return FeatureRenderer.onOtherGroup(this.renderer, (FeatureGroup)value);
      }
   }
}
