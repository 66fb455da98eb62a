/*
 * Gives typed access to a PlayerView built from the texture_view_player layout. The inflate
 * methods create the view, optionally attach it, and pass it to bind, which casts the root to
 * PlayerView and stores that one instance as both root and texturePlayerView.
 */
package com.weather.videokit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.weather.videokit.R;

public final class TextureViewPlayerBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    @NonNull
    public final PlayerView texturePlayerView;

    private TextureViewPlayerBinding(@NonNull PlayerView rootView, @NonNull PlayerView texturePlayerView) {
        this.rootView = rootView;
        this.texturePlayerView = texturePlayerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextureViewPlayerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Any root that is not a PlayerView throws ClassCastException here.
            PlayerView playerView = (PlayerView)rootView;
            return new TextureViewPlayerBinding(playerView, playerView);
        }
    }

    @NonNull
    public static TextureViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextureViewPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; attaching happens below, so
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.texture_view_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
