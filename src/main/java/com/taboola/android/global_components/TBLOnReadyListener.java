package com.taboola.android.global_components;

/**
 * Told when the SDK's configuration is ready, or why it could not be had.
 */
public interface TBLOnReadyListener {
    void onReady();

    void onError(String error);
}
