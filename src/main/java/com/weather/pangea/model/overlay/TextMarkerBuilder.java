/*
 * Builds TextMarkers. getBuilder returns this so chained setters keep this builder's type.
 */
package com.weather.pangea.model.overlay;

public class TextMarkerBuilder extends MarkerBuilder<TextMarkerBuilder> {

    public TextMarker build() {
        return new TextMarker(this);
    }

    @Override
    protected TextMarkerBuilder getBuilder() {
        return this;
    }
}
