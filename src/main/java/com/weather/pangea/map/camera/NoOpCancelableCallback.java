package com.weather.pangea.map.camera;

/**
 * A no-op implementation of {@link CancelableCallback}
 */
public class NoOpCancelableCallback implements CancelableCallback {
    /**
     * AbstractCamera passes this when no callback is given, so the three-argument move always
     * receives a non-null callback.
     */
    @Override
    public void onCancel() {
        // Do nothing
    }

    @Override
    public void onFinish() {
        // Do nothing
    }
}
