/*
 * Converts camera positions between the Pangea model and Mapbox, keeping the target and shifting
 * zoom by one, since Pangea zoom is one higher than Mapbox zoom.
 */
package com.weather.pangea.mapbox.camera;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.weather.pangea.mapbox.LatLngConverter;

final class CameraPositionConverter {

   private CameraPositionConverter() {
   }

   static CameraPosition convertToMapbox(com.weather.pangea.map.camera.CameraPosition pangeaCameraPosition) {

      // Clamped at zero, so zoom values under 1.0 don't round-trip: Pangea zoom 0.5 gives -0.5,
      // stored as 0.0, which converts back to 1.0.
      double mapboxZoom = Math.max(0.0, pangeaCameraPosition.getZoom() - 1.0);

      return new CameraPosition.Builder()
          .target(LatLngConverter.convertToMapbox(pangeaCameraPosition.getTarget()))
          .zoom(mapboxZoom)
          .build();
   }

   static com.weather.pangea.map.camera.CameraPosition convertToPangea(
       final CameraPosition mapboxCameraPosition) {

      // Implement one-based zoom
      double zoom = mapboxCameraPosition.zoom + 1.0;

      return new CameraPositionBuilder()
          .setZoom(zoom)
          .setTarget(LatLngConverter.convertToPangea(mapboxCameraPosition.target))
          .build();
   }
}
