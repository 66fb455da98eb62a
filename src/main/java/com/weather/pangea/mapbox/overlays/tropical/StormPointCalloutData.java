/*
 * Immutable value object pairing a tapped track point with the storm it belongs to, built by the
 * overlay and passed to the callout view factory. Equality and hashing use both fields.
 */
package com.weather.pangea.mapbox.overlays.tropical;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.tropical.Storm;
import com.weather.pangea.tropical.StormTrackPoint;

/**
 * Convenience class to group data for a storm position callout view
 */
@Deprecated
public class StormPointCalloutData {

    private final StormTrackPoint selectedPoint;
    private final Storm stormData;

    public StormPointCalloutData(StormTrackPoint selectedPoint, Storm stormData) {
        // Both fields are rejected when null here, which is why equals, hashCode and toString can
        // dereference them without checks.
        this.selectedPoint = Preconditions.checkNotNull(selectedPoint, "selected Point cannot be null");
        this.stormData = Preconditions.checkNotNull(stormData, "stormData cannot be null");
    }

    /**
     * @return the currently selected point
     */
    @Deprecated
    public StormTrackPoint getSelectedPoint() {
        return selectedPoint;
    }

    /**
     * @return the data of the storm the selected point belongs to
     */
    @Deprecated
    public Storm getStormData() {
        return stormData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StormPointCalloutData that = (StormPointCalloutData) o;

        return selectedPoint.equals(that.selectedPoint) && stormData.equals(that.stormData);

    }

    @Override
    public int hashCode() {
        int result = selectedPoint.hashCode();
        // Standard 31-multiplier combination, consistent with equals since it uses the same two
        // fields.
        result = 31 * result + stormData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "StormPointCalloutData{" +
                "selectedPoint=" + selectedPoint +
                ", stormData=" + stormData +
                '}';
    }
}
