package com.mapbox.common.experimental.geofencing;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

/**
* Callback for the setting user consent request.
*/
final class GeofencingUtilsUserConsentResponseCallbackNative implements GeofencingUtilsUserConsentResponseCallback {
  private long peer;

  /**
  * Constructor used in C++ to Java object wrapping
  * @param nativePeer
  */
  private GeofencingUtilsUserConsentResponseCallbackNative(long nativePeer) {
    this.peer = nativePeer;
    // The cleaner gets the peer value, not the wrapper, and passes it to cleanNativePeer.
    CleanerService.register(this, new GeofencingUtilsUserConsentResponseCallbackPeerCleaner(peer));
  }
  static public native void cleanNativePeer(long nativePeer);

  public static class GeofencingUtilsUserConsentResponseCallbackPeerCleaner implements Runnable {
    private long peer;

    public GeofencingUtilsUserConsentResponseCallbackPeerCleaner(long nativePeer) {
      peer = nativePeer;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
      GeofencingUtilsUserConsentResponseCallbackNative.cleanNativePeer(peer);
    }
  }

  /**
  * The result of the operation: user consent set successfully or an error object.
  */
  @Override
  public native void run(
          @NonNull Expected<GeofencingError, None> result
  );
}
