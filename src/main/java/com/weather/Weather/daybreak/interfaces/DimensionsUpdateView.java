/*
 * A marker interface with no methods, implemented by ChartContainerView.
 */
package com.weather.Weather.daybreak.interfaces;

public interface DimensionsUpdateView {
}
