/*
 * Checked exception carrying a message and the id of a layer, which must be non-null.
 */
package com.weather.pangea.tessera;

import com.google.common.base.Preconditions;

public class LayerNotFoundException extends Exception {

    private final String layerId;

    public LayerNotFoundException(String detailMessage, String layerId) {
        super(detailMessage);
        this.layerId = Preconditions.checkNotNull(layerId);
    }
}
