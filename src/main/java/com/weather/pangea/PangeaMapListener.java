/*
 * Callback for changes in a map's combined animation range and for layer failures.
 */
package com.weather.pangea;

public interface PangeaMapListener
{
   void onAnimationRangeChange(AnimationRange newRange);
   void onLayerError(Layer originalLayer, FailureType failureType);
}
