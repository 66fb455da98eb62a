/*
 * Builds a PangeaMap that draws into an ImageView. Unless a map view was set, build creates a
 * StaticMapView from the config, image view and style URL, and pairs it with a StaticMapCamera
 * before the shared build steps. The constructor sets the config, and build throws
 * IllegalStateException if the config is null.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.PangeaMapBuilder;
import com.weather.pangea.map.PangeaMapView;

public final class StaticPangeaMapBuilder extends PangeaMapBuilder<StaticPangeaMapBuilder> {
    private final String styleUrl;
    private final ImageView imageView;

    public StaticPangeaMapBuilder(PangeaConfig pangeaConfig, ImageView imageView, String styleUrl) {
        this.imageView = imageView;
        this.styleUrl = styleUrl;
        setConfig(pangeaConfig);
    }

    @Override
    public PangeaMap build() {
        PangeaMapView mapView = getMapView();
        PangeaConfig config = getConfig();
        Preconditions.checkState(config != null, "config must be set");

        if (mapView == null) {
            StaticMapView staticMapView = new StaticMapView(config, imageView, styleUrl);
            this.setMapView(staticMapView);
            this.setCamera(new StaticMapCamera(staticMapView));

        } else if (mapView instanceof StaticMapView) {
            StaticMapView staticMapView = (StaticMapView) mapView;
            this.setCamera(new StaticMapCamera(staticMapView));
        }

        sharedBuild();
        return new StaticPangeaMap(this);
    }

    @Override
    protected StaticPangeaMapBuilder getThis() {
        return this;
    }
}
