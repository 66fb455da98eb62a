/*
 * Callout data for an alert, held as three ints for title, icon and legend and two parallel arrays
 * of description lines and their titles. Both arrays are copied when stored and again when
 * returned, so neither side can change the other's copy. getName and getDescription always return
 * null.
 */
package com.weather.Weather.map.webmap;

import java.util.Arrays;

public class AlertCalloutHolder implements GeoCalloutHolder {

    private final int title;
    private final int icon;
    private final int legend;
    private final String[] descriptions;
    private final String[] descriptionTitles;


    public AlertCalloutHolder(int title, String[] description, String[] descriptionTitle, int icon, int legend) {

        this.title = title;
        // Copying reads each array's length, so a null array throws here.
        this.descriptions = Arrays.copyOf(description, description.length);
        this.descriptionTitles = Arrays.copyOf(descriptionTitle, descriptionTitle.length);
        this.icon = icon;
        this.legend = legend;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public String getName() {
        // An alert callout carries no name or single description, only the two arrays.
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String[] getDescriptionArray() {
        return Arrays.copyOf(descriptions, descriptions.length);
    }

    @Override
    public String[] getDescriptionTitleArray() {
        return Arrays.copyOf(descriptionTitles, descriptionTitles.length);
    }

    @Override
    public int getIconId() {
        return icon;
    }

    @Override
    public int getLegendId() {
        return legend;
    }
}
