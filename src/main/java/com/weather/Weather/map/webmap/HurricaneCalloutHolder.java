/*
 * Holds the values a hurricane callout shows; they are set once in the constructor and returned
 * unchanged by the GeoCalloutHolder getters.
 */
package com.weather.Weather.map.webmap;

public class HurricaneCalloutHolder implements GeoCalloutHolder {

    private int title;
    private String name;
    private String description;
    private int iconId;
    private int legendId;

    public HurricaneCalloutHolder(int title, String name, String description, int iconId, int legendId) {
        super();
        this.title = title;
        this.name = name;
        this.description = description;
        this.iconId = iconId;
        this.legendId = legendId;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * A hurricane callout carries a single description string, so both array getters return null,
     * and callers must handle null.
     */
    @Override
    public String[] getDescriptionArray() {
        return null;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getLegendId() {
        return legendId;
    }

    @Override
    public String[] getDescriptionTitleArray() {
        return null;
    }

}
