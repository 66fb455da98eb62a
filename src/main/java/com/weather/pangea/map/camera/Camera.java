package com.weather.pangea.map.camera;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.LatLngBounds;

/**
 * Interface to control the camera view of the map
 */
@MainThread
public interface Camera {

    /**
     * Returns the current position of the camera, including the center
     * coordinate and zoom level.
     * @return A snapshot of the current {@link CameraPosition} of the map display.
     */
    CameraPosition getCurrentPosition();

    /**
     * Returns the {@link CameraPosition} that would include the given {@link LatLngBounds}
     * plus the given padding
     *
     * @param bounds The latitude/longitude bounds to be captured by the camera
     * @param paddingLeft The padding to the left of the area given by {@code bounds}
     * @param paddingTop The padding above the area given by {@code bounds}
     * @param paddingRight The padding to the right of the area given by {@code bounds}
     * @param paddingBottom The padding below the area given by {@code bounds}
     * @return a {@link CameraPosition} that includes the bounds and padding
     */
    CameraPosition getPositionFor(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    /**
     * Returns the {@link CameraPosition} that would be used for a zoom-in action
     * @return The {@link CameraPosition} for a zoom-in action
     */
    CameraPosition getPositionForZoomIn();

    /**
     * Returns the {@link CameraPosition} that would be used for a zoom-out action
     * @return The {@link CameraPosition} for a zoom-out action
     */
    CameraPosition getPositionForZoomOut();

    /**
     * Returns the {@link CameraPosition} that would be used for a panning action
     * to the given direction
     * @param horizontalDirection The horizontal direction to page
     * @param verticalDirection The vertical direction to page
     * @return The {@link CameraPosition} for the given paging directions
     */
    CameraPosition getPositionPaged(HorizontalDirection horizontalDirection, VerticalDirection verticalDirection);

    /**
     * Transitions the map camera view to the given {@link CameraPosition} using a duration-less,
     * and (relatively) instantaneous {@link AnimationType#JUMP} {@link AnimationType animation}
     * @param position The {@link CameraPosition} the map should transition to
     */
    void move(CameraPosition position);

    /**
     * Transitions the map camera view to the given {@link CameraPosition} with the given
     * {@code animationOptions}
     * @param position The {@link CameraPosition} the map should transition to
     * @param animationOptions The {@link CameraAnimationOptions} to use while moving to the
     *                         given {@code position}
     */
    void move(CameraPosition position, CameraAnimationOptions animationOptions);

    /**
     * Transitions the map camera view to the given {@link CameraPosition} with the given
     * {@code animationOptions}
     * @param position The {@link CameraPosition} the map should transition to
     * @param animationOptions The {@link CameraAnimationOptions} to use while moving to the
     *                         given {@code position}
     * @param callback Receives cancel and finished callbacks
     */
    void move(CameraPosition position, CameraAnimationOptions animationOptions, CancelableCallback callback);

    /**
     * Attaches the camera to its event source. AbstractCamera registers itself on its EventBus,
     * and the greenrobot EventBus throws if the same object is registered twice, so call this once
     * per unregister. NoOpCamera ignores it.
     */
    void register();
    /**
     * Call before the camera is discarded. The EventBus keeps a strong reference to every
     * registered subscriber, so a camera that is never unregistered stays reachable and keeps
     * receiving events.
     */
    void unregister();
}
