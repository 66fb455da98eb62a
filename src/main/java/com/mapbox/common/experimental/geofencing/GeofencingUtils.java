package com.mapbox.common.experimental.geofencing;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.common.MapboxSDKCommonInitializerImpl;

/**
* Native-backed geofencing utility functions.
*/
public final class GeofencingUtils {
  static {
    // Runs at class initialization, so SDK setup comes before any native call or constructor here.
    BaseMapboxInitializer.init(MapboxSDKCommonInitializerImpl.class);
  }

  protected long peer;

  /**
  * Constructor used in C++ to Java object wrapping
  * @param nativePeer
  */
  public GeofencingUtils(long nativePeer) {
    this.setPeer(nativePeer);
  }
  private void setPeer(long nativePeer) {
    peer = nativePeer;
    // Zero means there is no native object, so no cleaner is registered for it.
    if (peer == 0) {
        return;
    }
    CleanerService.register(this, new GeofencingUtilsPeerCleaner(peer));
  }
  static public native void cleanNativePeer(long nativePeer);

  /**
   * Holds only the peer value and no reference to the wrapper whose native side it releases.
   */
  public static class GeofencingUtilsPeerCleaner implements Runnable {
    private long peer;

    public GeofencingUtilsPeerCleaner(long nativePeer) {
      peer = nativePeer;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
      GeofencingUtils.cleanNativePeer(peer);
    }
  }

  /**
  * @return `true` if geofencing implementation is active.
  */
  public static native boolean isActive();

  /**
  * @return `true` if user consent requirement is active.
  */
  public static native boolean getUserConsent();

  /**
  * Sets user consent requirement.
  */
  public static native void setUserConsent(
          boolean hasRequirement,
          @NonNull GeofencingUtilsUserConsentResponseCallback callback
  );
}
