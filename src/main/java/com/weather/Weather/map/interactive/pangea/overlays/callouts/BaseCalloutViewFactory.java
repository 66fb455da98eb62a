/*
 * Base for callout view factories. It stores the context and map view that subclasses inflate
 * against, and it fills the title of an inflated callout from the subclass's getTitle().
 */
package com.weather.Weather.map.interactive.pangea.overlays.callouts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;

public abstract class BaseCalloutViewFactory<TypeT> implements CalloutViewFactory<TypeT> {
    protected final Context context;
    protected final MapView mapView;

    BaseCalloutViewFactory(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    protected abstract String getTitle(TypeT data);

    /**
     * Needs a TextView with id popup_title inside outerViewGroup.
     */
    protected void initOuterViewGroup(View outerViewGroup, TypeT data) {
        TextView title = (TextView) outerViewGroup.findViewById(R.id.popup_title);
        title.setText(getTitle(data));
    }
}
