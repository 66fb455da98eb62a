/*
 * A Marker built from a MarkerBuilder that adds no fields.
 */
package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

public class TextMarker extends Marker {

    TextMarker(@NonNull final MarkerBuilder<?> builder) {
        super(builder);
    }
}
