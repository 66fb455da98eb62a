package com.weather.Weather.video.module;

/**
 * Told when a thumbnail of a video or news module was tapped.
 */
public interface ModuleHolderClickListener {
    void moduleHolderClicked();
}
