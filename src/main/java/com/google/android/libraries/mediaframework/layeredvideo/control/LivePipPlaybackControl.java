/*
 * Provides the overlay controls for live picture-in-picture: a dismiss button and a fullscreen
 * button, with no play/pause. setupView binds the container and both buttons from the layer's root
 * view and wires each click to the matching handler on the layer. show, hide and updateColors use
 * those fields, so setupView must be called first.
 */
package com.google.android.libraries.mediaframework.layeredvideo.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.google.common.base.Preconditions;
import com.weather.commons.R;

public class LivePipPlaybackControl implements PlaybackControl {
    protected ViewGroup container;
    protected ImageButton dismissButton;
    protected ImageButton fullscreenButton;

    @Override
    public void updatePlayPauseButton(boolean isPlaying) {
        // Live pip has no play/pause button
    }

    @Override
    public void updateColors() {
        // Passing 0 sets a fully transparent tint, so the icon keeps its own colors.
        fullscreenButton.setColorFilter(0);
    }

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
        // checkNotNull throws right away if the layout lacks this view, and the cast requires it
        // to be a LinearLayout.
        container = (LinearLayout) Preconditions.checkNotNull(playbackControlRootView.findViewById(R.id.live_pip_controls));

        dismissButton = Preconditions.checkNotNull(playbackControlRootView.findViewById(R.id.close_live_pip));
        // Dismiss clicks are handed to the layer, which decides how to close the player.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.handleWhenDismissButtonClicked();
            }
        });

        fullscreenButton = (ImageButton) playbackControlRootView.findViewById(R.id.fullscreen_live_pip);
        // Fullscreen clicks go to the same layer handler used by the other fullscreen buttons.
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.handleWhenFullScreenButtonClicked();
            }
        });
    }
}
