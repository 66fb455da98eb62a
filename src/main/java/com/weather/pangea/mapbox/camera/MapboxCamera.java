/*
 * Implements the Pangea camera on a Mapbox map view, converting positions through
 * CameraPositionConverter and LatLngConverter. Until the MapboxMap arrives through a sticky ready
 * event, every query returns null and a move request is held as a single pending command, with a
 * newer move cancelling the held one. Once the map is set, moves run at once, and any move held
 * from before is run through the handler after the ready event.
 */
package com.weather.pangea.mapbox.camera;

import android.graphics.PointF;
import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.camera.AbstractCamera;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CameraPositionBuilder;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.map.camera.HorizontalDirection;
import com.weather.pangea.map.camera.VerticalDirection;
import com.weather.pangea.mapbox.LatLngConverter;
import com.weather.pangea.mapbox.internal.MapboxReadyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The camera implementation backed by Mapbox Maps.
 */
@MainThread
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MapboxCamera extends AbstractCamera {
   private final MapView mapView;

   /**
    * Holds at most one move waiting for the map; cleared once it runs or is cancelled, so no
    * command runs twice.
    */
   private MapboxCameraMoveCommand latestCommand;

   /**
    * Null until onMapboxMapReady sets it; each query and executeCommand check it first.
    */
   private MapboxMap mapboxMap;

   /**
    * Defers the held move after the map becomes ready; the public constructor's default Handler is
    * bound to the constructing thread's looper.
    */
   private final Handler handler;

   public MapboxCamera(@NonNull MapView mapView, @NonNull PangeaConfig pangeaConfig) {
      this(mapView, pangeaConfig, new Handler());
   }

   @VisibleForTesting
   MapboxCamera(@NonNull MapView mapView, @NonNull PangeaConfig pangeaConfig, Handler handler) {
      super(Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null").getEventBus());

      this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
      this.handler = handler;
   }

   /**
    * Tells the superseded command's callback it was cancelled before dropping the command.
    */
   private void cancelCommand() {
      if (latestCommand != null) {
         latestCommand.getCallback().onCancel();
         latestCommand = null;
      }
   }

   /**
    * Runs only when both the map and a command exist; otherwise the command stays held for the
    * ready event.
    */
   private void executeCommand() {
      if (mapboxMap != null && latestCommand != null) {
         latestCommand.execute(mapboxMap);
         latestCommand = null;
      }
   }

   @Nullable
   @Override
   public CameraPosition getCurrentPosition() {

      if (mapboxMap != null) {
         return CameraPositionConverter.convertToPangea(mapboxMap.getCameraPosition());
      }

      return null;
   }

   @Nullable
   @Override
   public CameraPosition getPositionFor(
       LatLngBounds latLngBounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
      if (mapboxMap != null) {
         com.mapbox.mapboxsdk.geometry.LatLngBounds mapboxBounds =
             LatLngConverter.convertBoundsToMapbox(latLngBounds);

         // Padding goes in left, top, right, bottom order; a null result from Mapbox leads to a
         // null return.
         com.mapbox.mapboxsdk.camera.CameraPosition position =
             mapboxMap.getCameraForLatLngBounds(mapboxBounds, new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom});

         if (position != null) {
            return CameraPositionConverter.convertToPangea(position);
         }
      }

      return null;
   }

   @Nullable
   @Override
   public CameraPosition getPositionForZoomIn() {
      if (mapboxMap != null) {
         com.mapbox.mapboxsdk.camera.CameraPosition position =
             CameraUpdateFactory.zoomIn().getCameraPosition(mapboxMap);

         // Unlike getPositionFor, a missing Mapbox position here is a state failure rather than a
         // null return.
         Preconditions.checkState(position != null, "Mapbox cannot create a camera position");

         return CameraPositionConverter.convertToPangea(position);
      }

      return null;
   }

   @Nullable
   @Override
   public CameraPosition getPositionForZoomOut() {
      if (mapboxMap != null) {
         com.mapbox.mapboxsdk.camera.CameraPosition position =
             CameraUpdateFactory.zoomOut().getCameraPosition(mapboxMap);

         Preconditions.checkState(position != null, "Mapbox cannot create a camera position");

         return CameraPositionConverter.convertToPangea(position);
      }

      return null;
   }

   @Nullable
   @Override
   public CameraPosition getPositionPaged(HorizontalDirection horizontalDirection, VerticalDirection verticalDirection) {

      if (mapboxMap != null) {

         com.mapbox.mapboxsdk.camera.CameraPosition mapboxCamera = mapboxMap.getCameraPosition();
         Projection mapboxProjection = mapboxMap.getProjection();

         // Paging projects the current target to screen pixels, shifts it by offsets derived from
         // the view's width and height, and projects back to a coordinate, keeping the zoom.
         PointF targetScreenLoc = mapboxProjection.toScreenLocation(mapboxCamera.target);

         targetScreenLoc.x += getHorizontalOffset(mapView.getWidth(), horizontalDirection);
         targetScreenLoc.y += getVerticalOffset(mapView.getHeight(), verticalDirection);

         LatLng offsetTarget = mapboxProjection.fromScreenLocation(targetScreenLoc);

         // Adds one by hand for the same one-based zoom convertToPangea applies, e.g. Mapbox zoom
         // 4.0 gives Pangea zoom 5.0.
         double zoom = mapboxCamera.zoom + 1.0;

         CameraPosition pangeaPosition = new CameraPositionBuilder()
             .setTarget(LatLngConverter.convertToPangea(offsetTarget))
             .setZoom(zoom)
             .build();

         return pangeaPosition;
      }

      return null;
   }

   @Override
   public void move(@NonNull CameraPosition position, @NonNull CameraAnimationOptions animationOptions,
                    @Nullable CancelableCallback callback) {
      // Cancel, store, then try to run: with no map yet the new command just stays held.
      cancelCommand();
      this.latestCommand = new MapboxCameraMoveCommand(position, animationOptions, callback);
      executeCommand();
   }

   /**
    * Sticky delivery means the ready event arrives even if it was posted before this camera
    * subscribed; POSTING runs it on the posting thread.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
   @SuppressWarnings({"ReturnValueIgnored", "unused"})
   public void onMapboxMapReady(MapboxReadyEvent event) {
      // Set before posting so the deferred executeCommand finds the map; a move made before that
      // runnable runs executes immediately, leaving nothing for it.
      mapboxMap = event.getMapboxMap();

      // Run the pending move command later through the handler
      handler.post(() -> executeCommand());
   }
}
