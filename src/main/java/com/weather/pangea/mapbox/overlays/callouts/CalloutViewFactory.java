/*
 * Builds the view a Callout shows for its data; returning null keeps that callout hidden.
 */
package com.weather.pangea.mapbox.overlays.callouts;

import android.view.View;

@Deprecated
public interface CalloutViewFactory<TypeT> {
    @Deprecated
    View getInfoView(TypeT item);
}
