/*
 * Applies a stored Pangea move to a MapboxMap, choosing the Mapbox camera call by animation type.
 * Each branch converts the position, lowering zoom by one with a floor of zero, and wraps the
 * optional callback so Mapbox's cancel and finish reach it.
 */
package com.weather.pangea.mapbox.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraMoveCommand;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.map.camera.EasingFunction;

class MapboxCameraMoveCommand extends CameraMoveCommand<MapboxMap> {
   MapboxCameraMoveCommand(@NonNull CameraPosition position, @NonNull CameraAnimationOptions animationOptions,
                           @Nullable CancelableCallback callback) {
      super(position, animationOptions, callback);
   }

   @Override
   public void execute(@NonNull MapboxMap mapboxMap) {
      CameraAnimationOptions animationOptions = getAnimationOptions();
      CameraPosition position = getPosition();
      @Nullable CancelableCallback callback = getCallback();

      switch (animationOptions.getAnimationType()) {
         // Moves without animation; duration and easing are ignored.
         case JUMP:
            mapboxMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(CameraPositionConverter.convertToMapbox(position)),
                new MapboxCancelableCallbackWrapper(callback));
            break;
         // Eases over the given duration; the flag passed is true only for INTERPOLATED easing and
         // false for any other easing.
         case STRAIGHT:
            mapboxMap.easeCamera(
                CameraUpdateFactory.newCameraPosition(CameraPositionConverter.convertToMapbox(position)),
                animationOptions.getDuration(),
                animationOptions.getEasingFunction() == EasingFunction.INTERPOLATED,
                new MapboxCancelableCallbackWrapper(callback));
            break;
         // Animates over the given duration; the easing function is ignored.
         case FLY:
            mapboxMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(CameraPositionConverter.convertToMapbox(position)),
                animationOptions.getDuration(),
                new MapboxCancelableCallbackWrapper(callback));
            break;
         // Any other animation type leaves the camera as it is and never calls the callback.
         default:
            break;
      }
   }
}
