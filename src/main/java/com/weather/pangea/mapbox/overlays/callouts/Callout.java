/*
 * Shows a view from a factory over a MapView so that the view's bottom centre sits at a geographic
 * anchor, shifted by a pixel offset, and reports each show and dismiss to a coordinator. show
 * first clears any current view, asks the factory for a new one, measures it, positions it and
 * adds it to the map view. The position comes from the map projection at the moment it is
 * computed, so the view keeps that screen spot until updateScreenPosition runs again.
 */
package com.weather.pangea.mapbox.overlays.callouts;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@SuppressWarnings("SameParameterValue")
@Deprecated
public class Callout<TypeT> {
    private final MapView mapBoxMapView;
    private final MapboxMap mapboxMap;
    private final CalloutViewFactory<? super TypeT> calloutViewFactory;
    private final TypeT data;
    private final CalloutCoordinator calloutCoordinator;
    /**
     * Null whenever nothing is on screen; dismiss and updateScreenPosition both use it as the
     * shown flag.
     */
    private View calloutView;

    private float offsetX;
    private float offsetY;
    private LatLng anchorCoordinate;

    public Callout(final MapView mapBoxMapView,
                   final MapboxMap mapboxMap,
                   final CalloutViewFactory<? super TypeT> calloutViewFactory,
                   final TypeT data,
                   final CalloutCoordinator calloutCoordinator) {
        this.mapBoxMapView = checkNotNull(mapBoxMapView, "mapBoxMapView cannot be null");
        this.mapboxMap = checkNotNull(mapboxMap, "mapboxMap cannot be null");
        this.calloutViewFactory = checkNotNull(calloutViewFactory, "calloutViewFactory cannot be null");
        this.data = checkNotNull(data, "data cannot be null");
        this.calloutCoordinator = checkNotNull(calloutCoordinator, "calloutCoordinator cannot be null");
    }

    @Deprecated
    public void show(final LatLng anchorCoordinate, final int offsetX, final int offsetY) {

        // Clearing first means a repeated show replaces the old view instead of stacking a second
        // one, and the coordinator hears dismissedCallout before the new showedCallout.
        dismiss();

        final View view = calloutViewFactory.getInfoView(data);
        // A null view leaves the callout hidden with no showedCallout sent, and the dismiss above
        // has already removed any earlier view.
        if (view == null) {
            return;
        }
        this.calloutView = view;

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.anchorCoordinate = anchorCoordinate;

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Measuring before layout supplies the width and height that updateScreenPosition needs to
        // centre the view and lift it above the anchor.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        updateScreenPosition();
        mapBoxMapView.addView(view, lp);
        calloutCoordinator.showedCallout(this);
    }

    @Deprecated
    public void dismiss() {
        if (calloutView != null) {
            mapBoxMapView.removeView(calloutView);
            // The coordinator is told while calloutView still holds the removed view.
            calloutCoordinator.dismissedCallout(this);
            calloutView = null;
        }
    }

    @Deprecated
    public void updateScreenPosition() {
        if (calloutView == null) {
            return;
        }
        final PointF centerPos = mapboxMap.getProjection().toScreenLocation(anchorCoordinate);
        // Example: anchor projects to (200, 300), view measures 101x40, offsets (0, -10): x = 200
        // - 50 + 0 = 150 and y = 300 - 40 - 10 = 250. The width is halved in integer arithmetic,
        // so 101 becomes 50.
        final float x = centerPos.x - (calloutView.getMeasuredWidth() / 2) + offsetX;
        final float y = centerPos.y - calloutView.getMeasuredHeight() + offsetY;

        calloutView.setX(x);
        calloutView.setY(y);
    }
}
