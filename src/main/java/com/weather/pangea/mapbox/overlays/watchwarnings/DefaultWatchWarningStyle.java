/*
 * Builds a new PolygonStyle on each call from Android resources. Stroke colour and alpha are the
 * same for every watch warning, and the fill uses the watch colour unless the significance is
 * WARNING.
 */
package com.weather.pangea.mapbox.overlays.watchwarnings;

import android.content.res.Resources;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.R;
import com.weather.pangea.mapbox.overlays.elements.PolygonStyle;
import com.weather.pangea.watchwarning.WatchWarning;
import com.weather.pangea.watchwarning.WatchWarningSignificance;

/**
 * Default {@link WatchWarningStyle}, based on Android resource files.
 */
@Deprecated
public class DefaultWatchWarningStyle implements WatchWarningStyle {

    private final Resources resources;

    public DefaultWatchWarningStyle(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources, "resources cannot be null");
    }

    @Override
    @Deprecated
    public PolygonStyle getPolygonStyleForType(WatchWarning data) {
        int strokeColor = resources.getColor(R.color.watch_warning_polygon_default_outline);
        int fillColor = resources.getColor(R.color.watch_polygon_fill);

        // The transparency is stored as a string resource and parsed here, so a non-numeric value
        // throws NumberFormatException on every call.
        float alpha = Float.parseFloat(resources.getString(R.string.watch_warning_transparency));

        // Every significance other than WARNING keeps the watch fill colour chosen above.
        if (data.getSignificance() == WatchWarningSignificance.WARNING) {
            fillColor = resources.getColor(R.color.warning_polygon_fill);
        }

        return new PolygonStyle(strokeColor, fillColor, alpha);
    }
}
