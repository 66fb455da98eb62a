/*
 * Supplies display text for the anchor by formatting an alert's event description.
 */
package com.weather.Weather.daybreak.anchor;

public interface AnchorViewContract$StringProvider {
    String getFormattedEventDescription(String eventDescription);
}
