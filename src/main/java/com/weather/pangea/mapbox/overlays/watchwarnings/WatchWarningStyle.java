package com.weather.pangea.mapbox.overlays.watchwarnings;

import com.weather.pangea.mapbox.overlays.elements.PolygonStyle;
import com.weather.pangea.model.WatchWarning;

/**
 * The style for watch warning polygons.
 */
@Deprecated
public interface WatchWarningStyle {

    /**
     * The style of the polygon to be used for a particular watch warning
     *
     * @param data the watch warning
     * @return the polygon style for the watch warning
     */
    @Deprecated
    PolygonStyle getPolygonStyleForType(WatchWarning data);

}
