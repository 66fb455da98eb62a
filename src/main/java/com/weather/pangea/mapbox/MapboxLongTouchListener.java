/*
 * Turns Mapbox long-click callbacks into MapLongTouchEvent objects on a hot stream, each carrying
 * the converted Pangea coordinate and the screen point. Events are emitted only while touch is
 * enabled and a projection has been supplied through setProjection. destroy completes the stream.
 */
package com.weather.pangea.mapbox;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.event.MapLongTouchEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

class MapboxLongTouchListener implements MapboxMap.OnMapLongClickListener {

    /**
     * Stays null until setProjection is called, and can be reset to null, which suppresses events.
     */
    @Nullable
    private Projection projection;

    private boolean touchEnabled = true;

    /**
     * A PublishSubject gives subscribers only the events emitted after they subscribe; nothing is
     * replayed.
     */
    private final Subject<MapLongTouchEvent> mapLongTouchEventSubject = PublishSubject.create();

    public void destroy() {
        mapLongTouchEventSubject.onComplete();
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public Observable<MapLongTouchEvent> getMapLongTouchStream() {
        return mapLongTouchEventSubject;
    }

    @Override
    public boolean onMapLongClick(final LatLng latLng) {
        // When touch is disabled or there is no projection, the click is reported as not handled.
        if (touchEnabled && projection != null) {
            com.weather.pangea.geom.LatLng touchedLatLng = LatLngConverter.convertToPangea(latLng);
            // Uses the original Mapbox LatLng, since the projection works in Mapbox types.
            PointF touchPoint = projection.toScreenLocation(latLng);
            mapLongTouchEventSubject.onNext(new MapLongTouchEvent(touchedLatLng, touchPoint));

            return true;
        }

        return false;
    }

    public void setProjection(@Nullable final Projection projection) {
        this.projection = projection;
    }

}
