/*
 * Provides the bottom strip for live picture-in-picture playback, which holds no buttons of its
 * own. setupView only finds the container in the layer's root view; show and hide toggle that
 * container and need setupView first, while the remaining methods do nothing.
 */
package com.google.android.libraries.mediaframework.layeredvideo.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.weather.commons.R;

public class LivePipBottomChrome implements Chrome {
    private ViewGroup container;

    @Override
    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void setupView(final PlaybackControlLayer layer) {
        FrameLayout playbackControlRootView = layer.getRootView();
        container = (ViewGroup) playbackControlRootView.findViewById(R.id.bottom_chrome_live_pip);
    }

    /**
     * This strip has no fullscreen button, so orientation changes need no update.
     */
    @Override
    public void updateFullScreenButton(boolean isLands) {}

    @Override
    public void updateColors() {
    }

    @Override
    public int updateProgress(PlayerControl playerControl) {
        // Nothing is tracked, so progress is always 0.
        return 0;
    }
}
