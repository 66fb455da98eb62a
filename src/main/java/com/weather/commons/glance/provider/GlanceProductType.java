/*
 * One entry in the glance alert list for a single product, holding its display name, description,
 * icon and saved location.
 */
package com.weather.commons.glance.provider;

import com.weather.commons.push.ProductType;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.prefs.TwcPrefs;

public class GlanceProductType extends GlanceListItem {
    private final String name;

    public String getName() {
        return name;
    }
    private final String description;
    private final int icon;
    private final SavedLocation location;

    public GlanceProductType(final String name, final ProductType productType, final String description, final int icon,
                             final SavedLocation location, final TwcPrefs.Keys overAllAlertKey) {
        this.name = name;
        // productType and overAllAlertKey are not declared in this class, so they come from the
        // superclass and are set here, alongside this class's own fields.
        this.productType = productType;
        this.description = description;
        this.icon = icon;
        this.location = location;
        this.overAllAlertKey = overAllAlertKey;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Overrides the superclass accessor to return the location given at construction.
     */
    @Override
    public SavedLocation getSavedLocation() {
        return location;
    }
}
