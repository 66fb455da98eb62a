/*
 * Styles watch and warning polygons on the map. Every polygon gets the same stroke colour, a fill
 * colour looked up per warning through MapAlertResourceProvider, and a transparency fixed at
 * construction.
 */
package com.weather.Weather.map.interactive.pangea.settings;

import android.content.res.Resources;

import com.weather.Weather.R;
import com.weather.Weather.map.interactive.pangea.MapAlertResourceProvider;
import com.google.common.base.Preconditions;
import com.weather.pangea.mapbox.overlays.elements.PolygonStyle;
import com.weather.pangea.mapbox.overlays.watchwarnings.WatchWarningStyle;
import com.weather.pangea.model.WatchWarning;

/**
 * watch warning style that specifies a transparency level.
 */
public class AlphaWatchWarningStyle implements WatchWarningStyle {
    private final Resources resources;
    private final float alpha;

    //alpha value must be between 0.0 and 1.0
    public AlphaWatchWarningStyle(final Resources resources, final float alpha) {
        this.resources = Preconditions.checkNotNull(resources, "resources cannot be null");
        // Out-of-range values fall back to fully opaque: 1.5 or -0.2 becomes 1.0. NaN also becomes
        // 1.0, because both comparisons are false.
        this.alpha = (alpha >= 0 && alpha <=1) ? alpha : 1.0f;
    }

    @Override
    public PolygonStyle getPolygonStyleForType(final WatchWarning watchWarning) {
        int strokeColor = resources.getColor(R.color.wwa_stroke_color);
        MapAlertResourceProvider alertResourceProvider = MapAlertResourceProvider.getInstance();
        // This is a colour resource id, not a colour; the next line resolves it.
        int alertFillColor = alertResourceProvider.getColorResId(watchWarning);
        return new PolygonStyle(strokeColor, resources.getColor(alertFillColor), alpha);
    }
}
