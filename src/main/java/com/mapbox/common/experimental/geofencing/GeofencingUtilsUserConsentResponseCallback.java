package com.mapbox.common.experimental.geofencing;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

/**
* Callback for the setting user consent request.
*/
public interface GeofencingUtilsUserConsentResponseCallback {
  /**
  * The result of the operation: user consent set successfully or an error object.
  */
  void run(
          @NonNull Expected<GeofencingError, None> result
  );
}
