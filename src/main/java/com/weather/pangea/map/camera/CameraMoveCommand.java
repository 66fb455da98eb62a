/*
 * Captures the target position, animation options and callback of one camera move, so a
 * map-specific subclass can apply them in execute against its own map type. Each of the three
 * values is checked for null at construction, so the getters never return null.
 */
package com.weather.pangea.map.camera;

import androidx.annotation.MainThread;
import androidx.annotation.RestrictTo;

import com.weather.pangea.internal.Preconditions;

@MainThread
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class CameraMoveCommand<MapType> {
    private final CameraPosition position;
    private final CameraAnimationOptions animationOptions;
    private final CancelableCallback callback;

    protected CameraMoveCommand(CameraPosition position, CameraAnimationOptions animationOptions, CancelableCallback callback) {
        this.position = Preconditions.checkNotNull(position, "position cannot be null");
        this.animationOptions = Preconditions.checkNotNull(animationOptions, "animationOptions cannot be null");
        this.callback = Preconditions.checkNotNull(callback, "callback cannot be null");
    }

    /**
     * Subclasses carry out the move on the map passed in, since the command holds no map reference
     * of its own.
     */
    public abstract void execute(MapType map);

    public CameraAnimationOptions getAnimationOptions() {
        return animationOptions;
    }

    public CancelableCallback getCallback() {
        return callback;
    }

    public CameraPosition getPosition() {
        return position;
    }
}
