package com.weather.pangea.mapbox.custom;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

/**
 * Callbacks invoked from native code for custom layers.
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CustomLayerListener {

   /**
    * Called from native code. The address identifies the native context the event belongs to.
    */
   void onDeinit(long address);

   void onInit(long address);

   void onReset(long address);
}
