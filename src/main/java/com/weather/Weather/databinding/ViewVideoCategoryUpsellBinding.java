/*
 * Wraps the view_video_category_upsell layout, a root ScrollView containing a subscribe Button,
 * and exposes both as fields. Both inflate methods build the tree and call bind. bind finds the
 * Button by id and constructs the binding only when it is present, so the field is never null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * A view binding class for the view_video_category_upsell.xml layout file.
 */
public final class ViewVideoCategoryUpsellBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button videoSubscribeButton;

    /**
     * Private; bind is the only caller and passes the Button only after finding it.
     */
    private ViewVideoCategoryUpsellBinding(@NonNull ScrollView rootView,
                                           @NonNull Button videoSubscribeButton) {
        this.rootView = rootView;
        this.videoSubscribeButton = videoSubscribeButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoCategoryUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoCategoryUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree; a non-null parent only lends layout parameters,
        // and addView attaches when asked, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.view_video_category_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoCategoryUpsellBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.video_subscribe_button;
            // Null when no view under the ScrollView has this id; a non-Button under the id throws
            // ClassCastException here.
            Button videoSubscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (videoSubscribeButton == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException here.
            return new ViewVideoCategoryUpsellBinding((ScrollView) rootView, videoSubscribeButton);
        }
        // Reached only through the break; the message gives the resource name of
        // video_subscribe_button, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
