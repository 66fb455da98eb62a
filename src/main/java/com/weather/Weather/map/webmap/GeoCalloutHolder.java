/*
 * Getters for a map callout's title, name, description, parallel description and title arrays,
 * icon and legend.
 */
package com.weather.Weather.map.webmap;

public interface GeoCalloutHolder {

    public int getTitle();
    public String getName();
    public String getDescription();
    public String[] getDescriptionArray();
    public String[] getDescriptionTitleArray();
    public int getIconId();
    public int getLegendId();

}
