package com.weather.pangea.map.camera;

/**
 * Interface used for callbacks from map animation controls: zooming,
 * panning, etc.
 */
public interface CancelableCallback {
    /**
     * Fired when the animation completed successfully.
     */
    void onFinish();

    /**
     * Fired when the animation was canceled, before completion.
     */
    void onCancel();
}
