/*
 * Provides the bottom control strip for live video, which has a fullscreen button but no seek bar
 * or progress. setupView finds the strip's container and fullscreen button in the layer's root
 * view and sends button clicks back to the layer. show, hide and updateFullScreenButton use the
 * views found there, so setupView must run before them or they hit null fields.
 */
package com.google.android.libraries.mediaframework.layeredvideo.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.weather.commons.R;

public class LiveBottomChrome implements Chrome {
    private ImageButton fullscreenButton;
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
        container = (ViewGroup) playbackControlRootView.findViewById(R.id.bottom_chrome_live);

        fullscreenButton = (ImageButton) playbackControlRootView.findViewById(R.id.fullscreen_live);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layer.handleWhenFullScreenButtonClicked();
            }
        });
    }

    @Override
    public void updateFullScreenButton(boolean isLandscape) {
        // In landscape the button shows the exit-fullscreen icon, otherwise the enter-fullscreen
        // icon.
        fullscreenButton.setImageResource(isLandscape ? R.drawable.ic_fullscreen_exit_white_24dp
                : R.drawable.ic_fullscreen_white_24dp);
    }

    @Override
    public void updateColors() {
    }

    /**
     * Live video has no position to track here, so progress is always reported as 0.
     */
    @Override
    public int updateProgress(PlayerControl playerControl) {
        return 0;
    }
}
