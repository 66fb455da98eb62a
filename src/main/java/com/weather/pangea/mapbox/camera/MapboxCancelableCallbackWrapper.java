/*
 * Adapts an optional Pangea callback to Mapbox's callback interface, forwarding cancel and finish
 * only when a callback was given, so move commands can pass null.
 */
package com.weather.pangea.mapbox.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.map.camera.CancelableCallback;

class MapboxCancelableCallbackWrapper implements MapboxMap.CancelableCallback {
   private final CancelableCallback wrappedCallback;

   MapboxCancelableCallbackWrapper(CancelableCallback wrappedCallback) {
      this.wrappedCallback = wrappedCallback;
   }

   @Override
   public void onCancel() {
      if (wrappedCallback != null) {
         wrappedCallback.onCancel();
      }
   }

   @Override
   public void onFinish() {
      if (wrappedCallback != null) {
         wrappedCallback.onFinish();
      }
   }
}
