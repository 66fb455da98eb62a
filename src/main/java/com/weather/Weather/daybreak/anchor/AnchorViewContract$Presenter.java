/*
 * Marker interface for the anchor presenter; it declares no methods.
 */
package com.weather.Weather.daybreak.anchor;

public interface AnchorViewContract$Presenter {
}
