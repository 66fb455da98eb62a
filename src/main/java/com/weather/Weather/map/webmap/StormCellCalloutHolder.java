/*
 * Holds a storm cell callout's title, description, icon and legend, set once in the constructor
 * and read through GeoCalloutHolder.
 */
package com.weather.Weather.map.webmap;

public class StormCellCalloutHolder implements GeoCalloutHolder {
    private int title;
    private String description;
    private int iconId;
    private int legendId;
    
    public StormCellCalloutHolder(int title, String description, int icon, int legend) {
        super();
        this.title = title;
        this.description = description;
        this.iconId = icon;
        this.legendId = legend;
    }
    
    @Override
    public int getTitle() {
        return title;
    }
    
    /**
     * Unlike HurricaneCalloutHolder, this holder has no name, so getName returns null, as do both
     * array getters.
     */
    @Override
    public String getName() {
        return null;
    }
    
    @Override
    public String getDescription() {
        return description;
    }
    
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
