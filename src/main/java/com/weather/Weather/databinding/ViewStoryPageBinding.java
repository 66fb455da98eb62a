/*
 * Binds the view_story_page layout, exposing its root ConstraintLayout and the story widgets
 * inside it: image views, an ExoPlayer PlayerView, a location title and a progress bar. Both
 * inflate methods create the tree and hand it to bind. bind resolves each child by id in a fixed
 * order and stops at the first missing one. An instance is built only after every lookup succeeds,
 * so all public fields are non-null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.weather.Weather.R;

/**
 * A view binding class for the view_story_page.xml layout file.
 */
public final class ViewStoryPageBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; storyContainer refers to this same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView storiesDropShadow;

    @NonNull
    public final ImageView storiesImageView;

    @NonNull
    public final ImageView storiesMute;

    @NonNull
    public final PlayerView storiesPlayerView;

    @NonNull
    public final ImageView storyClose;

    @NonNull
    public final ConstraintLayout storyContainer;

    @NonNull
    public final TextView storyLocationTitle;

    @NonNull
    public final ProgressBar storyVideoProgress;

    /**
     * Private; bind is the only caller and reaches it only with every view resolved.
     */
    private ViewStoryPageBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView storiesDropShadow, @NonNull ImageView storiesImageView,
                                 @NonNull ImageView storiesMute, @NonNull PlayerView storiesPlayerView,
                                 @NonNull ImageView storyClose, @NonNull ConstraintLayout storyContainer,
                                 @NonNull TextView storyLocationTitle, @NonNull ProgressBar storyVideoProgress) {
        this.rootView = rootView;
        this.storiesDropShadow = storiesDropShadow;
        this.storiesImageView = storiesImageView;
        this.storiesMute = storiesMute;
        this.storiesPlayerView = storiesPlayerView;
        this.storyClose = storyClose;
        this.storyContainer = storyContainer;
        this.storyLocationTitle = storyLocationTitle;
        this.storyVideoProgress = storyVideoProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStoryPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStoryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the tree while still letting a non-null parent
        // supply layout parameters; addView does the attaching, so attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.view_story_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStoryPageBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores its id in id before searching, so a break leaves id
        // naming the missing view and control drops to the throw after the block.
        missingId: {
            id = R.id.stories_drop_shadow;
            // Returns null when no view below rootView has this id; the result is cast to the
            // declared type, so a view of another class under this id throws ClassCastException.
            ImageView storiesDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (storiesDropShadow == null) {
                break missingId;
            }

            id = R.id.stories_image_view;
            ImageView storiesImageView = ViewBindings.findChildViewById(rootView, id);
            if (storiesImageView == null) {
                break missingId;
            }

            id = R.id.stories_mute;
            ImageView storiesMute = ViewBindings.findChildViewById(rootView, id);
            if (storiesMute == null) {
                break missingId;
            }

            id = R.id.stories_player_view;
            PlayerView storiesPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (storiesPlayerView == null) {
                break missingId;
            }

            id = R.id.story_close;
            ImageView storyClose = ViewBindings.findChildViewById(rootView, id);
            if (storyClose == null) {
                break missingId;
            }

            // The container is the root itself, not a child, so it needs no lookup and id is left
            // unchanged; a root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout storyContainer = (ConstraintLayout) rootView;

            id = R.id.story_location_title;
            TextView storyLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (storyLocationTitle == null) {
                break missingId;
            }

            id = R.id.story_video_progress;
            ProgressBar storyVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (storyVideoProgress == null) {
                break missingId;
            }

            return new ViewStoryPageBinding((ConstraintLayout) rootView, storiesDropShadow,
                    storiesImageView, storiesMute, storiesPlayerView, storyClose, storyContainer,
                    storyLocationTitle, storyVideoProgress);
        }
        // getResourceName turns the numeric id into its package:type/name form, so if only
        // story_close were absent the message would name story_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
