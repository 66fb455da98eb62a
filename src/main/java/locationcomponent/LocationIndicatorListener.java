/*
 * Forwards each accuracy-radius value given to a to static c of LocationComponentPluginImpl, along
 * with the plugin captured at construction.
 */
package locationcomponent;

import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorAccuracyRadiusChangedListener;

public final class LocationIndicatorListener implements OnIndicatorAccuracyRadiusChangedListener {
    public final LocationComponentPluginImpl locationComponent;

    /**
     * The double is passed through unchanged; no range or NaN check happens here.
     */
    public final void a(double d) {
        LocationComponentPluginImpl.c(this.locationComponent, d);
    }

    public LocationIndicatorListener(LocationComponentPluginImpl locationComponentPluginImpl) {
        this.locationComponent = locationComponentPluginImpl;
    }
}
