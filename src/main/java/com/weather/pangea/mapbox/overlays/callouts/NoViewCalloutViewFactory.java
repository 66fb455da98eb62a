/*
 * Factory that always returns null, so a Callout using it never puts a view on the map.
 */
package com.weather.pangea.mapbox.overlays.callouts;

import android.view.View;

@Deprecated
public class NoViewCalloutViewFactory<TypeT> implements CalloutViewFactory<TypeT> {
    @Deprecated
    @Override
    public View getInfoView(final TypeT item) {
        return null;
    }
}
