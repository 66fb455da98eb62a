/*
 * Supplies the map styling for a tropical storm from the library's Android resources. The
 * constructor reads colours, cone alpha and track width once and builds one cone style and one
 * track style, which are then handed back for every storm. Icons are looked up on each call from
 * the track point's storm type and whether that point is the current position.
 */
package com.weather.pangea.mapbox.overlays.tropical;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.R;
import com.weather.pangea.mapbox.overlays.elements.PolygonStyle;
import com.weather.pangea.mapbox.overlays.elements.PolylineStyle;
import com.weather.pangea.tropical.Storm;
import com.weather.pangea.tropical.StormTrackPoint;
import com.weather.pangea.tropical.StormType;

/**
 * Default, resource based tropical storm style.
 */
@Deprecated
public class DefaultTropicalStormStyle implements TropicalStormStyle {

    private final Resources resources;
    private final PolygonStyle coneStyle;
    private final PolylineStyle trackStyle;

    public DefaultTropicalStormStyle(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources, "resources cannot be null");

        // getValue with resolveRefs set to true follows resource references, so the TypedValue
        // holds the final value whose float is then read.
        TypedValue coneAlphaValue = new TypedValue();
        resources.getValue(R.dimen.tropical_storm_cone_alpha, coneAlphaValue, true);
        coneStyle = new PolygonStyle(
            resources.getColor(R.color.tropical_storm_cone_stroke_color),
            resources.getColor(R.color.tropical_storm_cone_fill_color),
                coneAlphaValue.getFloat());

        TypedValue trackWidthValue = new TypedValue();
        resources.getValue(R.dimen.tropical_storm_track_width, trackWidthValue, true);
        trackStyle = new PolylineStyle(
            resources.getColor(R.color.tropical_storm_track_stroke_color),
            trackWidthValue.getFloat());
    }

    @Override
    @Deprecated
    public Drawable getIcon(StormTrackPoint stormTrackPoint) {
        // Any status other than CURRENT, such as a forecast or past point, selects the coloured
        // hurricane icon for the type.
        boolean isCurrent = stormTrackPoint.getStatus() == StormTrackPoint.Status.CURRENT;
        StormType stormType = stormTrackPoint.getStormType();

        int resourceId;
        // For example, a HURRICANE point that is current gets the hurricane drawable, while any
        // other HURRICANE point gets hurricane_red. A null storm type throws NullPointerException
        // at the switch before default is reached.
        switch (stormType) {
            case TROPICAL_DEPRESSION:
                resourceId = isCurrent ? R.drawable.depression : R.drawable.hurricane_green;
                break;
            case TROPICAL_STORM:
                resourceId = isCurrent ? R.drawable.tropical_storm : R.drawable.hurricane_yellow;
                break;
            case HURRICANE:
                resourceId = isCurrent ? R.drawable.hurricane : R.drawable.hurricane_red;
                break;
            default:
                // Only reached for enum constants not listed above, so a new StormType must be
                // added here or it fails at render time.
                throw new IllegalArgumentException("Unknown storm type " + stormType);
        }
        return resources.getDrawable(resourceId);
    }

    @Override
    @Deprecated
    public PolygonStyle getConeStyle(Storm storm) {
        // The storm argument is ignored: every storm gets this same instance built in the
        // constructor, and the track style below works the same way.
        return coneStyle;
    }

    @Override
    @Deprecated
    public PolylineStyle getTrackStyle(Storm storm) {
        return trackStyle;
    }

}
