package com.weather.pangea;

import com.weather.pangea.geom.ScreenBounds;

/**
 * A way for a {@link PangeaMap} to communicate with whatever actual view it is
 * associated with.
 */
public interface PangeaMapView
{
   /**
    * Notified when the camera changes
    */
   public interface OnCameraChangeListener {

       void onCameraChange(ScreenBounds rect);
   }

    /**
     * PangeaMap sets this once in its constructor and forwards every bounds change to its layers.
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener);

   void resume();

   void pause();

   ScreenBounds getScreenBounds();
}
