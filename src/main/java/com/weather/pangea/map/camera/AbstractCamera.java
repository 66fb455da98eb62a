/*
 * Provides shared behavior for camera implementations. It holds an EventBus given at construction
 * and subscribes or unsubscribes the camera itself on it. It derives signed half-size pixel
 * offsets for paging. It routes the two shorter move overloads into the three-argument move that
 * subclasses implement.
 */
package com.weather.pangea.map.camera;

import androidx.annotation.MainThread;
import androidx.annotation.RestrictTo;

import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * This class contains common functionality for {@link Camera}
 * implementations
 */
@MainThread
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AbstractCamera implements Camera {
    private final EventBus eventBus;

    protected AbstractCamera(EventBus eventBus) {
        // Rejecting null here lets register and unregister use the bus without further checks.
        this.eventBus = Preconditions.checkNotNull(eventBus, "EventBus cannot be null");
    }

    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Returns half the width, signed by direction, using integer division that truncates: a width
     * of 1081 with LEFT gives -540, with RIGHT 540, and NONE gives 0.
     */
    protected int getHorizontalOffset(int boundingWidth, HorizontalDirection direction) {
        switch (direction) {
            case LEFT:
                // Left is negative
                return -(boundingWidth / 2);
            case RIGHT:
                // Right is positive
                return boundingWidth / 2;
            case NONE:
                return 0;
            default:
                throw new IllegalArgumentException("Unknown direction " + direction);
        }
    }

    /**
     * Works like the horizontal case: a height of 800 with UP gives -400, with DOWN 400, and NONE
     * gives 0.
     */
    protected int getVerticalOffset(int boundingHeight, VerticalDirection direction) {
        switch (direction) {
            case UP:
                // Up is negative
                return -(boundingHeight / 2);
            case DOWN:
                // Down is positive
                return boundingHeight / 2;
            case NONE:
                return 0;
            default:
                throw new IllegalArgumentException("Unknown direction " + direction);
        }
    }

    @Override
    public void move(CameraPosition cameraPosition) {
        // Builder defaults make this a JUMP with INTERPOLATED easing and a duration of 0.
        CameraAnimationOptions animationOptions = new CameraAnimationOptionsBuilder()
                .build();
        // Create a no-op cancelable callback
        CancelableCallback cancelableCallback = new NoOpCancelableCallback();
        move(cameraPosition, animationOptions, cancelableCallback);
    }

    @Override
    public void move(CameraPosition cameraPosition, CameraAnimationOptions animationOptions) {
        // A fresh no-op callback is passed because the three-argument move may receive no null
        // callback when it builds a CameraMoveCommand.
        move(cameraPosition, animationOptions, new NoOpCancelableCallback());
    }

    @Override
    public void register() {
        getEventBus().register(this);
    }

    @Override
    public void unregister() {
        getEventBus().unregister(this);
    }
}
